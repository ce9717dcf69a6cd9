/*
 * Helpers shared by the settings tests: start the app through its launcher intent, tap the
 * settings tab, and type the password into the popup that tab opens. Call them in that order,
 * since enter needs the popup tapSettings returned.
 */
package cn.ss.dswp.lcyh.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.data.SharedPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, its addresses pointed at closed ports of this machine. */
final class Panel {
    private Panel() {
    }

    /** The launcher activity, after the device settings were saved as the given JSON (null: as saved). */
    static MainActivity start(String deviceJson) throws Exception {
        // Both addresses point at closed ports before the launch, so no start-up network call
        // reaches anything.
        Here.gateway(Here.closedPort());
        Here.server(Here.closedPort());
        if (deviceJson != null) {
            SharedPreference.setDeviceInfoBean(deviceJson);
        }
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so the activity started is whatever the app
        // declares as its launcher; the cast expects MainActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    }

    /** Taps the settings tab and returns the password popup it opened. */
    static PopupWindow tapSettings(Activity main) {
        main.findViewById(R.id.rb_setting).performClick();
        // The latest popup the application shadow recorded is taken as the password popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the password into the popup and confirms. */
    static void enter(PopupWindow popup, String password) {
        ((TextView) popup.getContentView().findViewById(R.id.et_pwd)).setText(password);
        // Only the popup's views are touched; whether the password is accepted shows later in the
        // activity.
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
    }
}
