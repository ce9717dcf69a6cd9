/*
 * Integer event codes numbered 0 through 8 with no gaps or repeats, covering login, service start
 * and stop requests, air and environment data, and node and user info.
 */
package cn.ss.dswp.lcyh.data;

public class EventCode {

    public static final int EVENT_LOGIN = 0;
    public static final int EVENT_START_SERVICE = 1;

    public static final int EVENT_GET_AIR_DATA = 2;
    public static final int EVENT_GET_ENVIRONMENT_DATA = 3;
    public static final int EVENT_GET_NODE_USER_EXTRA_INFO = 4;
    public static final int EVENT_REQUEST_STOP_SERVICE = 5;
    public static final int EVENT_REQUEST_NODE_INFO = 6;
    public static final int EVENT_RECEIVE_NODE_INFO = 7;
    public static final int EVENT_RECEIVE_USER_INFO_PAGE_URL = 8;
}
