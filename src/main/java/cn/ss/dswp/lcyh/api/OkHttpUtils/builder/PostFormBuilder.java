/*
 * Builds a POST whose body depends on whether files were added. With none, the params become an
 * application/x-www-form-urlencoded FormBody. With any, every param and file becomes one part of a
 * multipart/form-data body. Params and files keep their insertion order and are read only when
 * build() calls request().
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST of form params: form-encoded, or multipart/form-data (params as parts) once a file is added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder>
{
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry is {part name, file name sent in the part, File on disk}, and request() casts the
     * entries back in that order.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addParams(String key, String val)
    {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file)
    {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    protected Request.Builder request()
    {
        RequestBody body;
        // The choice turns on files, not params, so a builder with no params and no files still
        // posts an empty form body.
        if (files.isEmpty())
        {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) form.add(entry.getKey(), entry.getValue());
            body = form.build();
        } else
        {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) multipart.addFormDataPart(entry.getKey(), entry.getValue());
            for (Object[] f : files)
            {
                // Looks up the content type from the file name's extension through the JVM's
                // file-name map. For example, "photo.png" typically maps to "image/png". An
                // unknown extension gives null, which falls back to application/octet-stream.
                String type = URLConnection.getFileNameMap().getContentTypeFor((String) f[1]);
                multipart.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), (File) f[2]));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
