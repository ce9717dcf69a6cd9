/*
 * Pins two byte-level rules in MUtils: getCRC gives the Modbus CRC-16 as four upper-case hex
 * digits with the low byte first, and getBitsValueFromHex reads eight hex digits as an IEEE 754
 * single-precision float.
 */
package cn.ss.dswp.lcyh.util;

import static org.junit.Assert.assertEquals;

import com.blankj.utilcode.util.ConvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway frames' CRC and the sensor's float readings. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    @Test
    public void crcIsModbusLowByteFirst() {
        // The app's fixed polls carry these CRCs; a curtain frame is written in lower case.
        assertEquals("F000", MUtils.getCRC(ConvertUtils.hexString2Bytes("010400000018"), true));
        // Because the low byte comes first, a CRC register of 0xFBC5 prints as C5FB.
        assertEquals("C5FB", MUtils.getCRC(ConvertUtils.hexString2Bytes("020300000006"), true));
        assertEquals("C42F", MUtils.getCRC(ConvertUtils.hexString2Bytes("03030000000A"), true));
        assertEquals("74A5", MUtils.getCRC(ConvertUtils.hexString2Bytes("040402010c"), true));
    }

    @Test
    public void readingsAreIeeeFloats() {
        // 44160000 has sign 0, exponent 0x88 (136 - 127 = 9) and mantissa 1.171875, so it reads as
        // 1.171875 × 512 = 600.
        assertEquals(600f, MUtils.getBitsValueFromHex("44160000"), 0);
        // 23.46 is not exact in binary, and 41BBAE14 is its nearest float. The zero tolerance
        // works because both sides round to that same float.
        assertEquals(23.46f, MUtils.getBitsValueFromHex("41BBAE14"), 0);
        assertEquals(0f, MUtils.getBitsValueFromHex("00000000"), 0);
        // The sign bit set: a negative reading, which the page then ignores.
        assertEquals(-24.5f, MUtils.getBitsValueFromHex("C1C40000"), 0);
    }
}
