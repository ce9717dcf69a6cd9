/*
 * Empty class with no members; nothing in it runs or holds state.
 */
package cn.ss.dswp.lcyh;

public class DataBindingTriggerClass {

}
