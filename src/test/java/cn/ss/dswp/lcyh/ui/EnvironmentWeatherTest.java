/*
 * Checks the outdoor weather block of MainActivity against a local VendorServer, plus the Lunar
 * date text. The first test starts with the server down, so the first fetch fails silently. The
 * page then retries about 15 s later, refreshes every 30 minutes, and treats an answer whose d is
 * null like a failure. Time is moved by idling the main looper, while network results are awaited
 * with Waits.until. The second test turns fixed dates into Lunar strings.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.util.Lunar;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.VendorServer;

/** The environment page's outdoor part: the weather, lunar date and icon. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentWeatherTest {
    private VendorServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Reads back the mipmap id the ImageView's drawable was created from.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsServerWeatherRetriesAfterFailureAndRefreshes() throws Exception {
        // The server is down when the page makes its first fetch.
        VendorServer down = new VendorServer(0);
        // The port is read, then the server is started and stopped, leaving a port nothing listens
        // on, which the later server reuses.
        int port = down.port();
        down.start();
        down.stop();
        Here.server(port);
        Here.gateway(Here.closedPort());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView weather = main.findViewById(R.id.tv_weather);
        ImageView icon = main.findViewById(R.id.iv_weather);
        String placeholder = weather.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100)); // the first fetch, 3 s on
        // The app's shared OkHttp dispatcher; zero running calls means the failed fetch has
        // finished.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Waits.until("the failed fetch", 10, () -> calls.runningCallsCount() == 0);
        // Uptime of the failure, used to time the retry.
        long failedAt = SystemClock.uptimeMillis();
        assertEquals(placeholder, weather.getText().toString());
        // A failed fetch leaves the placeholder text and shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());

        server = new VendorServer(port);
        server.setWeather("Wid", "14");
        server.start();
        // 14 s on the looper is short of the retry, so the server must not have been asked yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(server.requests().isEmpty());
        Waits.until("the retried fetch", 20, () -> weather.getText().toString().equals("多云"));
        long retryAfter = SystemClock.uptimeMillis() - failedAt;
        // The retry must land between 14.9 s and 20 s after the failure, about the 15 s retry
        // delay plus the time spent waiting.
        assertTrue("retried after " + retryAfter, retryAfter > 14900 && retryAfter < 20000);

        VendorServer.Req req = server.requests().get(0);
        assertEquals("GET /Srv/Base.svc/WeatherBySanHeng", req.method + " " + req.path);
        assertEquals(Map.of("AppCode", "DSWP", "citycode", ""), req.params);
        assertEquals("26℃", ((TextView) main.findViewById(R.id.tv_temperature_value_out)).getText().toString());
        assertEquals("60%", ((TextView) main.findViewById(R.id.tv_humidity_value_out)).getText().toString());
        String lunar = new Lunar(Calendar.getInstance()).toString();
        // The calendar view holds the last four characters of Lunar's text; for 甲辰年正月初一 that is
        // 正月初一.
        assertEquals(lunar.substring(lunar.length() - 4), ((TextView) main.findViewById(R.id.tv_calendar)).getText().toString());
        // The release time is shown as MM-dd HH:mm followed by 发布.
        assertTrue(((TextView) main.findViewById(R.id.tv_weather_day)).getText().toString().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d发布"));
        // Wid 14 picks ic_weather_day_14, so the icon follows the Wid number.
        assertEquals(R.mipmap.ic_weather_day_14, icon(icon));

        // The next fetch, 30 minutes on, shows the server's new weather.
        server.setWeather("Wid", "13");
        server.setWeather("Temperature", "18");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Waits.until("the refreshed weather", 20, () -> icon(icon) == R.mipmap.ic_weather_day_13);
        assertEquals("18℃", ((TextView) main.findViewById(R.id.tv_temperature_value_out)).getText().toString());
        // Exactly two weather requests so far: the retried one and the 30-minute refresh, with no
        // extra fetches.
        assertEquals(2, server.requests().stream().filter(r -> r.path.endsWith("WeatherBySanHeng")).count());

        // An answer without weather is fetched again 15 s later, as a failed one is.
        server.serve(req.path, "{\"d\":null}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        // Waits for the third weather request to finish, so the following 15 s are counted from
        // that answer.
        Waits.until("the answer without weather", 20, () -> server.requests().stream().filter(r -> r.path.equals(req.path)).count() == 3 && calls.runningCallsCount() == 0);
        Waits.run(100);
        // The override is cleared before the 15 s retry, so the retry gets weather again, now with
        // temperature 20.
        server.serve(req.path, null);
        server.setWeather("Temperature", "20");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Waits.until("the weather after it", 20, () -> ((TextView) main.findViewById(R.id.tv_temperature_value_out)).getText().toString().equals("20℃"));
    }

    @Test
    public void lunarDates() {
        // Each case pairs a Gregorian date with its expected Lunar text, covering a leap month
        // (闰二月), a 30th day, a twelfth month (腊月) and year changes.
        String[][] cases = {
                {"2024-02-10", "甲辰年正月初一"}, {"2024-02-19", "甲辰年正月初十"}, {"2024-02-29", "甲辰年正月二十"},
                {"2024-03-10", "甲辰年二月初一"}, {"2023-03-22", "癸卯年闰二月初一"}, {"2025-10-06", "乙巳年八月十五"},
                {"2018-11-07", "戊戌年九月三十"}, {"2018-11-08", "戊戌年十月初一"}, {"2024-12-31", "甲辰年腊月初一"},
                {"2030-02-02", "己酉年腊月三十"}, {"2030-02-03", "庚戌年正月初一"}};
        for (String[] c : cases) {
            String[] ymd = c[0].split("-");
            // GregorianCalendar months are zero-based, hence the minus one; each day is taken at
            // 23:30 local time.
            Calendar day = new GregorianCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 23, 30);
            assertEquals(c[0], c[1], new Lunar(day).toString());
        }
    }
}
