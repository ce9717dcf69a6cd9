/*
 * Checks the indoor readings that MainActivity's environment page takes from a local Gateway: CO2,
 * temperature, humidity and the PM2.5 arc. setReadings sets what the gateway answers, and the
 * page's poll, repeated every 10 s on the main looper, updates the views. The second test adds
 * EnvironmentFragment on its own, detaches it and checks nothing is left scheduled. It then
 * reattaches the fragment and checks that the new view fills again.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.util.udp.DataAnalysis;
import cn.ss.dswp.lcyh.view.ColorArcProgressBar;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Gateway;

/** The environment page shows the gateway's indoor readings from its 10 s poll. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentPageTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new Gateway(0, 2);
        // The values map to the asserts below: 600 becomes "600.0", 35 the arc value, 24.5 "24.5℃"
        // and 55.8 "55%".
        gateway.setReadings(600, 35, 24.5f, 55.8f);
        gateway.start();
        Here.gateway(gateway.getPort());
        // The weather and update calls go to a closed local port and fail.
        Here.server(Here.closedPort());
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void showsTheGatewaysReadingsAndKeepsTextForZero() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView co2 = activity.findViewById(R.id.tv_co2_value);
        TextView temperature = activity.findViewById(R.id.tv_temperature_value_in);
        TextView humidity = activity.findViewById(R.id.tv_humidity_value_in);
        ColorArcProgressBar pm25 = activity.findViewById(R.id.progress);
        Waits.until("the first readings", 20, () -> co2.getText().toString().equals("600.0"));
        assertEquals("24.5℃", temperature.getText().toString());
        // Humidity is shown without decimals, and 55.8 gives 55, so the fraction is cut off, not
        // rounded.
        assertEquals("55%", humidity.getText().toString());
        assertEquals(35f, pm25.getPmValue(), 0);

        // Zero CO2 and humidity leave the old text; the others change on the next poll.
        gateway.setReadings(0, 80, 23.46f, 0);
        // Advances the main looper's clock by the 10 s poll period so the next poll fires; its
        // reply comes later, hence the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 23.46 shows as 23.5℃, one decimal place.
        Waits.until("the next poll", 20, () -> temperature.getText().toString().equals("23.5℃"));
        // PM2.5 80 replaces 35, so a changed non-zero reading does go through.
        assertEquals(80f, pm25.getPmValue(), 0);
        assertEquals("600.0", co2.getText().toString());
        assertEquals("55%", humidity.getText().toString());
    }

    @Test
    public void aViewMadeAgainPollsAgainAndOnlyOnce() {
        // Data collection is started by hand because no MainActivity is built in this test.
        DataAnalysis.startGetData();
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        EnvironmentFragment page = EnvironmentFragment.newInstance();
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        fragments.beginTransaction().detach(page).commitNow();
        // After detach nothing may stay scheduled on the looper for later, so the old view's poll
        // must have stopped.
        assertTrue(Waits.nothingScheduledLater());
        // Attaching builds a new view, and the readings must reach it; the empty schedule above
        // shows the old poll did not carry over.
        fragments.beginTransaction().attach(page).commitNow();
        TextView co2 = page.requireView().findViewById(R.id.tv_co2_value);
        Waits.until("the readings in the new view", 20, () -> co2.getText().toString().equals("600.0"));
    }
}
