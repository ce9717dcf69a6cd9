/*
 * Declares binding id constants; only _all exists, fixed at 0.
 */
package cn.ss.dswp.lcyh;

public class BR {
  public static final int _all = 0;
}
