/*
 * Opens the offline settings screen through the password-protected settings tab and checks it
 * shows the saved curtain, AC and lift choices. It then switches all three off and saves. A
 * restart with no new JSON must hide the curtain tab, the lift button and the AC settings entry.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Offline settings show the saved choice and save a new one that the next start uses. */
@RunWith(RobolectricTestRunner.class)
public class OfflineSettingTest {

    @Test
    public void savedChoiceTakesEffectAtNextStart() throws Exception {
        // The saved JSON turns all three on, which the offline screen shows as the yoke and have
        // buttons checked.
        MainActivity main = Panel.start("{\"isHasCurtain\":true,\"airCondition\":1,\"isHasLiftControl\":true}");
        Panel.enter(Panel.tapSettings(main), "123456");
        Waits.run(100);
        main.findViewById(R.id.tv_offline_setting).performClick();
        // The screen is built from the intent MainActivity started, so it gets the same extras it
        // would get in the app.
        OfflineSettingActivity offline = Robolectric.buildActivity(OfflineSettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        for (int shown : new int[]{R.id.rb_air_yoke, R.id.rb_curtain_have, R.id.rb_lift_have}) {
            assertTrue(((RadioButton) offline.findViewById(shown)).isChecked());
        }

        for (int chosen : new int[]{R.id.rb_air_not, R.id.rb_curtain_not, R.id.rb_lift_not}) {
            offline.findViewById(chosen).performClick();
        }
        offline.findViewById(R.id.btn_save).performClick();
        assertEquals("保存成功，将会在程序重启后生效", ShadowToast.getTextOfLatestToast());
        // Saving finishes the screen; the toast says the choice takes effect only after a restart,
        // which the second start checks.
        assertTrue(offline.isFinishing());

        // The next start (restart from the settings page) uses the saved choice.
        main.finish();
        // The old main screen is finished before the next start, as in a restart.
        Waits.run(100);
        // null keeps the settings just saved instead of writing new JSON.
        main = Panel.start(null);
        assertEquals(View.GONE, main.findViewById(R.id.rb_curtain).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_lift).getVisibility());
        Panel.enter(Panel.tapSettings(main), "123456");
        Waits.run(100);
        assertEquals("no AC, no AC entry", View.GONE, main.findViewById(R.id.tv_air_setting).getVisibility());
    }
}
