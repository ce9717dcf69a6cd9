// The host's part for the README's start, under Robolectric; not part of the app. It starts the
// manifest's launcher activity as Android would, creates the services the app asks Android to
// start, runs the main looper in step with the clock and prints what the screen shows.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The panel is a 1024x600 landscape screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class Start {

    @Test
    public void run() throws Exception {
        int seconds = Integer.getInteger("start.seconds", 30);
        pointAtThisMachine();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        startServices(app);

        List<RadioButton> tabs = tabs(activity.getWindow().getDecorView());
        int toasts = 0;
        for (int tick = 1; tick <= seconds * 10; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            startServices(app);
            if (tick % 30 == 0) {
                System.out.println("== screen at " + tick / 10 + " s: " + screenText(activity.getWindow().getDecorView()));
            }
            // Every 10 s the next visible tab of the bottom bar is tapped, as a person would.
            if (tick % 100 == 0 && !tabs.isEmpty()) {
                RadioButton next = tabs.get((tick / 100) % tabs.size());
                System.out.println("== tapping tab: " + next.getText());
                next.performClick();
                answerPopup(app);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** The app's address and path settings, pointed at the stand-ins that start.sh runs. */
    private static void pointAtThisMachine() {
        String dir = System.getProperty("start.dir", "/tmp/lcyh-run");
        cn.ss.dswp.lcyh.util.udp.UdpSender.host = "127.0.0.1";
        cn.ss.dswp.lcyh.util.udp.UdpSender.port = Integer.getInteger("start.gateway.port", 18899);
        cn.ss.dswp.lcyh.util.v700.dmsg.host = "127.0.0.1";
        cn.ss.dswp.lcyh.util.v700.dmsg.busPort = Integer.getInteger("start.bus.port", 17300);
        cn.ss.dswp.lcyh.util.v700.dmsg.port = 0;
        cn.ss.dswp.lcyh.util.v700.smart.url = dir + "/smart.xml";
        cn.ss.dswp.lcyh.util.v700.sys.url = dir + "/sys.xml";
        cn.ss.dswp.lcyh.util.v700.vt_uart.url = dir + "/uart.xml";
        // The saved device settings, as the offline settings screen would have saved them.
        String device = System.getProperty("start.device");
        if (device != null) {
            cn.ss.dswp.lcyh.data.SharedPreference.setDeviceInfoBean(device);
        }
    }

    private static void startServices(Context app) {
        Intent intent;
        while ((intent = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                System.out.println("== started service " + cls.getName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<RadioButton> tabs(View root) {
        List<RadioButton> found = new ArrayList<>();
        if (root instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof RadioButton && child.getVisibility() == View.VISIBLE) {
                    found.add((RadioButton) child);
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(tabs(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /** Prints a popup the tap opened, and types the password given as start.password into it. */
    private static void answerPopup(Context app) {
        android.widget.PopupWindow popup = shadowOf((android.app.Application) app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return;
        }
        View content = popup.getContentView();
        System.out.println("== popup:" + screenText(content));
        String password = System.getProperty("start.password");
        if (password != null) {
            ((TextView) content.findViewById(cn.ss.dswp.lcyh.R.id.et_pwd)).setText(password);
            System.out.println("== typing the password and confirming");
            content.findViewById(cn.ss.dswp.lcyh.R.id.btn_confirm).performClick();
        }
    }

    /** The texts of the shown views, in layout order; of a pager only the page in view. */
    static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!(view instanceof ViewPager) || child.getLeft() == ((ViewPager) view).getCurrentItem() * view.getWidth()) {
                    collect(child, out);
                }
            }
        }
    }
}
