/*
 * Serializable set of device capability values: a curtain flag, an integer airCondition, and a
 * lift-control flag, each with a plain getter and setter.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {
    private boolean isHasCurtain;
    private int airCondition = 0;
    /**
     * Starts true, while the curtain flag starts false and airCondition starts at 0.
     */
    private boolean isHasLiftControl = true;
    public boolean isHasCurtain() {
        return isHasCurtain;
    }

    public void setHasCurtain(boolean hasCurtain) {
        isHasCurtain = hasCurtain;
    }

    public int getAirCondition() {
        return airCondition;
    }

    public void setAirCondition(int airCondition) {
        this.airCondition = airCondition;
    }

    public boolean isHasLiftControl() {
        return isHasLiftControl;
    }

    public void setHasLiftControl(boolean hasLiftControl) {
        isHasLiftControl = hasLiftControl;
    }
}
