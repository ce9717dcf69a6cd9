/*
 * Generic serializable wrapper holding an int Status, String Msg and MsgList, a payload Data of
 * type T, and a nested BaseBean d of the same type T; Data and d have getters but no setters in
 * this class.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    private int Status;
    private String Msg;
    private String MsgList;
    private T Data;
    public T getData() {
        return Data;
    }

    public BaseBean<T> getD() {
        return d;
    }

    private BaseBean<T> d;

    public Object getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public String getMsgList() {
        return MsgList;
    }

    public void setMsgList(String msgList) {
        MsgList = msgList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
