/*
 * Logs error messages under the tag OkHttp only while debug is true, and debug starts false.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.utils;

import android.util.Log;

public class L
{
    private static boolean debug = false;

    public static void e(String msg)
    {
        if (debug)
        {
            Log.e("OkHttp", msg);
        }
    }

}
