/*
 * Builds one Modbus RTU write-single-register frame per air-conditioner action and sends it
 * through UdpSender. sendInstruct picks the slave from the unit and the register and value from
 * the action and the configured unit type. It formats the frame as hex and appends MUtils.getCRC,
 * low byte first. Nothing here waits for an answer, and DataAnalysis drops the echo of a 0x06
 * write.
 */
package cn.ss.dswp.lcyh.util;

import cn.ss.dswp.lcyh.data.AppInfo;
import cn.ss.dswp.lcyh.util.udp.UdpSender;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Air-conditioner commands: one Modbus 0x06 (write single register) frame per user action, to the
 * register that AirConditioningActivity reads back for that state.
 * <p>
 * Type 2 registers: 1 actual temp x10, 2 on/off, 3 setpoint, 4 mode (1 cool, 4 heat, 6 fan),
 * 5 speed (0 auto, 1 low, 2 middle, 3 high).
 * Type 1 registers: 0 on/off, 1 actual temp, 2 setpoint, 3 mode (0 cool, 1 heat, 2 fan),
 * 4 speed (0 auto, 2 low, 4 middle, 6 high).
 */
public class AirConditioningInstruct {

    /**
     * Unit selectors and actions share one enum: sendInstruct expects a unit selector first and an
     * action second.
     */
    public enum AirConditionParam {
        /** The two units, Modbus slaves 2 and 3. */
        AIR_CONDITION_01,
        AIR_CONDITION_02,
        ACTION_TYPE_STATUS_OPEN,
        ACTION_TYPE_STATUS_CLOSE,
        /** 通风 (fan), 制冷 (cool), 制热 (heat). */
        ACTION_TYPE_MODE_TF,
        ACTION_TYPE_MODE_ZL,
        ACTION_TYPE_MODE_ZR,
        /** Low, middle, high, auto. */
        ACTION_TYPE_WIND_SPEED_1,
        ACTION_TYPE_WIND_SPEED_2,
        ACTION_TYPE_WIND_SPEED_3,
        ACTION_TYPE_WIND_SPEED_4,
        ACTION_TYPE_CHANGE_TEMPERATURE
    }

    public static void sendInstruct(AirConditionParam unit, AirConditionParam action, int temperature) {
        // Any getAirCondition() value other than 1 selects the type 2 register map.
        boolean type1 = AppInfo.deviceInfoBean.getAirCondition() == 1;
        // Any unit other than AIR_CONDITION_01 selects slave 3.
        int slave = unit == AirConditionParam.AIR_CONDITION_01 ? 2 : 3;
        int register;
        int value;
        switch (action) {
            case ACTION_TYPE_STATUS_OPEN:
            case ACTION_TYPE_STATUS_CLOSE:
                register = type1 ? 0 : 2;
                value = action == AirConditionParam.ACTION_TYPE_STATUS_OPEN ? 1 : 0;
                break;
            case ACTION_TYPE_CHANGE_TEMPERATURE:
                register = type1 ? 2 : 3;
                // Written as given, with no scaling; it must lie within 0..0xFFFF to fill the
                // frame's four value digits.
                value = temperature;
                break;
            case ACTION_TYPE_MODE_ZL:
                register = type1 ? 3 : 4;
                value = type1 ? 0 : 1;
                break;
            case ACTION_TYPE_MODE_ZR:
                register = type1 ? 3 : 4;
                value = type1 ? 1 : 4;
                break;
            case ACTION_TYPE_MODE_TF:
                register = type1 ? 3 : 4;
                value = type1 ? 2 : 6;
                break;
            case ACTION_TYPE_WIND_SPEED_1:
                register = type1 ? 4 : 5;
                value = type1 ? 2 : 1;
                break;
            case ACTION_TYPE_WIND_SPEED_2:
                register = type1 ? 4 : 5;
                value = type1 ? 4 : 2;
                break;
            case ACTION_TYPE_WIND_SPEED_3:
                register = type1 ? 4 : 5;
                value = type1 ? 6 : 3;
                break;
            case ACTION_TYPE_WIND_SPEED_4:
                register = type1 ? 4 : 5;
                // Auto is value 0 in both register maps.
                value = 0;
                break;
            default:
                // A unit selector passed as the action sends nothing.
                return;
        }
        // Example: type 2, AIR_CONDITION_02 and ACTION_TYPE_MODE_ZR give slave 3, register 4 and
        // value 4, so the frame is 030600040004 before the CRC.
        String frame = String.format("%02X06%04X%04X", slave, register, value);
        // The CRC is computed over the frame bytes and goes low byte first, the Modbus RTU wire
        // order; the send is only queued here.
        UdpSender.send(frame + MUtils.getCRC(ConvertUtils.hexString2Bytes(frame), true));
    }
}
