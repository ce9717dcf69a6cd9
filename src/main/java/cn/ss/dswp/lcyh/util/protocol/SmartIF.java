/*
 * Device-control contract implemented by Smart600 and Smart700: setting methods for scenes,
 * lights, curtains, air units, heaters and power, zigbee mode and reset, plus q-prefixed status
 * queries.
 */
package cn.ss.dswp.lcyh.util.protocol;

public interface SmartIF {
    void scene(int key);
    void qScene();
    void light(int index, int num, int on);
    void qLight(int index, int num);
    void curtain(int index, int num, int on);
    void qCurtain(int index, int num);
    void air(int index, int num, int status);
    void qAir(int index, int num);
    void qAIO();

    void zigbee_mode(int mode);
    void zigbee_reset();

    void fHeater(int index, int pwr);
    void wHeater(int index, int pwr);
    void power(int pwr);
    void qFHeater(int index);
    void qWHeater(int index);
    void qPower();

}
