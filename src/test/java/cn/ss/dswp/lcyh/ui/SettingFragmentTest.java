/*
 * Unlocks the settings page with the password and checks each entry. The AC, about and offline
 * entries each start their activity. System settings start only once something handles
 * ACTION_SETTINGS, and restart asks in a dialog before relaunching MainActivity with a cleared
 * task.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Start;

/** The settings page's entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Started activities are read from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity main = Panel.start("{\"isHasCurtain\":true,\"airCondition\":1,\"isHasLiftControl\":true}");
        Panel.enter(Panel.tapSettings(main), "123456");
        Waits.run(100);
        // The AC entry is shown because the JSON sets airCondition 1.
        assertTrue(main.findViewById(R.id.tv_air_setting).isShown());
        assertOpens(main, R.id.tv_air_setting, AirConditioningActivity.class);
        assertOpens(main, R.id.tv_about, AboutActivity.class);
        assertOpens(main, R.id.tv_offline_setting, OfflineSettingActivity.class);

        // System settings open only when something handles them.
        main.findViewById(R.id.tv_goto_sys_setting).performClick();
        // With nothing handling system settings, the tap starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        Start.installSystemSettings(app);
        main.findViewById(R.id.tv_goto_sys_setting).performClick();
        // After installSystemSettings, the same tap starts ACTION_SETTINGS.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Restart asks first; cancel does nothing, confirm relaunches the app afresh.
        main.findViewById(R.id.tv_restart).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定重启APP吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Waits.run(100);
        // Cancel closes the dialog and starts nothing.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        main.findViewById(R.id.tv_restart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Waits.run(100);
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // CLEAR_TASK on the relaunch drops the old activities, so the app begins afresh.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * getNextStartedActivity takes the start it returns off the queue, so each call sees only the
     * start its own tap caused.
     */
    private void assertOpens(MainActivity main, int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
