/*
 * Builds a GET request whose query string is the url's own query followed by the added params, in
 * insertion order.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET; the params are appended to the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder>
{
    /**
     * Insertion-ordered. Adding the same key again replaces its value but keeps its first
     * position, so each key appears once in the query.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val)
    {
        params.put(key, val);
        return this;
    }

    @Override
    protected Request.Builder request()
    {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
