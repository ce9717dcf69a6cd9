/*
 * Wraps one built Request and runs it asynchronously on the shared client. execute posts onBefore
 * to the main thread, then enqueues the call. On success, the body is parsed on OkHttp's thread,
 * and onResponse then onAfter are posted to the main thread. A network failure, a non-2xx code or
 * a parse exception instead posts onError then onAfter. Timeouts set here apply only to this call,
 * through a derived client.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.request;

import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.api.OkHttpUtils.callback.Callback;
import cn.ss.dswp.lcyh.api.OkHttpUtils.utils.L;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request with optional timeouts (ms, 0 keeps the client's). execute() runs it on OkHttp's
 * dispatcher: parseNetworkResponse runs there, every other callback step on the main thread.
 */
public class RequestCall
{
    private final Request request;
    /**
     * All zero by default, which keeps the shared client's timeouts; values are in milliseconds.
     */
    private long connTimeOut, readTimeOut, writeTimeOut;

    public RequestCall(Request request)
    {
        this.request = request;
    }

    public RequestCall connTimeOut(long connTimeOut)
    {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public RequestCall readTimeOut(long readTimeOut)
    {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut)
    {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public <T> void execute(final Callback<T> callback)
    {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // newBuilder shares the original client's connection pool and dispatcher, so the per-call
        // client is cheap and the shared one is left unchanged. For example, readTimeOut(30000)
        // alone yields a 30 s read timeout with the shared connect and write timeouts.
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0)
        {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // The id is 0 for every call, so callbacks cannot tell concurrent requests apart by id.
        final int id = 0;
        final Executor delivery = OkHttpUtils.getInstance().getDelivery();
        L.e(request.method() + " " + request.url());
        // Posted before enqueue, so onBefore is queued on the main thread ahead of any result the
        // callbacks below post.
        delivery.execute(() -> callback.onBefore(request, id));
        client.newCall(request).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                sendFail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response)
            {
                // try-with-resources closes the response once parsing returns, so
                // parseNetworkResponse must read everything it needs before returning.
                try (Response r = response)
                {
                    // isSuccessful is true only for codes 200 to 299. A 404, for example, becomes
                    // an IOException naming the code and goes to onError without being parsed.
                    if (!r.isSuccessful())
                    {
                        sendFail(call, new IOException("request failed , response's code is : " + r.code()));
                        return;
                    }
                    // Parsed here, off the main thread, so slow work such as FileCallBack's file
                    // write does not block the UI.
                    final T result = callback.parseNetworkResponse(r, id);
                    delivery.execute(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e)
                {
                    // Any exception from parseNetworkResponse is reported the same way as a
                    // network failure.
                    sendFail(call, e);
                }
            }

            // Shared by every failure path, so each one ends with onError followed by onAfter,
            // both in a single task posted to the main thread.
            private void sendFail(Call call, Exception e)
            {
                delivery.execute(() -> {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                });
            }
        });
    }
}
