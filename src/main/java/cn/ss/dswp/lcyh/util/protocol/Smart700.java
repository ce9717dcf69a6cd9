/*
 * Runs a request-reply protocol over vt_uart. tx wraps a command code and payload in a frame with
 * header 0xAE 0xD0, a length, direction byte 1 and a byte-sum checksum. rx waits for the matching
 * frame with direction 2 and returns its payload. Setting methods send and read a reply without
 * checking it. qScene, qLight, qCurtain and the heater and power queries pass replies to smart's
 * setters, and after a failure the static timestamps turn the same query into a no-op for 20
 * seconds.
 */
package cn.ss.dswp.lcyh.util.protocol;

import cn.ss.dswp.lcyh.util.v700.dmsg;
import cn.ss.dswp.lcyh.util.v700.dxml;
import cn.ss.dswp.lcyh.util.v700.smart;
import cn.ss.dswp.lcyh.util.v700.vt_uart;

public class Smart700 implements SmartIF {
    /**
     * Command codes go in byte 3 of each frame, and rx accepts only a reply whose byte 3 equals
     * the code sent. Each query code except QAIO is its setting code plus 0x80.
     */
    public static int SCENE = 0x01;
    public static int LIGHT = 0x02;
    public static int CURTAIN = 0x03;
    public static int AIR = 0x04;
    public static int FHEATER = 0x06;
    public static int WHEATER = 0x07;
    public static int POWER = 0x08;
    public static int ZIGBEE_MODE = 0x41;
    public static int ZIGBEE_RESET = 0x42;

    public static int QSCENE = 0x81;
    public static int QLIGHT = 0x82;
    public static int QCURTAIN = 0x83;
    public static int QAIR = 0x84;
    public static int QFHEATER = 0x86;
    public static int QWHEATER = 0x87;
    public static int QPOWER = 0x88;
    public static int QAIO = 0x85;

    /**
     * These hold the time of the last failed query per target, or 0 after a success. Light queries
     * need index below 20 and num below 8, curtain queries num below 2, and heater queries index
     * below 20, or the array access throws.
     */
    public static long scene_ts = 0;
    private static long light_ts[][] = new long[20][8];
    public static long curtain_ts[][] = new long[20][2];
    public static long fHeater_ts[] = new long[20];
    public static long wHeater_ts[] = new long[20];
    public static long power_ts = 0;


    /**
     * Holds the last I/O values seen by qAIO; it stays null until the first successful reply.
     */
    public static int io[];

    /**
     * Appends each vt_uart.rx(data, 40) read to rbuf until a whole frame is present, then copies
     * the payload into _data and returns its length, or returns -1. Each pass that reads nothing
     * or leaves the frame incomplete uses one of six retries. Byte 2 is the full frame length, so
     * 9 means three payload bytes at offsets 5 to 7; a length of 6 returns 0.
     */
    public int rx(int cmd, byte _data[]) {
        int r;

        byte rbuf[] = new byte[8192];
        byte[] data = new byte[256];
        int len;
        int index;
        int retry=6;
        int rLen = 0;

        do {
            r = vt_uart.rx(data, 40);

            if (r > 0) {

                for(int i=0;i<r;i++){
                    rbuf[i+rLen] = data[i];
                }
                rLen += r;
                if (rLen >= 6) {

                    // a bad header or checksum drops the buffer without using up a retry
                    if ((rbuf[0] != (byte) 0xAE) ||
                            (rbuf[1] != (byte) 0xD0) ||
                            (rbuf[3] != (byte) cmd) ||
                            (rbuf[4] != (byte) (2))) {
                        rLen=0;
                        continue;
                    }
                    len = rbuf[2] & 0xff;
                    if (len <= rLen) {

                        // data is reused as scratch for the running sum, which wraps modulo 256
                        // just as tx's checksum does.
                        data[len - 1] = 0;
                        for (index = 0; index < len - 1; index++) {
                            data[len - 1] += rbuf[index];
                        }
                        if (data[len - 1] == rbuf[len - 1]) {
                            len -= 6;
                            // The payload is clipped to the caller's buffer; every caller here
                            // passes 256 bytes.
                            if (_data.length < len) len = _data.length;
                            for (index = 0; index < len; index++) _data[index] = rbuf[index + 5];
                            return len;
                        }
                        rLen=0;
                        continue;
                    }
                }
            }

            retry--;
        }
        while (retry>0);
        return -1;
    }

