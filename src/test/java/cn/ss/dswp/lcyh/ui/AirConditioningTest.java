package cn.ss.dswp.lcyh.ui;

import static cn.ss.dswp.lcyh.util.AirConditioningInstruct.AirConditionParam.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.ss.dswp.lcyh.Here;
import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.Waits;
import cn.ss.dswp.lcyh.bean.DeviceInfoBean;
import cn.ss.dswp.lcyh.bean.MessageEvent;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.data.EventCode;
import cn.ss.dswp.lcyh.data.SharedPreference;
import cn.ss.dswp.lcyh.util.AirConditioningInstruct;
import cn.ss.dswp.lcyh.util.JSONUtils;
import cn.ss.dswp.lcyh.util.udp.DataAnalysis;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Gateway;

/** Both units polled per AC type, taps reach the units, the auto switch is kept. */
@RunWith(RobolectricTestRunner.class)
public class AirConditioningTest {
    private Gateway gateway;
    private ActivityController<AirConditioningActivity> controller;
    private Activity activity;

    /** The gateway of the given AC type, and what MainActivity sets up from the saved settings. */
    private void open(int type) throws Exception {
        gateway = new Gateway(0, type);
        gateway.start();
        Here.gateway(gateway.getPort());
        // Only airCondition is set; the register layout and codes used by the screen depend on it.
        AppInfo.deviceInfoBean = JSONUtils.fromJson("{\"airCondition\":" + type + "}", DeviceInfoBean.class);
        DataAnalysis.startGetData();
        restart();
    }

