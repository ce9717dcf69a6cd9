/*
 * Always throws IllegalArgumentException with msg formatted by String.format using params.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.utils;

public class Exceptions
{
    public static void illegalArgument(String msg, Object... params)
    {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