    /**
     * The length byte counts the whole frame: for light, len 3 gives 9 and a 9-byte frame with its
     * checksum at offset 8. _data may be null only when len is 0, and len must stay at most 250 to
     * fit the buffer.
     */
    public void tx(int cmd, byte _data[], int len) {
        int index;
        byte data[] = new byte[256];

        data[0] = (byte) 0xAE;
        data[1] = (byte) 0xD0;
        data[2] = (byte) (len + 3 + 2 + 1);
        data[3] = (byte) (cmd);
        data[4] = (byte) 1;

        for (index = 0; index < len; index++) data[5 + index] = _data[index];

        data[len + 5] = 0;
        for (index = 0; index < len + 5; index++) data[len + 5] += data[index];

        vt_uart.tx(data, len + 5 + 1);
    }



    @Override
    public void scene(int id) {

        byte data[] = new byte[256];

        data[0] = (byte) (id);
        tx(SCENE, data, 1);
        rx(SCENE, data);

    }

    @Override
    public void qScene() {

        // Skips the query while under 20 s have passed since the last failure; because of
        // Math.abs, a stored time ahead of the clock also blocks.
        if (Math.abs(System.currentTimeMillis() - scene_ts) < (20000)) return;

        byte data[] = new byte[256];

        tx(QSCENE, null, 0);
        // One payload byte is needed; a shorter reply or -1 counts as a failure and starts the
        // wait.
        if (rx(QSCENE, data) >= 1) {
            smart.setScene(data[0]);
            scene_ts = 0;
        } else scene_ts = System.currentTimeMillis();

    }

    @Override
    public void light(int index, int num, int on) {

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (num);
        data[2] = (byte) (on);

        tx(LIGHT, data, 3);
        rx(LIGHT, data);

    }

    @Override
    public void qLight(int index, int num) {

        if (Math.abs(System.currentTimeMillis() - light_ts[index][num]) < (20000)) return;

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (num);

        tx(QLIGHT, data, 2);
        // The state comes from the third payload byte; the first two are not checked against index
        // and num.
        if (rx(QLIGHT, data) >= 3) {
            smart.setLight(index, num, data[2]);
            light_ts[index][num] = 0;
        } else light_ts[index][num] = System.currentTimeMillis();

    }

    @Override
    public void curtain(int index, int num, int on) {

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (num);
        data[2] = (byte) (on);

        tx(CURTAIN, data, 3);
        rx(CURTAIN, data);

    }

    @Override
    public void qCurtain(int index, int num) {

        if (Math.abs(System.currentTimeMillis() - curtain_ts[index][num]) < (20000)) return;

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (num);

        tx(QCURTAIN, data, 2);
        if (rx(QCURTAIN, data) >= 3) {
            // A reply value of 2 is not passed to smart, but it still counts as a success and
            // clears the wait.
            if (data[2] != (byte) 2)
                smart.setCurtain(index, num, data[2]);
            curtain_ts[index][num] = 0;
        } else curtain_ts[index][num] = System.currentTimeMillis();

    }

    @Override
    public void air(int index, int num, int mode) {

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (num);
        // A mode outside 0 to 3 leaves bytes 2 to 5 at 0, but the 6-byte payload is still sent.
        switch (mode) {
            case 0:
                data[2] = (byte) (1);
                data[3] = (byte) (3);
                data[4] = (byte) (0xFF);
                data[5] = (byte) (0xFF);
                break;

            case 1:
                data[2] = (byte) (1);
                data[3] = (byte) (3);
                data[4] = (byte) (4);
                data[5] = (byte) (0xFF);
                break;

            case 2:
                data[2] = (byte) (1);
                data[3] = (byte) (0);
                data[4] = (byte) (3);
                data[5] = (byte) (0xFF);
                break;

            case 3:
                data[2] = (byte) (0);
                data[3] = (byte) (0xFF);
                data[4] = (byte) (0xFF);
                data[5] = (byte) (0xFF);
                break;
        }

        tx(AIR, data, 6);
        rx(AIR, data);
    }

