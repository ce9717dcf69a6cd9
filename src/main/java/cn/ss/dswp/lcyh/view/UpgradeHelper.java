/*
 * Checks the server for a newer app build and updates in place: the server is sent the current
 * version code, and a reply with isLast false starts the download. The APK is saved to a fixed
 * cache file and accepted only if its package name and signatures match the installed app. It is
 * then installed as root with ShellUtils, and install and restart commands are sent as dxml
 * documents through dmsg. The isUpgrading field keeps version checks from overlapping, while the
 * static AppInfo.isDownloadApk flag is raised for the download.
 */
package cn.ss.dswp.lcyh.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.api.Api;
import cn.ss.dswp.lcyh.api.HttpApiBase;
import cn.ss.dswp.lcyh.api.OkHttpUtils.callback.FileCallBack;
import cn.ss.dswp.lcyh.api.ResultCallback;
import cn.ss.dswp.lcyh.bean.BaseBean;
import cn.ss.dswp.lcyh.bean.VersionBean;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.util.MUtils;
import cn.ss.dswp.lcyh.util.v700.dmsg;
import cn.ss.dswp.lcyh.util.v700.dxml;

import com.blankj.utilcode.util.ShellUtils;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Request;

public class UpgradeHelper {

    private final Context context;

    /**
     * Holds the most recently targeted APK file; startDownLoad replaces it with the path being
     * written and then with the file the download callback returns.
     */
    private File file;

    /**
     * Set in onBefore and cleared in onSuccess or onFailure; while it is true, checkUpdate returns
     * immediately.
     */
    private boolean isUpgrading = false;

    public UpgradeHelper(Context context) {
        this.context = context;
    }

    /**
     * 检查更新
     *
     * @param isShowToast 是否提示已经是最新
     */
    public void checkUpdate(final boolean isShowToast) {
        if (isUpgrading) {
            return;
        }
        // The installed version code is sent as a string so the server can judge whether a newer
        // build exists.
        Api.getLatestVersion(String.valueOf(MUtils.getAppVersionCode(context)),
                new ResultCallback<BaseBean<VersionBean>>(context) {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        isUpgrading = true;
                        if (isShowToast) {
                            Toast.makeText(context, R.string.checking_upgrade, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onResponseString(String response) {
                        super.onResponseString(response);
                    }

                    @Override
                    public void onSuccess(BaseBean<VersionBean> bean) {
                        super.onSuccess(bean);
                        isUpgrading = false;
                        // A null result, or one without data, ends quietly with no toast;
                        // isUpgrading has already been cleared.
                        if (bean == null || bean.getData() == null) {
                            return;
                        } else {
                            VersionBean versionBean = bean.getData();
                            // isLast false means the server holds a newer build, so the download
                            // starts; otherwise the user is told the app is current, and only when
                            // isShowToast is set.
                            if (!versionBean.isLast()) {
                                Toast.makeText(mContext,
                                        String.format("正在下载%s新版本", mContext.getString(R.string.app_name)),
                                        Toast.LENGTH_SHORT).show();

                                String url = "";
                                // 没有 OSS 地址时使用更新服务器地址拼接
                                if (versionBean.getFileOSS() == null || versionBean
                                        .getFileOSS().isEmpty()) {
                                    // HttpApiBase.URL and the relative url are concatenated
                                    // directly with no separator added, so the server's path must
                                    // already fit onto the base.
                                    url = String.format("%s%s", HttpApiBase.URL, versionBean.getUrl());
                                } else {
                                    url = versionBean.getFileOSS();
                                }

                                startDownLoad(url);
                            } else {
                                if (isShowToast) {
                                    Toast.makeText(context, R.string.already_latest,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String exception) {
                        // A failed check clears the flag and, when asked, shows the same
                        // already-latest message as a successful check that finds no update.
                        isUpgrading = false;
                        if (isShowToast) {
                            Toast.makeText(context, R.string.already_latest, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * 下载新版本 APK，完成后通过 root 命令安装并重新启动
     */
    private void startDownLoad(String url) {

        // The target is always cache/lcyh_main.apk, so each download reuses one file; deleting any
        // leftover first keeps a stale APK from being mistaken for the new one.
        final String filePath = String
                .format("%s%s%s", AppInfo.getCachePath(context), File.separator, "lcyh_main.apk");

        file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        // Raised for the download; it is lowered on a download error or a signature mismatch, but
        // not on the install path.
        AppInfo.isDownloadApk = true;
        Api.downloadFile(url, new FileCallBack(filePath, "lcyh_main.apk") {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppInfo.isDownloadApk = false;
                Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(File file, int id) {
                // If the callback's file is missing, nothing further happens and isDownloadApk
                // stays set.
                if (file.exists()) {
                    // The package and signature check runs before any install command, and a
                    // mismatched APK is deleted so it cannot be installed later.
                    if (!isSignedLikeInstalledApp(file)) {
                        AppInfo.isDownloadApk = false;
                        file.delete();
                        Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(context, R.string.download_success, Toast.LENGTH_SHORT).show();
                    UpgradeHelper.this.file = file;

                    // The second argument true makes ShellUtils run the command as root; this
                    // first install has no -r, and the dmsg command below repeats it with -r to
                    // replace the installed app.
                    ShellUtils
                            .execCmd("pm install " + UpgradeHelper.this.file.getAbsolutePath(),
                                    true);
                    dxml xmlDocument = new dxml();
                    dmsg sender = new dmsg();
                    String cmd = "pm install -r " + UpgradeHelper.this.file.getAbsolutePath();

                    xmlDocument.setText("/params/cmd", cmd);
                    sender.to("/upgrade/root/cmd", xmlDocument.toString());

                    dxml updateApkXmlDocument = new dxml();
                    // After install, the app's MainActivity is relaunched by an am start command
                    // sent along the same /upgrade/root/cmd path.
                    String startCmd = "am start -n cn.ss.dswp.lcyh/.ui.MainActivity";

                    updateApkXmlDocument.setText("/params/cmd", startCmd);
                    sender.to("/upgrade/root/cmd", updateApkXmlDocument.toString());

                    Log.e("dxml install", UpgradeHelper.this.file.getAbsolutePath());
                }

            }

            @Override
            public void inProgress(int progress, long total, int id) {
                super.inProgress(progress, total, id);
            }
        });
    }

    /**
     * 校验 APK 的包名与签名是否与当前已安装的应用一致
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageArchiveInfo parses the downloaded file itself and returns null for an
            // unreadable APK, which is rejected together with any APK whose package name differs.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // An APK with no signatures is rejected; otherwise Arrays.equals requires the same
            // signatures in the same order as the installed app's, and a missing installed package
            // yields false through the catch.
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