    private void restart() {
        if (controller != null) {
            // The old screen is taken down first, so its polling stops before the new screen's
            // starts.
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(AirConditioningActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        gateway.stop();
        // SharedPreference keeps the first test's preferences object for the whole class.
        SharedPreference.setAirConditionIsAuto(false);
    }

    @Test
    public void type2ShowsBothUnitsSendsTapsAndKeepsAuto() throws Exception {
        open(2);
        // Type 2 layout on slave 3: register 1 is the room temperature in tenths (215 shows
        // 21.5℃), 2 is power, 4 is mode (4 shows rb_modal_zr2) and 5 is speed. Slave 2 stays as
        // the gateway starts it: off, rb_modal_zl, speed 4 and 26.
        gateway.setRegister(3, 1, 215);
        gateway.setRegister(3, 2, 1);
        gateway.setRegister(3, 4, 4);
        gateway.setRegister(3, 5, 2);
        waitText(R.id.tv_temperature_now, "室内温度：26.0℃");
        waitText(R.id.tv_temperature_now2, "室内温度：21.5℃");
        assertChecked(R.id.rb_air_close, R.id.rb_modal_zl, R.id.rb_speed4, R.id.rb_air_open2, R.id.rb_modal_zr2, R.id.rb_speed2_2);
        assertEquals("26", amount(R.id.am_temp));

        // Each tap is checked on the register it writes: power on sets slave 2 register 2 to 1, tf
        // sets register 4 to 6, unit 2 speed 3 sets slave 3 register 5 to 3, and "+" raises the
        // setpoint in slave 2 register 3 from 26 to 27.
        tap(activity.findViewById(R.id.rb_air_open));
        waitRegister(2, 2, 1);
        tap(activity.findViewById(R.id.rb_modal_tf));
        waitRegister(2, 4, 6);
        tap(activity.findViewById(R.id.rb_speed3_2));
        waitRegister(3, 5, 3);
        tap(activity.findViewById(R.id.am_temp).findViewById(R.id.btnIncrease));
        waitRegister(2, 3, 27);

        // Turning auto on disables the manual controls of both units and is saved, so the rebuilt
        // screen starts with auto on and unit 2's power disabled.
        tap(activity.findViewById(R.id.sw_auto));
        assertFalse(activity.findViewById(R.id.rb_speed1).isEnabled());
        assertFalse(activity.findViewById(R.id.am_temp2).findViewById(R.id.btnIncrease).isEnabled());
        restart();
        assertTrue(((CompoundButton) activity.findViewById(R.id.sw_auto)).isChecked());
        assertFalse(activity.findViewById(R.id.rb_air_open2).isEnabled());
        // The new screen's poll shows what the taps set.
        waitText(R.id.tv_temperature_now2, "室内温度：21.5℃");
        Waits.until("unit 1's setpoint", 10, () -> amount(R.id.am_temp).equals("27"));
        assertChecked(R.id.rb_air_open, R.id.rb_modal_tf, R.id.rb_speed3_2);
    }

    @Test
    public void type1ShowsBothUnitsAndSendsTaps() throws Exception {
        open(1);
        // Type 1 layout: register 0 is power, 1 is the room temperature in whole degrees (22 shows
        // 22.0℃), 2 is the setpoint, 3 is mode and 4 is speed. Here mode 2 shows rb_modal_tf2 and
        // speed 7 shows rb_speed3_2.
        gateway.setRegister(3, 0, 1);
        gateway.setRegister(3, 1, 22);
        gateway.setRegister(3, 2, 24);
        gateway.setRegister(3, 3, 2);
        gateway.setRegister(3, 4, 7);
        waitText(R.id.tv_temperature_now, "室内温度：26.0℃");
        waitText(R.id.tv_temperature_now2, "室内温度：22.0℃");
        assertChecked(R.id.rb_air_close, R.id.rb_modal_zl, R.id.rb_speed4, R.id.rb_air_open2, R.id.rb_modal_tf2, R.id.rb_speed3_2);
        assertEquals("24", amount(R.id.am_temp2));

        // A type 1 reply must carry 0x14 data bytes; a 6-register reply is not read.
        EventBus.getDefault().post(new MessageEvent(EventCode.EVENT_GET_AIR_DATA,
                "02 03 0C 00 01 00 1E 00 10 00 01 00 02 00 00 5D 91".split(" ")));
        assertEquals("室内温度：26.0℃", text(R.id.tv_temperature_now));
        assertChecked(R.id.rb_air_close);

        // Unit 2 off writes 0 to slave 3 register 0, and "-" lowers its setpoint in register 2
        // from 24 to 23.
        tap(activity.findViewById(R.id.rb_air_close2));
        waitRegister(3, 0, 0);
        tap(activity.findViewById(R.id.am_temp2).findViewById(R.id.btnDecrease));
        waitRegister(3, 2, 23);

        // Left, the screen polls no more.
        controller.pause().stop().destroy();
        controller = null;
        // Destroying the screen must remove every delayed poll from the main looper.
        assertTrue(Waits.nothingScheduledLater());
    }

    /** Each mode and speed code a command writes is shown as that mode or speed by the next poll. */
    @Test
    public void modeAndSpeedCodes() throws Exception {
        open(2);
        // Each row holds a command, the slave 3 register it writes, the value that register must
        // then hold, and the unit 2 button that must become checked.
        Object[][] type2 = {
                {ACTION_TYPE_MODE_ZR, 4, 4, R.id.rb_modal_zr2}, {ACTION_TYPE_MODE_TF, 4, 6, R.id.rb_modal_tf2},
                {ACTION_TYPE_MODE_ZL, 4, 1, R.id.rb_modal_zl2}, {ACTION_TYPE_WIND_SPEED_1, 5, 1, R.id.rb_speed1_2},
                {ACTION_TYPE_WIND_SPEED_2, 5, 2, R.id.rb_speed2_2}, {ACTION_TYPE_WIND_SPEED_3, 5, 3, R.id.rb_speed3_2},
                {ACTION_TYPE_WIND_SPEED_4, 5, 0, R.id.rb_speed4_2}};
        Object[][] type1 = {
                {ACTION_TYPE_MODE_ZR, 3, 1, R.id.rb_modal_zr2}, {ACTION_TYPE_MODE_TF, 3, 2, R.id.rb_modal_tf2},
                {ACTION_TYPE_MODE_ZL, 3, 0, R.id.rb_modal_zl2}, {ACTION_TYPE_WIND_SPEED_2, 4, 4, R.id.rb_speed2_2},
                {ACTION_TYPE_WIND_SPEED_3, 4, 6, R.id.rb_speed3_2}, {ACTION_TYPE_WIND_SPEED_4, 4, 0, R.id.rb_speed4_2},
                {ACTION_TYPE_WIND_SPEED_1, 4, 2, R.id.rb_speed1_2}};
        // Both tables run against the same gateway; only the AC type on deviceInfoBean changes,
        // which changes the codes the same commands write.
        for (Object[][] table : new Object[][][]{type2, type1}) {
            AppInfo.deviceInfoBean.setAirCondition(table == type2 ? 2 : 1);
            for (Object[] row : table) {
                // Presetting 99 makes the wait below pass only once the command has written its
                // value.
                gateway.setRegister(3, (int) row[1], 99);
                AirConditioningInstruct.sendInstruct(AIR_CONDITION_02, (AirConditioningInstruct.AirConditionParam) row[0], 0);
                waitRegister(3, (int) row[1], (int) row[2]);
                // Moves the looper 10 seconds ahead so that a delayed poll comes due and reads the
                // new value back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                Waits.until(row[0] + " shown", 10, () -> ((CompoundButton) activity.findViewById((int) row[3])).isChecked());
            }
        }
    }

    /** A finger put down and lifted on the view, as a person taps it. */
    private static void tap(View v) {
        // Both events share one down time and go to the view itself, so its touch handling runs as
        // for a real press; the 20 ms run then lets the resulting send start.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Waits.run(20);
    }

    private void waitRegister(int slave, int register, int value) {
        Waits.until("AC " + slave + " register " + register + " = " + value, 10, () -> gateway.getRegister(slave, register) == value);
    }

    private void waitText(int id, String expected) {
        Waits.until(expected, 20, () -> text(id).equals(expected));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String amount(int id) {
        // The shown value lives in the AmountView's inner EditText.
        return ((TextView) activity.findViewById(id).findViewById(R.id.etAmount)).getText().toString();
    }

    private void assertChecked(int... ids) {
        for (int id : ids) {
            // The resource entry name becomes the failure message, so a failed check names the
            // control.
            assertTrue(activity.getResources().getResourceEntryName(id), ((CompoundButton) activity.findViewById(id)).isChecked());
        }
    }
}
