/*
 * Builds a PUT request with a body the caller supplies ready-made.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT of the given body.
 */
public class PutBuilder extends OkHttpRequestBuilder<PutBuilder>
{
    private RequestBody requestBody;

    public PutBuilder requestBody(RequestBody requestBody)
    {
        this.requestBody = requestBody;
        return this;
    }

    @Override
    protected Request.Builder request()
    {
        // OkHttp rejects PUT without a body, so requestBody must be set before build().
        return new Request.Builder().url(url).put(requestBody);
    }
}
