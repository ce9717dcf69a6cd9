/*
 * Builds a POST whose body is the given string sent with the given media type; both are read only
 * when build() runs.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of one string body of the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder>
{
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content)
    {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType)
    {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request.Builder request()
    {
        // In OkHttp 3 the string is encoded with the media type's charset. If the type names no
        // charset, "; charset=utf-8" is added and UTF-8 is used.
        return new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
    }
}
