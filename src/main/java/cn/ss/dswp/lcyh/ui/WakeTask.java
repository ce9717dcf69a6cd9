/*
 * Wakes the device and keeps the screen bright for TIMEOUT_MS after the latest acquire(), using
 * one lazily created wake lock shared by all calls.
 */
package cn.ss.dswp.lcyh.ui;

import android.content.Context;
import android.os.PowerManager;

import cn.ss.dswp.lcyh.MApplication;
import cn.ss.dswp.lcyh.util.v700.smart;

/** Keeps the screen on for TIMEOUT_MS from the last acquire() (needs the WAKE_LOCK permission). */
public class WakeTask {

    public static long TIMEOUT_MS = 10000;

    private static PowerManager.WakeLock lock = null;

    @SuppressWarnings("deprecation")
    public static synchronized void acquire() {
        if (lock == null) {
            // When neither context exists yet, the call returns without creating a lock; a later
            // call tries again.
            Context ctx = smart.ctx != null ? smart.ctx : MApplication.getInstance();
            if (ctx == null) return;
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "lcyh:WakeTask");
            // Not reference counted, so repeated acquire() calls do not stack holds: each call
            // re-arms the timeout on the same single hold.
            lock.setReferenceCounted(false);
        }
        lock.acquire(TIMEOUT_MS);
    }
}