    @Override
    public void qAir(int index, int num) {

    }

    @Override
    public void qAIO(){
        byte data[] = new byte[256];

        int ret;
        // Sends nothing while vt_uart.eCtrl.enable is 0; there is no 20 s wait here.
        if(vt_uart.eCtrl.enable==0) return;

        tx(QAIO, null, 0);
        if((ret=rx(QAIO, data)) > 0){

            // The first reply only records a baseline, padding missing entries with 0, and posts
            // nothing.
            if(io == null) {
                io = new int[16];

                for(int i=0;i<16;i++) {
                    if (i < ret) io[i] = data[i];
                    else io[i] = 0;
                }
            }

            else{
                int _io[] = new int[16];
                Boolean upd = false;
                // Only the first ret entries, at most 16, are compared; later entries keep their
                // old values.
                if(ret>16) ret=16;
                for(int i = 0;i<ret;i++) {
                    if (io[i] != data[i]) {
                        _io[i] = data[i];
                        upd = true;
                    }
                    else _io[i] = 0x10;
                    io[i] = data[i];
                }

                if(upd == true){
                    dmsg msg = new dmsg();
                    dxml doc = new dxml();

                    // Posts one document to /security/io with mcu 1 and an io entry for each
                    // compared index.
                    doc.setInt("/params/mcu",1);
                    for(int i =0;i<ret;i++)
                        doc.setInt("/params/io"+i, _io[i]);
                    msg.to("/security/io",doc.toString());
                }
            }
        }


    }

    @Override
    public void zigbee_mode(int mode) {

        byte data[] = new byte[256];

        data[0] = (byte) (mode);

        tx(ZIGBEE_MODE, data, 1);
        rx(ZIGBEE_MODE, data);

    }

    @Override
    public void zigbee_reset() {

        byte data[] = new byte[256];

        tx(ZIGBEE_RESET, null, 0);
        rx(ZIGBEE_RESET, data);

    }

    @Override
    public void fHeater(int index, int pwr) {

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (pwr);

        tx(FHEATER, data, 2);
        rx(FHEATER, data);

    }

    @Override
    public void wHeater(int index, int pwr) {

        byte data[] = new byte[256];

        data[0] = (byte) (index);
        data[1] = (byte) (pwr);

        tx(WHEATER, data, 2);
        rx(WHEATER, data);

    }

    @Override
    public void power(int pwr) {

        byte data[] = new byte[256];

        data[0] = (byte) (pwr);

        tx(POWER, data, 1);
        rx(POWER, data);

    }

    @Override
    public void qFHeater(int index) {

        if (Math.abs(System.currentTimeMillis() - fHeater_ts[index]) < (20000)) return;

        byte data[] = new byte[256];

        data[0] = (byte) (index);

        tx(QFHEATER, data, 1);
        // The heater state is the second payload byte, so at least two bytes are needed.
        if (rx(QFHEATER, data) >= 2) {
            smart.setFHeater(index, data[1]);
            fHeater_ts[index] = 0;
        } else fHeater_ts[index] = System.currentTimeMillis();

    }

    @Override
    public void qWHeater(int index) {

        if (Math.abs(System.currentTimeMillis() - wHeater_ts[index]) < (20000)) return;

        byte data[] = new byte[256];

        data[0] = (byte) (index);

        tx(QWHEATER, data, 1);
        if (rx(QWHEATER, data) >= 2) {
            smart.setWHeater(index, data[1]);
            wHeater_ts[index] = 0;
        } else wHeater_ts[index] = System.currentTimeMillis();

    }

    @Override
    public void qPower() {

        if (Math.abs(System.currentTimeMillis() - power_ts) < (20000)) return;

        byte data[] = new byte[256];

        tx(QPOWER, null, 0);
        if (rx(QPOWER, data) >= 1) {
            smart.setPower(data[0]);
            power_ts = 0;
        } else power_ts = System.currentTimeMillis();

    }

}
