/*
 * Base of the fluent request builders: it stores the url and headers. build() asks the subclass
 * for a Request.Builder carrying the method and body, adds the headers, and wraps the finished
 * Request in a RequestCall. The self-typed parameter T lets url and addHeader return the subclass,
 * so chained calls keep the subclass methods.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.builder;

import cn.ss.dswp.lcyh.api.OkHttpUtils.request.RequestCall;
import cn.ss.dswp.lcyh.api.OkHttpUtils.utils.Exceptions;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Collects the url and headers; subclasses give the method, query and body.
 */
@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder>
{
    protected String url;
    /**
     * Insertion-ordered. A repeated key keeps only its last value, so addHeader cannot send the
     * same header name twice.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();

    public T url(String url)
    {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String key, String val)
    {
        headers.put(key, val);
        return (T) this;
    }

    /**
     * The request without headers: url, method and body.
     */
    protected abstract Request.Builder request();

    public RequestCall build()
    {
        if (url == null) Exceptions.illegalArgument("url can not be null.");
        Request.Builder builder = request();
        // Headers are applied after request(), so subclasses never handle them.
        // Request.Builder.addHeader appends rather than replaces.
        for (Map.Entry<String, String> entry : headers.entrySet()) builder.addHeader(entry.getKey(), entry.getValue());
        return new RequestCall(builder.build());
    }
}
