/*
 * Starts MainActivity against a local VendorServer with the gateway at a closed port. It checks
 * what the saved device settings switch on, which tab shows which page, the clock, the delayed
 * update check, and that closing the screen leaves nothing scheduled. The second test runs with no
 * saved settings and checks the defaults and the lift and app buttons.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.data.SharedPreference;
import cn.ss.dswp.lcyh.util.v700.smart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

/** The app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private VendorServer server;

    @Before
    public void setUp() throws Exception {
        server = new VendorServer(0);
        server.start();
        Here.server(server.port());
        Here.gateway(Here.closedPort());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any request to Base.svc/CheckUpdate has reached the server.
     */
    private boolean updateChecked() {
        return server.requests().stream().anyMatch(r -> r.path.endsWith("Base.svc/CheckUpdate"));
    }

    @Test
    public void startFollowsTheSavedSettingsAndStartsTheBackgroundWork() {
        // isHasCurtain true shows the curtain tab and isHasLiftControl false hides the lift
        // button.
        SharedPreference.setDeviceInfoBean("{\"isHasCurtain\":true,\"airCondition\":1,\"isHasLiftControl\":false}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_curtain).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_lift).getVisibility());
        // Starting the screen also starts the smart service.
        assertEquals(smart.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The update check is delayed, so nothing has been asked right after setup.
        assertFalse(updateChecked());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three pages: the curtain tab selects page 1 and the air tab page 0.
        assertEquals(3, pager.getAdapter().getCount());
        activity.findViewById(R.id.rb_curtain).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.rb_air).performClick();
        assertEquals(0, pager.getCurrentItem());

        TextView clock = activity.findViewById(R.id.tv_date_time);
        String shown = clock.getText().toString();
        // Time on the first line, then date and weekday, e.g. "09:05:03", newline, "2024年02月10日
        // 星期六".
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d:\\d\\d\n\\d{4}年\\d\\d月\\d\\d日 星期[一二三四五六日]"));
        Waits.until("the update check 3 s after the start", 15, this::updateChecked);
        // The text changed during the wait, so the clock ticks on its own.
        assertNotEquals(shown, clock.getText().toString());

        // Closed, the screen leaves no clock, poll or check running.
        Waits.until("the startup calls", 10, () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Waits.run(100);
        controller.pause().stop().destroy();
        // True only if the lifecycle calls stopped the clock, the poll and the check.
        assertTrue(Waits.nothingScheduledLater());
    }

    @Test
    public void withoutSavedSettingsTheDefaultsHideTheCurtainTabAndShowTheLiftButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the target app absent, tapping tv_af shows the not-installed toast.
        activity.findViewById(R.id.tv_af).performClick();
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());

        // With no saved settings the curtain tab is hidden and the lift button shown, and the lift
        // button opens ElevatorLabel.
        assertEquals(View.GONE, activity.findViewById(R.id.rb_curtain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_lift).getVisibility());
        activity.findViewById(R.id.tv_lift).performClick();
        assertEquals(ElevatorLabel.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
