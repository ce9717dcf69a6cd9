/*
 * Base class a caller extends to receive one request's result. RequestCall drives it and passes
 * the same id to every step.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Steps of one request. parseNetworkResponse runs on OkHttp's thread for a 2xx response; the others
 * run on the main thread: onBefore, then inProgress while reading, then onResponse or onError, then
 * onAfter.
 */
public abstract class Callback<T>
{
    /**
     * Does nothing by default; override it to react before the request is sent.
     */
    public void onBefore(Request request, int id)
    {
    }

    /**
     * Runs after onResponse or after onError, so cleanup placed here runs once whichever way the
     * request ends.
     */
    public void onAfter(int id)
    {
    }

    /**
     * @param progress percent of total read so far (0-100)
     * @param total    body length in bytes, -1 if unknown
     */
    public void inProgress(int progress, long total, int id)
    {
    }

    /**
     * Anything this throws is handed to onError, and onResponse is then skipped.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
