/*
 * Mutable holder with a no-argument constructor and two string fields that start as null until
 * set.
 */
package cn.ss.dswp.lcyh.bean;

/**
 * One curtain row: its name and the frame prefix its level is appended to.
 */
public class CurtainBean {
    private String name;
    private String instruct;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstruct() {
        return instruct;
    }

    public void setInstruct(String instruct) {
        this.instruct = instruct;
    }
}
