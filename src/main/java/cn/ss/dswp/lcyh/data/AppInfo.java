/*
 * Static fields shared across screens, plus a helper that picks a cache folder. Nothing here
 * persists them, so they hold values only for the life of the process.
 */
package cn.ss.dswp.lcyh.data;

import android.content.Context;

import cn.ss.dswp.lcyh.bean.DeviceInfoBean;

/**
 * App-wide state shared by the screens.
 */
public class AppInfo {
    public static DeviceInfoBean deviceInfoBean;
    public static String token;
    public static String language = "zh-CN";
    public static boolean isDownloadApk = false;

    /**
     * The app's external cache folder, or its internal one when there is no external storage.
     */
    public static String getCachePath(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, which sends the
        // call to the internal cache folder.
        if (context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }
}
