/*
 * Reads and writes three app settings, a session id, an air-condition auto flag and a device info
 * string, in the default SharedPreferences file. The preferences object is fetched once when the
 * class is first loaded, so MApplication.getInstance() must already return a usable context by
 * then. Every write goes through apply(), so the new value is visible to later reads at once while
 * the disk write finishes in the background.
 */
package cn.ss.dswp.lcyh.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.ss.dswp.lcyh.MApplication;

public class SharedPreference {

    private static final String SESSION_ID = "sessionId";
    private static final String AIR_CONDITION_IS_AUTO = "AirConditionIsAuto";
    private static final String DEVICE_INFO_BEAN = "device_info_bean";

    private static final SharedPreferences sSharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(MApplication.getInstance());

    /**
     * A null or empty value removes the key instead of storing it, so setSessionId("") followed by
     * getSessionId() returns the "" default rather than a stored empty string.
     */
    private static void setPreference(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            sSharedPreferences.edit().remove(key).apply();
        } else {
            sSharedPreferences.edit().putString(key, value).apply();
        }
    }

    private static void setPreference(String key, int value) {
        sSharedPreferences.edit().putInt(key, value).apply();
    }

    public static void setPreference(String key, boolean value) {
        sSharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key comes back as an empty string rather than null.
     */
    private static String getPreference(String key) {
        return getPreference(key, "");
    }

    private static int getPreferenceInt(String key) {
        return sSharedPreferences.getInt(key, 0);
    }

    public static String getPreference(String key, String defValue) {
        return sSharedPreferences.getString(key, defValue);
    }

    public static boolean getBooleanPreference(String key, boolean defValue) {
        return sSharedPreferences.getBoolean(key, defValue);
    }

    public static void setSessionId(String sessionId) {
        setPreference(SESSION_ID, sessionId);
    }

    public static String getSessionId() {
        return getPreference(SESSION_ID);
    }

    public static void setAirConditionIsAuto(boolean isAuto) {
        setPreference(AIR_CONDITION_IS_AUTO, isAuto);
    }

    public static boolean getAirConditionIsAuto() {
        return getBooleanPreference(AIR_CONDITION_IS_AUTO , false);
    }
    public static void setDeviceInfoBean(String bean){
        setPreference(DEVICE_INFO_BEAN,bean);
    }

    public static String getDeviceInfoBean(){
        return getPreference(DEVICE_INFO_BEAN,"");
    }
}
