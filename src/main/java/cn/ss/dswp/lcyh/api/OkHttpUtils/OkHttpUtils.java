/*
 * Process-wide holder for one OkHttpClient and a main-thread executor, plus static factories for
 * the four request builders. A builder produces a RequestCall, and its execute reads both the
 * client and the delivery executor through getInstance. Every request therefore shares one client
 * and its connection pool, and every callback reaches the UI through the same path.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils;

import android.os.Handler;
import android.os.Looper;

import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.GetBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.PostFormBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.PostStringBuilder;
import cn.ss.dswp.lcyh.api.OkHttpUtils.builder.PutBuilder;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Entry point: one shared OkHttpClient (it follows the JVM proxy settings) and the builders.
 */
public class OkHttpUtils
{
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Runs each task on the Android main thread, posted in order.
     */
    private final Executor mDelivery = command -> new Handler(Looper.getMainLooper()).post(command);

    public static OkHttpUtils getInstance()
    {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null)
        {
            synchronized (OkHttpUtils.class)
            {
                if (mInstance == null) mInstance = new OkHttpUtils();
            }
        }
        return mInstance;
    }

    public Executor getDelivery()
    {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient()
    {
        return mOkHttpClient;
    }

    /**
     * Each call returns a fresh builder, because builders hold per-request state.
     */
    public static GetBuilder get()
    {
        return new GetBuilder();
    }

    public static PostFormBuilder post()
    {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString()
    {
        return new PostStringBuilder();
    }

    public static PutBuilder put()
    {
        return new PutBuilder();
    }
}
