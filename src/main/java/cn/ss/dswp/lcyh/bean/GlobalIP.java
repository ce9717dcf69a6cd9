/*
 * Holds one ip string inside a nested Data object reached through the public data field.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

public class GlobalIP implements Serializable {
    public Data data;

    public class Data implements Serializable {
        public String ip;
    }
}
