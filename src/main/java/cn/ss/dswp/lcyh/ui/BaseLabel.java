/*
 * Calls onTimer() on the main thread every TIMER_MS while the activity is resumed. It does this by
 * posting a self-rescheduling Runnable in onResume and removing it in onPause; subclasses override
 * onTimer.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Handler;
import android.os.Looper;

import cn.ss.dswp.lcyh.ui.base.BaseActivity;

/** A screen that gets onTimer() every TIMER_MS on the main thread while it is resumed. */
public class BaseLabel extends BaseActivity {

    public static int TIMER_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTimer();
            // Rescheduled only after onTimer returns, so the period is TIMER_MS plus onTimer's run
            // time; TIMER_MS is read at each post, so a change takes effect from the next tick.
            handler.postDelayed(this, TIMER_MS);
        }
    };

    public void onTimer() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first tick comes TIMER_MS after resuming, not immediately.
        handler.postDelayed(tick, TIMER_MS);
    }

    @Override
    protected void onPause() {
        // Removed before pausing, so no onTimer runs while paused and the next onResume does not
        // start a second chain.
        handler.removeCallbacks(tick);
        super.onPause();
    }
}
