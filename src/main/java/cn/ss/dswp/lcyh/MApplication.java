/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can still reach one.
 */
package cn.ss.dswp.lcyh;

import android.app.Application;

/**
 * Holds the process-wide application instance that SharedPreference reads its preferences
 * through.
 */
public class MApplication extends Application {
    private static MApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static MApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
