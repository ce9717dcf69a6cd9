/*
 * Drives a control screen for two air conditioners, whose controls are split into an 01 set and an
 * 02 set. On create it wires the radio groups, temperature pickers and auto switch, and registers
 * with EventBus. It then starts two handler loops, one second apart, that each send a fixed UDP
 * query every 10 seconds, picked by AppInfo.deviceInfoBean.getAirCondition(). Replies arrive as
 * EVENT_GET_AIR_DATA events holding hex strings; event decodes them with a layout chosen by that
 * same type value, and refreshUI moves the matching control set. User presses go out through
 * AirConditioningInstruct.sendInstruct.
 */
package cn.ss.dswp.lcyh.ui;

import android.os.Bundle;
import android.os.Handler;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cn.ss.dswp.lcyh.R;
import cn.ss.dswp.lcyh.bean.MessageEvent;
import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.data.EventCode;
import cn.ss.dswp.lcyh.data.SharedPreference;
import cn.ss.dswp.lcyh.databinding.ActivityAirConditioningBinding;
import cn.ss.dswp.lcyh.ui.base.BaseActivity;
import cn.ss.dswp.lcyh.util.AirConditioningInstruct;
import cn.ss.dswp.lcyh.util.udp.UdpSender;

import com.blankj.utilcode.util.ConvertUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 空调控制
 */
public class AirConditioningActivity extends BaseActivity {

