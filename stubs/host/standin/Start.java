// The host's part for the README's start, under Robolectric; not part of the app. It starts the
// manifest's launcher activity as Android would, creates the services and activities the app asks
// Android to start, runs the main looper in step with the clock and prints what the screen shows.
// A person's taps come from start.taps: "name@second" taps the view with that id (or else the one
// showing that text, such as a dialog's button), "name=text@second" types into it (or, on a slider,
// puts a finger down and lifts it at that value), "back@second" goes back. Android's own settings app
// is there for the app to open.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** The panel is a 1024x600 landscape screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    private Dialog dialog;

    @Test
    public void run() throws Exception {
        int seconds = Integer.getInteger("start.seconds", 30);
        String[] taps = System.getProperty("start.taps", "").split(",");
        pointAtThisMachine();
        installSystemSettings(app);
        // The panel's prompt sounds are on the device: they play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        int toasts = 0;
        for (int tick = 1; tick <= seconds * 10; tick++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            followTheApp();
            for (String tap : taps) {
                int at = tap.lastIndexOf('@');
                if (at > 0 && Math.round(Double.parseDouble(tap.substring(at + 1)) * 10) == tick) {
                    act(tap.substring(0, at).trim());
                }
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (tick % 30 == 0) {
                System.out.println("== screen at " + tick / 10 + " s, " + top().getClass().getSimpleName() + ":"
                        + screenText(top().getWindow().getDecorView()));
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

    /** The panel's Android settings app, which handles Settings.ACTION_SETTINGS. */
    public static void installSystemSettings(Application app) {
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
    }

    private Activity top() {
        return activities.peek().get();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!activities.isEmpty()) {
            // The old top is paused and stopped before the new activity is built. On Android the
            // new activity is created, started and resumed between the old one's pause and its
            // stop, so code in the old activity's onStop sees no new activity yet here.
            activities.peek().pause().stop();
        }
        // A new task that clears the old one (the app relaunching itself) closes all its activities.
        while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !activities.isEmpty()) {
            System.out.println("== closed activity " + top().getClass().getSimpleName());
            activities.pop().destroy();
        }
        activities.push(Robolectric.buildActivity(cls, intent).setup());
        System.out.println("== started activity " + cls.getSimpleName());
    }

    /** Creates what the app asked Android to start, closes what it finished, and prints a new dialog. */
    private void followTheApp() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Each started intent builds a new service instance, so onCreate runs again every time
            // and startId is always 1. Android keeps one running instance per service, calls only
            // onStartCommand for later starts, and gives each of them a higher startId.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("== started service " + cls.getSimpleName());
        }
        while ((intent = shadowOf(top()).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) {
                // An intent without a component is only resolved and reported: nothing is launched
                // and the app's activity stays resumed. Android would instead open the resolved
                // activity and pause the app's.
                ResolveInfo other = app.getPackageManager().resolveActivity(intent, 0);
                System.out.println(other == null ? "== no activity here for " + intent.getAction()
                        : "== opened " + other.activityInfo.name + " (another app) for " + intent.getAction());
            } else {
                start(intent);
            }
        }
        if (top().isFinishing() && activities.size() > 1) {
            System.out.println("== closed activity " + top().getClass().getSimpleName());
            // The finishing activity is destroyed before the one below it resumes. Android resumes
            // the one below first and stops and destroys the finishing one afterwards.
            activities.pop().pause().stop().destroy();
            activities.peek().restart().start().resume();
        }
        if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
            dialog = ShadowDialog.getLatestDialog();
            System.out.println("== dialog:" + screenText(dialog.getWindow().getDecorView()));
        }
    }

    /** A tap, typing or back, in the dialog or popup when one is shown, else in the top activity. */
    private void act(String action) {
        System.out.println("== " + action);
        if (action.equals("back")) {
            top().onBackPressed();
            return;
        }
        String name = action.contains("=") ? action.substring(0, action.indexOf('=')) : action;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View view = popup != null && popup.isShowing() ? find(popup.getContentView(), id, name) : null;
        if (view == null && dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), id, name);
        }
        if (view == null) {
            view = find(top().getWindow().getDecorView(), id, name);
        }
        if (view == null) {
            System.out.println("== not on the screen: " + name);
        } else if (view instanceof SeekBar) {
            // A finger put down and lifted where the bar shows the value.
            SeekBar bar = (SeekBar) view;
            int value = Integer.parseInt(action.substring(action.indexOf('=') + 1));
            touch(bar, bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax());
        } else if (action.contains("=")) {
            ((TextView) view).setText(action.substring(action.indexOf('=') + 1));
        } else {
            touch(view, view.getWidth() / 2f);
            shadowOf(Looper.getMainLooper()).idle();
            if (popup != shadowOf(app).getLatestPopupWindow()) {
                System.out.println("== popup:" + screenText(shadowOf(app).getLatestPopupWindow().getContentView()));
            }
        }
    }

    private static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of the shown views, in layout order; (x) marks a checked button. */
    static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : shown(root, new ArrayList<>())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append(view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " | (x) " : " | ")
                        .append(((TextView) view).getText().toString().replace('\n', ' '));
            }
        }
        return out.toString();
    }

    /** The first shown view with the id, or else with the text. */
    private static View find(View root, int id, String text) {
        List<View> views = shown(root, new ArrayList<>());
        return views.stream().filter(v -> v.getId() == id).findFirst().orElse(views.stream()
                .filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).findFirst().orElse(null));
    }

    /** The shown views in layout order; of a pager only the page in view. */
    private static List<View> shown(View view, List<View> out) {
        if (view.isShown()) {
            out.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    if (!(view instanceof ViewPager) || child.getLeft() == ((ViewPager) view).getCurrentItem() * view.getWidth()) {
                        shown(child, out);
                    }
                }
            }
        }
        return out;
    }
}
