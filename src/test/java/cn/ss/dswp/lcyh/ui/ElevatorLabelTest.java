/*
 * Runs the lift screen ElevatorLabel with the smart service against a local Platform bus, using a
 * sys.xml that gives building 1, unit 2, floor 5 and family 502. Once the screen has sent its
 * first /talk/sip/sendto message, an up call on lift 2 must reach the platform as an appointment.
 * The shown floor must then pass 3 on its way to 5, an arrival toast (电梯到达) must appear, and the
 * permit button must send a permit for floor 5 and family 502.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.util.v700.dmsg;
import cn.ss.dswp.lcyh.util.v700.smart;
import cn.ss.dswp.lcyh.util.v700.sys;
import cn.ss.dswp.lcyh.util.v700.vt_uart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Platform;

/** The lift screen over the platform bus, with the smart service (which starts dmsg and reads the panel's identity). */
@RunWith(RobolectricTestRunner.class)
public class ElevatorLabelTest {
    private Platform platform;

    @After
    public void tearDown() {
        platform.stop();
    }

    /**
     * Synchronizes on the list so the scan does not run alongside changes made under the same
     * lock; an entry matches when it equals want element by element.
     */
    private static boolean has(List<int[]> list, int... want) {
        synchronized (list) {
            for (int[] e : list) if (Arrays.equals(e, want)) return true;
        }
        return false;
    }

    @Test
    public void upCallFollowsTheLiftToArrival() throws Exception {
        platform = new Platform(0);
        platform.stepMs = 600;
        File dir = Files.createTempDirectory("lift").toFile();
        Files.write(new File(dir, "sys.xml").toPath(), ("<sys><talk><building>1</building><unit>2</unit>"
                + "<floor>5</floor><family>502</family></talk></sys>").getBytes(StandardCharsets.UTF_8));
        // Every v700 config path points into the fresh temp dir, where only sys.xml is written;
        // the uart device path names a file that is never created.
        smart.url = new File(dir, "smart.xml").getPath();
        sys.url = new File(dir, "sys.xml").getPath();
        vt_uart.url = new File(dir, "uart.xml").getPath();
        vt_uart.dev = new File(dir, "no-tty").getPath();
        // dmsg is pointed at the platform before the service is created, since creating the
        // service starts dmsg.
        dmsg.host = "127.0.0.1";
        dmsg.busPort = platform.port();
        dmsg.port = 0;
        // Only create() is run on the service; it is neither started nor bound.
        Robolectric.buildService(smart.class).create();

        ElevatorLabel label = Robolectric.buildActivity(ElevatorLabel.class).setup().get();
        // Waits for the screen's first /talk/sip/sendto message to the platform before tapping
        // anything.
        Waits.until("lift status subscription", 10, () -> !platform.received("/talk/sip/sendto").isEmpty());
        label.findViewById(R.id.smart_elev2_up).performClick();
        // The expected appointment entry is 1, 1, 5, 502 for lift 2 going up at floor 5 for family
        // 502, as the wait's label reads it.
        Waits.until("appointment of lift 2, up, floor 5, family 502", 10, () -> has(platform.appoints, 1, 1, 5, 502));

        TextView shown = label.findViewById(R.id.smart_elev2_data);
        Set<String> seen = new HashSet<>();
        // Every text seen is collected while waiting, so floors passed on the way can be checked
        // afterwards.
        Waits.until("lift 2 shown at floor 5", 20, () -> {
            seen.add(shown.getText().toString());
            return seen.contains("5");
        });
        // Floor 3 must have been shown at some point during the ride.
        assertTrue("floors shown: " + seen, seen.contains("3"));
        Waits.until("arrival toast", 20, () -> "电梯到达".equals(ShadowToast.getTextOfLatestToast()));

        label.findViewById(R.id.smart_elev_permit).performClick();
        // The expected permit entry is 0, 5, 502: floor 5 and family 502.
        Waits.until("permit for floor 5, family 502", 10, () -> has(platform.permits, 0, 5, 502));
    }
}
