/*
 * Drives the curtain tab of MainActivity against a local Gateway and checks the hex frame the
 * gateway last received after a curtain's seek bar is released. setUp points the app's gateway
 * address at that Gateway and its server address at a closed port, so only gateway traffic can
 * succeed. The saved device info turns the curtain tab on. Sliders are then released at either
 * end, and because frames arrive asynchronously the test waits for each expected frame instead of
 * asserting at once.
 */
package cn.ss.dswp.lcyh.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.data.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Gateway;

/** Six curtains; releasing a slider sends its level frame with CRC to the gateway. */
@RunWith(RobolectricTestRunner.class)
public class CurtainPageTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new Gateway(0, 2);
        gateway.start();
        // Both addresses are set before any activity is built; the server one is a closed port, so
        // weather and update calls fail quickly instead of leaving the machine.
        Here.gateway(gateway.getPort());
        Here.server(Here.closedPort());
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void releasingASliderSendsItsLevel() {
        // isHasCurtain true is what makes the curtain tab visible; without saved settings the tab
        // is GONE.
        SharedPreference.setDeviceInfoBean("{\"isHasCurtain\":true,\"airCondition\":0}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioButton tab = activity.findViewById(R.id.rb_curtain);
        assertEquals(View.VISIBLE, tab.getVisibility());
        tab.performClick();
        // Gives the tab switch and the list's layout time to settle before rows are read.
        Waits.run(100);
        RecyclerView list = (RecyclerView) ((View) tab.getRootView()).findViewById(R.id.recycler_view);
        // Six rows; row 0 is the first cloth curtain and row 1 the first gauze curtain.
        assertEquals(6, list.getAdapter().getItemCount());
        View cloth = list.getChildAt(0), gauze = list.getChildAt(1);
        assertEquals("布帘1", ((TextView) cloth.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("纱帘1", ((TextView) gauze.findViewById(R.id.tv_title)).getText().toString());

        // Released at the right end: level 100 (0x64), and the closed picture.
        release(cloth.findViewById(R.id.progress), 1f);
        // Polls the gateway's last frame until it matches or the wait runs out, since the send
        // happens off the test's call.
        Waits.until("the cloth curtain's frame", 10, () -> "0404020164754B".equals(gateway.getLastCurtainFrame()));
        ImageView picture = cloth.findViewById(R.id.iv_curtain);
        // A release at the full end also swaps the row's picture to the closed mipmap.
        assertEquals(R.mipmap.ic_curtain_close, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Released at the left end: the bar snaps to 5 and level 0 goes out.
        SeekBar bar = gauze.findViewById(R.id.progress);
        release(bar, 0f);
        Waits.until("the gauze curtain's frame", 10, () -> "05040201004960".equals(gateway.getLastCurtainFrame()));
        // The bar is left showing 5 even though level 0 was sent, so the shown progress and the
        // sent level differ at the low end.
        assertEquals(5, bar.getProgress());
        // The same level on the other curtain is its own command.
        release(cloth.findViewById(R.id.progress), 0f);
        // Only the prefix is compared here; String.valueOf keeps a null last frame from failing
        // the wait.
        Waits.until("the cloth curtain's level 0", 10, () -> String.valueOf(gateway.getLastCurtainFrame()).startsWith("0404020100"));
    }

    /** A finger put down and lifted at the given fraction of the bar's width. */
    private static void release(SeekBar bar, float fraction) {
        // x is the touch point in bar pixels, so fraction 1 is the right edge and 0 the left; y is
        // the vertical middle so the touch lands on the bar.
        float x = bar.getWidth() * fraction, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 50 ms apart in event time; the UP ends the touch, which
        // is the release the page reacts to.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