    /**
     * Set in onCreate before initView; refreshUI and every listener read it.
     */
    private ActivityAirConditioningBinding binding;
    /**
     * Runs both polls; onDestroy removes them.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityAirConditioningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before the first query is posted, so no reply event can arrive before this
        // subscriber exists.
        EventBus.getDefault().register(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        initView();
        // Runs after initView so the swAuto listener is already attached. A saved true flips the
        // switch, fires the listener and disables the manual controls. A saved false leaves the
        // switch unchanged, so the listener does not run and the controls stay enabled.
        binding.swAuto.setChecked(SharedPreference.getAirConditionIsAuto());

        //请求空调当前状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only types 2 and 1 have a query; any other value sends nothing this round, but
                // the loop still reschedules.
                if (AppInfo.deviceInfoBean.getAirCondition() == 2) {
                    UdpSender.send("020300000006C5FB");
                } else if (AppInfo.deviceInfoBean.getAirCondition() == 1) {
                    UdpSender.send("02030000000AC5FE");
                }
                // Reposting itself turns this into a 10-second loop after a 1 s first delay; only
                // onDestroy's removeCallbacksAndMessages ends it.
                handler.postDelayed(this, 1000 * 10);
            }
        }, 1000);
        // The second loop starts at 2 s, so each of its sends falls one second after the first
        // loop's send in every cycle.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppInfo.deviceInfoBean.getAirCondition() == 2) {
                    UdpSender.send("030300000006C42A");
                } else if (AppInfo.deviceInfoBean.getAirCondition() == 1) {
                    UdpSender.send("03030000000AC42F");
                }
                handler.postDelayed(this, 1000 * 10);
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes both self-posting runnables; otherwise they would keep sending
        // after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getCode() == EventCode.EVENT_GET_AIR_DATA) {
            // Each element is a hex string parsed on its own, or joined with its neighbour to form
            // a two-element value.
            String[] data = (String[]) messageEvent.getData();
            // Without device info the reply layout cannot be chosen, so the event is dropped.
            if (AppInfo.deviceInfoBean == null) return;
            if (AppInfo.deviceInfoBean.getAirCondition() == 2) {
                // Two elements joined, then divided by ten: "00" and "FA" give 0x00FA = 250, shown
                // as 25.0.
                float actualTemp = ConvertUtils.hexString2Int(data[5] + data[6]) / 10f;
                int switchState = ConvertUtils.hexString2Int(data[8]);
                // Also two elements, but not scaled, so the set point stays a whole number.
                int setPointTemp = ConvertUtils.hexString2Int(data[9] + data[10]);
                int state = ConvertUtils.hexString2Int(data[14]);
                int mode = ConvertUtils.hexString2Int(data[12]);

                AirConditioningInstruct.AirConditionParam airConditionParam;
                // A first element of 2 selects the 01 controls; any other value selects the 02
                // controls.
                if (ConvertUtils.hexString2Int(data[0]) == 2) {
                    airConditionParam = AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01;
                } else {
                    airConditionParam = AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02;
                }
                AirConditionMode airConditionMode;
                // Type 2 mode codes: 4 maps to hot, 6 maps to wind, and every other value falls
                // back to cold.
                switch (mode) {
                    case 4://制热
                        airConditionMode = AirConditionMode.MODE_HOT;
                        break;
                    case 6://送风
                        airConditionMode = AirConditionMode.MODE_WIND;
                        break;
                    default:
                        airConditionMode = AirConditionMode.MODE_COLD;
                }
                AirConditionSpeed speed;
                // Type 2 fan codes: 0 is auto, 2 is middle, 3 is high, and anything else, 1
                // included, is low.
                switch (state) {
                    case 0:
                        speed = AirConditionSpeed.Auto;
                        break;
                    case 2:
                        speed = AirConditionSpeed.Middle;
                        break;
                    case 3:
                        speed = AirConditionSpeed.High;
                        break;
                    default:
                        speed = AirConditionSpeed.Low;
                }
                refreshUI(airConditionParam, actualTemp, switchState, setPointTemp, speed, airConditionMode);
            } else if (AppInfo.deviceInfoBean.getAirCondition() == 1) {
                // Type 1 replies are used only when the third element is exactly the string "14";
                // the comparison is on text, so other spellings of the same number are dropped.
                if (!data[2].equals("14")) {
                    return;
                }
                // Type 1 fields are single elements, and the actual temperature is not scaled:
                // "1A" gives 26.0.
                float actualTemp = ConvertUtils.hexString2Int(data[6]);
                int switchState = ConvertUtils.hexString2Int(data[4]);
                int setPointTemp = ConvertUtils.hexString2Int(data[8]);
                int state = ConvertUtils.hexString2Int(data[12]);
                int mode = ConvertUtils.hexString2Int(data[10]);
                AirConditioningInstruct.AirConditionParam airConditionParam;
                if (ConvertUtils.hexString2Int(data[0]) == 2) {
                    airConditionParam = AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01;
                } else {
                    airConditionParam = AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02;
                }
                AirConditionMode airConditionMode;
                // Type 1 mode codes differ from type 2: 1 maps to hot, 2 maps to wind, and the
                // rest map to cold.
                switch (mode) {
                    case 1://制热
                        airConditionMode = AirConditionMode.MODE_HOT;
                        break;
                    case 2://送风
                        airConditionMode = AirConditionMode.MODE_WIND;
                        break;
                    default:
                        airConditionMode = AirConditionMode.MODE_COLD;
                }
                AirConditionSpeed speed;
                // Type 1 fan codes come in pairs: 4 or 5 is middle, 6 or 7 is high, 0 is auto, and
                // other values are low.
                switch (state) {
                    case 0:
                        speed = AirConditionSpeed.Auto;
                        break;
                    case 4:
                    case 5:
                        speed = AirConditionSpeed.Middle;
                        break;
                    case 6:
                    case 7:
                        speed = AirConditionSpeed.High;
                        break;
                    default:
                        speed = AirConditionSpeed.Low;
                }
                refreshUI(airConditionParam, actualTemp, switchState, setPointTemp, speed, airConditionMode);
            }
        }
    }

    /**
     * Mirrors polled state onto one of two identical control sets. The check() calls here do fire
     * the radio group listeners, but those listeners act only when the button isPressed, so these
     * updates are not sent back as commands.
     */
    private void refreshUI(AirConditioningInstruct.AirConditionParam airConditionParam, float actualTemp, int switchState, int setPointTemp, AirConditionSpeed speed, AirConditionMode airConditionMode) {
        // Only the two named units are handled; any other parameter leaves the screen untouched.
        if (airConditionParam == AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01) {
            if (switchState == 0) {
                binding.rgStart.check(R.id.rb_air_close);
            } else {
                binding.rgStart.check(R.id.rb_air_open);
            }
            // %s on a float prints its decimal form, such as 25.0.
            binding.tvTemperatureNow.setText(String.format("室内温度：%s℃", actualTemp));
            binding.amTemp.setAmount(setPointTemp);
            switch (speed) {
                case Low:
                    binding.rgSpeed.check(R.id.rb_speed1);
                    break;
                case Middle:
                    binding.rgSpeed.check(R.id.rb_speed2);
                    break;
                case High:
                    binding.rgSpeed.check(R.id.rb_speed3);
                    break;
                case Auto:
                    binding.rgSpeed.check(R.id.rb_speed4);
                    break;
            }
            switch (airConditionMode) {
                case MODE_COLD:
                    binding.rgModal.check(R.id.rb_modal_zl);
                    break;
                case MODE_HOT:
                    binding.rgModal.check(R.id.rb_modal_zr);
                    break;
                case MODE_WIND:
                    binding.rgModal.check(R.id.rb_modal_tf);
                    break;
            }
        } else if (airConditionParam == AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02) {
            if (switchState == 0) {
                binding.rgStart2.check(R.id.rb_air_close2);
            } else {
                binding.rgStart2.check(R.id.rb_air_open2);
            }
            binding.amTemp2.setAmount(setPointTemp);
            binding.tvTemperatureNow2.setText(String.format("室内温度：%s℃", actualTemp));
            switch (speed) {
                case Low:
                    binding.rgSpeed2.check(R.id.rb_speed1_2);
                    break;
                case Middle:
                    binding.rgSpeed2.check(R.id.rb_speed2_2);
                    break;
                case High:
                    binding.rgSpeed2.check(R.id.rb_speed3_2);
                    break;
                case Auto:
                    binding.rgSpeed2.check(R.id.rb_speed4_2);
                    break;
            }
            switch (airConditionMode) {
                case MODE_COLD:
                    binding.rgModal2.check(R.id.rb_modal_zl2);
                    break;
                case MODE_HOT:
                    binding.rgModal2.check(R.id.rb_modal_zr2);
                    break;
                case MODE_WIND:
                    binding.rgModal2.check(R.id.rb_modal_tf2);
                    break;
            }
        }
    }

