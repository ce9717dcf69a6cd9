/*
 * Test timing helpers built from real sleeps plus Robolectric's paused main looper. Each step
 * sleeps in wall-clock time so that background threads make progress, then advances the looper's
 * clock by the same amount so that posted and delayed main-thread work runs.
 */
package cn.ss.dswp.lcyh;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper in step with the clock, as the device would, while the app's threads work. */
public final class Waits {
    private Waits() {
    }

    /** Until the condition holds; fails after the given seconds. */
    public static void until(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is checked before each step, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(20);
        }
    }

    /** For the given milliseconds. */
    public static void run(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the main looper holds nothing that is to run later than now. */
    public static boolean nothingScheduledLater() {
        // True when the last scheduled task's time is not in the future, meaning no delayed
        // message, such as a pending poll, is still queued.
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis();
    }
}
