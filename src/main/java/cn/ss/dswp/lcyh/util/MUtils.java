/*
 * Small stateless helpers used across the app: the Modbus CRC for frames sent by UdpSender,
 * decoding a float from register hex, density conversions, package version lookups, network
 * interface addresses, immersive mode, and launching another app. The methods share no state and
 * can be called in any order.
 */
package cn.ss.dswp.lcyh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import cn.ss.dswp.lcyh.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class MUtils {

    /**
     * Modbus CRC-16 (init 0xFFFF, poly 0xA001) as four upper-case hex digits, low byte first when
     * lowFirst. Example: 010400000018 gives "F000".
     */
    public static String getCRC(byte[] data, boolean lowFirst) {
        // Each byte is XORed into the low end, then eight shift steps apply 0xA001 whenever a 1
        // bit falls off the bottom.
        int crc = 0xFFFF;
        for (byte b : data) {
            // Masking maps the signed byte to 0..255, so a negative byte does not spread sign bits
            // into the CRC.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        int low = crc & 0xFF, high = crc >> 8;
        // lowFirst gives the byte order used on the wire in a Modbus RTU frame; false gives high
        // byte first.
        return lowFirst ? String.format("%02X%02X", low, high) : String.format("%02X%02X", high, low);
    }

    /**
     * The IEEE-754 float whose bits are the 8 hex digits, e.g. "41C40000" gives 24.5.
     */
    public static float getBitsValueFromHex(String hex) {
        // Parsed as a long and then cast, so hex with the top bit set keeps its 32 bits instead of
        // overflowing Integer.parseInt; for example, C1C40000 gives -24.5.
        return Float.intBitsToFloat((int) Long.parseLong(hex, 16));
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, which gives 11 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // Uses the same rounding, but with scaledDensity, so the user's font size setting is
        // included.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The first non-loopback IPv4 address of the device's network interfaces, or "" when none.
     */
    public static String getIP(Context context) {
        try {
            // Interfaces and addresses are taken in the order the platform lists them, and the
            // first match wins; any exception, including a null interface list, yields the empty
            // result.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The hardware address of the first interface that has one, as "AA:BB:CC:DD:EE:FF", or "".
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Interfaces that report no hardware address are skipped.
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Masking prints each byte as two digits, and a colon precedes every byte
                    // except the first.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b & 0xFF));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Hides the navigation and status bars; they come back briefly on a swipe from the edge.
     */
    public static void hideSystemNavigation(Activity activity) {
        // The LAYOUT flags keep the content laid out as if the bars were hidden, so it does not
        // jump; IMMERSIVE_STICKY lets a swipe show the bars translucently, after which they hide
        // again on their own.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Opens another app by its launch intent, or says it is not installed.
     */
    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // getLaunchIntentForPackage returns null both for a missing package and for one
            // without a launcher activity; both cases show the same message.
            Toast.makeText(context, R.string.not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The launch intent already carries FLAG_ACTIVITY_NEW_TASK, so a non-activity context can
        // start it.
        context.startActivity(intent);
    }
}