    /**
     * Sets up both control sets with the same pattern, differing only in the unit passed to
     * sendInstruct.
     */
    private void initView() {
        binding.tvBack.setOnClickListener((v) -> finish());

        binding.rgStart.setOnCheckedChangeListener((group, checkedId) -> {
            // isPressed is true only during a user touch, which separates taps from refreshUI's
            // programmatic check() calls.
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_air_open) {
                    // Open, close, mode and speed commands carry 0 as the value; only the
                    // temperature picker sends a real number.
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_STATUS_OPEN, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_air_close) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_STATUS_CLOSE, 0);
                }
            }
        });
        binding.rgModal.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_modal_tf) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_TF, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_modal_zl) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_ZL, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_modal_zr) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_ZR, 0);
                }
            }
        });
        binding.rgSpeed.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_speed1) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_1, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_2, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed3) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_3, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed4) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_4, 0);
                }
            }
        });
        // The default is set before the listener is attached, so this initial 18 sends no command.
        binding.amTemp.setAmount(18);
        // Every change sends the new amount as the target temperature. There is no isPressed guard
        // here, so the picker reports setAmount calls only if its own listener does.
        binding.amTemp.setOnAmountChangeListener((view, amount) ->
                AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_01,
                        AirConditioningInstruct.AirConditionParam.ACTION_TYPE_CHANGE_TEMPERATURE, amount));


        // Second control set: same guards and actions as above, addressed to AIR_CONDITION_02.
        binding.rgStart2.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_air_open2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_STATUS_OPEN, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_air_close2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_STATUS_CLOSE, 0);
                }
            }
        });
        binding.rgModal2.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_modal_tf2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_TF, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_modal_zl2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_ZL, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_modal_zr2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_MODE_ZR, 0);
                }
            }
        });
        binding.rgSpeed2.setOnCheckedChangeListener((group, checkedId) -> {
            if (binding.getRoot().findViewById(checkedId).isPressed()) {
                if (group.getCheckedRadioButtonId() == R.id.rb_speed1_2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_1, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed2_2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_2, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed3_2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_3, 0);
                } else if (group.getCheckedRadioButtonId() == R.id.rb_speed4_2) {
                    AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                            AirConditioningInstruct.AirConditionParam.ACTION_TYPE_WIND_SPEED_4, 0);
                }
            }
        });
        // As for the first picker, the default goes in before the listener.
        binding.amTemp2.setAmount(18);
        binding.amTemp2.setOnAmountChangeListener((view, amount) ->
                AirConditioningInstruct.sendInstruct(AirConditioningInstruct.AirConditionParam.AIR_CONDITION_02,
                        AirConditioningInstruct.AirConditionParam.ACTION_TYPE_CHANGE_TEMPERATURE, amount));

        // Saves the choice, then enables or disables every manual control of both units together.
        // While auto is on, the disabled buttons cannot be pressed, so no commands go out.
        // refreshUI still checks them from polled data.
        binding.swAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreference.setAirConditionIsAuto(isChecked);
            binding.rbSpeed1.setEnabled(!isChecked);
            binding.rbSpeed2.setEnabled(!isChecked);
            binding.rbSpeed3.setEnabled(!isChecked);
            binding.rbSpeed4.setEnabled(!isChecked);
            binding.rbModalZr.setEnabled(!isChecked);
            binding.rbModalZl.setEnabled(!isChecked);
            binding.rbModalTf.setEnabled(!isChecked);
            binding.rbAirClose.setEnabled(!isChecked);
            binding.rbAirOpen.setEnabled(!isChecked);

            binding.rbSpeed12.setEnabled(!isChecked);
            binding.rbSpeed22.setEnabled(!isChecked);
            binding.rbSpeed32.setEnabled(!isChecked);
            binding.rbSpeed42.setEnabled(!isChecked);
            binding.rbModalZr2.setEnabled(!isChecked);
            binding.rbModalZl2.setEnabled(!isChecked);
            binding.rbModalTf2.setEnabled(!isChecked);
            binding.rbAirClose2.setEnabled(!isChecked);
            binding.rbAirOpen2.setEnabled(!isChecked);
            binding.amTemp.setEnabled(!isChecked);
            binding.amTemp2.setEnabled(!isChecked);
        });
    }

    /**
     * refreshUI's speed switches have a case for each of these four values.
     */
    private enum AirConditionSpeed {
        High,
        Middle,
        Low,
        Auto
    }

    /**
     * The decoders fall back to MODE_COLD for any mode code they do not recognise.
     */
    private enum AirConditionMode {
        MODE_COLD,
        MODE_HOT,
        MODE_WIND
    }
}
