/*
 * Serializable weather record: temperature, humidity, info, wid, direct, power, aqi and date as
 * Strings, PM25 as a float, and ten nested beans that each carry a V and a Des string. Every field
 * is private with a plain getter and setter, and no method checks or converts what it stores, so a
 * caller reads back exactly the reference or number it set. The nested types are static and
 * Serializable so a whole WeatherBean, including the beans it points to, can go through Java
 * serialization.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

public class WeatherBean implements Serializable {
    /**
     * The readings are Strings, not numbers, so a caller that needs arithmetic must parse them
     * itself, and an unset field reads as null.
     */
    private String Temperature;
    private String Humidity;
    private String Info;
    private String Wid;
    private String Direct;
    private String Power;
    private String Aqi;
    /**
     * Each of these ten fields starts null; Java serialization writes a null field without
     * touching the nested class, but a non-null one needs that class to be Serializable.
     */
    private KongtiaoBean Kongtiao;
    private GuominBean Guomin;
    private ShushiduBean Shushidu;
    private ChuanyiBean Chuanyi;
    private DiaoyuBean Diaoyu;
    private GanmaoBean Ganmao;
    private ZiwaixianBean Ziwaixian;
    private XicheBean Xiche;
    private YundongBean Yundong;
    private DaisanBean Daisan;
    /**
     * Date is held as a String, so no date format is checked here.
     */
    private String Date;
    /**
     * A float defaults to 0.0, so a PM25 that was never set reads the same as a measured 0.
     */
    private float PM25;

    public float getPM25() {
        return PM25;
    }

    public void setPM25(float PM25) {
        this.PM25 = PM25;
    }

    public String getTemperature() {
        return Temperature;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field left unchanged.
     */
    public void setTemperature(String Temperature) {
        this.Temperature = Temperature;
    }

    public String getHumidity() {
        return Humidity;
    }

    public void setHumidity(String Humidity) {
        this.Humidity = Humidity;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getWid() {
        return Wid;
    }

    public void setWid(String Wid) {
        this.Wid = Wid;
    }

    public String getDirect() {
        return Direct;
    }

    public void setDirect(String Direct) {
        this.Direct = Direct;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String Power) {
        this.Power = Power;
    }

    public String getAqi() {
        return Aqi;
    }

    public void setAqi(String Aqi) {
        this.Aqi = Aqi;
    }

    /**
     * Returns the stored object itself, so changes the caller makes to it show in this WeatherBean
     * too.
     */
    public KongtiaoBean getKongtiao() {
        return Kongtiao;
    }

    public void setKongtiao(KongtiaoBean Kongtiao) {
        this.Kongtiao = Kongtiao;
    }

    public GuominBean getGuomin() {
        return Guomin;
    }

    public void setGuomin(GuominBean Guomin) {
        this.Guomin = Guomin;
    }

    public ShushiduBean getShushidu() {
        return Shushidu;
    }

    public void setShushidu(ShushiduBean Shushidu) {
        this.Shushidu = Shushidu;
    }

    public ChuanyiBean getChuanyi() {
        return Chuanyi;
    }

    public void setChuanyi(ChuanyiBean Chuanyi) {
        this.Chuanyi = Chuanyi;
    }

    public DiaoyuBean getDiaoyu() {
        return Diaoyu;
    }

    public void setDiaoyu(DiaoyuBean Diaoyu) {
        this.Diaoyu = Diaoyu;
    }

    public GanmaoBean getGanmao() {
        return Ganmao;
    }

    public void setGanmao(GanmaoBean Ganmao) {
        this.Ganmao = Ganmao;
    }

    public ZiwaixianBean getZiwaixian() {
        return Ziwaixian;
    }

    public void setZiwaixian(ZiwaixianBean Ziwaixian) {
        this.Ziwaixian = Ziwaixian;
    }

    public XicheBean getXiche() {
        return Xiche;
    }

    public void setXiche(XicheBean Xiche) {
        this.Xiche = Xiche;
    }

    public YundongBean getYundong() {
        return Yundong;
    }

    public void setYundong(YundongBean Yundong) {
        this.Yundong = Yundong;
    }

    public DaisanBean getDaisan() {
        return Daisan;
    }

    public void setDaisan(DaisanBean Daisan) {
        this.Daisan = Daisan;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    /**
     * Static, so it can be created without an enclosing WeatherBean, and Serializable, for the
     * reason given at the Kongtiao field.
     */
    public static class KongtiaoBean implements Serializable {
        private String V;
        private String Des;

        /**
         * Returns null until setV is called.
         */
        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    /**
     * Same V and Des shape as KongtiaoBean, but a distinct type, so a GuominBean cannot be passed
     * where a KongtiaoBean is expected.
     */
    public static class GuominBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    /**
     * No equals is defined, so equality is the default identity check; two ShushiduBeans with the
     * same V and Des are not equal.
     */
    public static class ShushiduBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    public static class ChuanyiBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    /**
     * Both strings start null and stay null unless their setters are called.
     */
    public static class DiaoyuBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    public static class GanmaoBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    /**
     * Setting V does not affect Des; each setter replaces one field only.
     */
    public static class ZiwaixianBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    public static class XicheBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    public static class YundongBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }

    /**
     * Last of the ten V and Des beans; adding another means a new class, a field, and a getter and
     * setter pair in WeatherBean.
     */
    public static class DaisanBean implements Serializable {
        private String V;
        private String Des;

        public String getV() {
            return V;
        }

        public void setV(String V) {
            this.V = V;
        }

        public String getDes() {
            return Des;
        }

        public void setDes(String Des) {
            this.Des = Des;
        }
    }
}
