/*
 * Builds fixed 18-byte frames and writes them with vt_uart.tx, never reading a reply. The four
 * senders (scene, light, curtain, air) fill bytes 0 to 12, 14, 16 and 17 the same way, except that
 * byte 9 is index/4 outside scene. They differ only in byte 13, computed from the arguments, and
 * byte 15. The query, zigbee, heater and power methods have empty bodies and send nothing.
 */
package cn.ss.dswp.lcyh.util.protocol;

import cn.ss.dswp.lcyh.util.v700.vt_uart;

public class Smart600 implements SmartIF {

    @Override
    public void scene(int id) {
        // Only the first 18 bytes of the 256-byte buffer are sent. The id is added to 0x71 in byte
        // 13, so id 2 gives 0x73, and ids above 142 wrap when cast to a byte.
        byte data[] = new byte[256];

        data[0] = (byte) (0xEB);
        data[1] = (byte) (0x90);
        data[2] = (byte) (0xD7);
        data[3] = (byte) (0x00);
        data[4] = (byte) (0xFF);

        data[5] = (byte) (0x06);
        data[6] = (byte) (0xF9);
        data[7] = (byte) (0x00);
        data[8] = (byte) (0x09);

        data[9] = (byte) (0x00);
        data[10] = (byte) (0x01);
        data[11] = (byte) (0xAA);
        data[12] = (byte) (0xBB);
        data[13] = (byte) (0x71+id);

        data[14] = (byte) (0x02);
        data[15] = (byte) (0xF4);
        data[16] = (byte) (0x02);
        data[17] = (byte) (0x78);

        vt_uart.tx(data, 18);
    }

    @Override
    public void light(int index, int num, int on) {
        byte data[] = new byte[256];

        data[0] = (byte) (0xEB);	//快速高效协议
        data[1] = (byte) (0x90);
        data[2] = (byte) (0xD7);
        data[3] = (byte) (0x00);
        data[4] = (byte) (0xFF);

        data[5] = (byte) (0x06);
        data[6] = (byte) (0xF9);	//校验和（CHECKSUM）
        data[7] = (byte) (0x00);	//长度
        data[8] = (byte) (0x09);	//地址高位

        // Each address byte covers four indexes: index 5 gives 5/4 = 1 here, while 5%4 = 1 picks
        // the second block of eight codes in byte 13.
        data[9] = (byte) (0x00+index/4);	//地址低位
        data[10] = (byte) (0x01);	//端口号
        data[11] = (byte) (0xAA);	//保留
        data[12] = (byte) (0xBB);	//保留
        // With index 5 and num 2 this is 1*8+1+2 = 11. Keeping num within 0 to 7 stops the code
        // running into the next index's block.
        data[13] = (byte) ((index%4)*8+1+num);	//命令：按灯1亮

        data[14] = (byte) (0x02);	//操作
        // Any nonzero on sends 0xF0; only on equal to 0 sends 0xF1.
        data[15] = (byte) (on==0?0xF1:0xF0);
        data[16] = (byte) (0x02);
        data[17] = (byte) (0x78);

        vt_uart.tx(data, 18);
    }

    @Override
    public void curtain(int index, int num, int on) {
        // Only num 0 is handled; any other num returns without sending.
        if (num != 0) return;

        byte data[] = new byte[256];

        data[0] = (byte) (0xEB);	//快速高效协议
        data[1] = (byte) (0x90);
        data[2] = (byte) (0xD7);
        data[3] = (byte) (0x00);
        data[4] = (byte) (0xFF);

        data[5] = (byte) (0x06);
        data[6] = (byte) (0xF9);	//校验和（CHECKSUM）
        data[7] = (byte) (0x00);	//长度
        data[8] = (byte) (0x09);	//地址高位

        data[9] = (byte) (0x00+index/4);	//地址低位
        data[10] = (byte) (0x01);	//端口号
        data[11] = (byte) (0xAA);	//保留
        data[12] = (byte) (0xBB);	//保留
        // Each index has two codes, the first for nonzero on and the next for zero. For example,
        // index 6 with on 0 gives 0x41 + 2*2 + 1 = 0x46, with byte 9 = 6/4 = 1.
        data[13] = (byte) (0x41+(index%4)*2+(on!=0?0:1));	//命令：打开

        data[14] = (byte) (0x02);	//操作
        data[15] = (byte) (0xF4);
        data[16] = (byte) (0x02);
        data[17] = (byte) (0x78);

        vt_uart.tx(data, 18);
    }

    @Override
    public void air(int index, int num, int mode) {
        // As with curtains, a nonzero num sends nothing.
        if (num != 0) return;

        byte data[] = new byte[256];

        data[0] = (byte) (0xEB);	//快速高效协议
        data[1] = (byte) (0x90);
        data[2] = (byte) (0xD7);
        data[3] = (byte) (0x00);
        data[4] = (byte) (0xFF);

        data[5] = (byte) (0x06);
        data[6] = (byte) (0xF9);	//校验和（CHECKSUM）
        data[7] = (byte) (0x00);	//长度
        data[8] = (byte) (0x09);	//地址高位

        data[9] = (byte) (0x00+index/4);	//地址低位
        data[10] = (byte) (0x01);	//端口号
        data[11] = (byte) (0xAA);	//保留
        data[12] = (byte) (0xBB);	//保留
        // Each index has four codes and mode is added directly, so modes 0 to 3 stay inside one
        // index's block. For example, index 1 with mode 3 gives 0x21 + 4 + 3 = 0x28.
        data[13] = (byte) (0x21+(index%4)*4+mode);	//命令：打开

        data[14] = (byte) (0x02);	//操作
        // Only mode 3 sets this byte to 0x00; every other mode sets 0x01.
        data[15] = (byte) (mode==3?0x00:0x01);
        data[16] = (byte) (0x02);
        data[17] = (byte) (0x78);

        vt_uart.tx(data, 18);
    }

    @Override
    public void zigbee_mode(int mode) {

    }

    @Override
    public void zigbee_reset() {

    }

    @Override
    public void qAIO() {

    }

    @Override
    public void qScene() {

    }

    @Override
    public void qLight(int index, int num) {

    }

    @Override
    public void qCurtain(int index, int num) {

    }

    @Override
    public void qAir(int index, int num) {

    }

    @Override
    public void fHeater(int index, int pwr) {

    }

    @Override
    public void wHeater(int index, int pwr) {

    }

    @Override
    public void power(int on) {

    }

    @Override
    public void qFHeater(int index) {

    }

    @Override
    public void qWHeater(int index) {

    }

    @Override
    public void qPower() {

    }

}
