/*
 * A Callback that writes the response body to a file. On OkHttp's thread, parseNetworkResponse
 * streams the bytes to destFilePath in 8 KB chunks. It posts a progress update to the main thread
 * each time the whole-percent value changes. It returns the File, which RequestCall then passes to
 * onResponse.
 */
package cn.ss.dswp.lcyh.api.OkHttpUtils.callback;

import cn.ss.dswp.lcyh.api.OkHttpUtils.OkHttpUtils;
import cn.ss.dswp.lcyh.api.OkHttpUtils.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Saves the body to destFilePath (its folder is made if missing), reporting progress as it goes,
 * and answers that File. destFileName is the file's name, used in the log.
 */
public abstract class FileCallBack extends Callback<File>
{
    private final String destFilePath;
    private final String destFileName;

    public FileCallBack(String destFilePath, String destFileName)
    {
        this.destFilePath = destFilePath;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception
    {
        File file = new File(destFilePath);
        File dir = file.getParentFile();
        // If the folder still cannot be created, the FileOutputStream below throws, and
        // RequestCall sends that exception to onError.
        if (dir != null && !dir.exists()) dir.mkdirs();
        // contentLength is -1 when the server sends no length, so total stays -1 and every
        // progress value is 0.
        final long total = response.body().contentLength();
        long sum = 0;
        int last = -1;
        byte[] buf = new byte[8192];
        try (InputStream is = response.body().byteStream(); OutputStream os = new FileOutputStream(file))
        {
            int len;
            while ((len = is.read(buf)) != -1)
            {
                os.write(buf, 0, len);
                sum += len;
                // sum*100 is done in long, so large files do not overflow. For total 20000 and
                // reads of 8192, 8192 and 3616 bytes, progress goes 40 (819200/20000 = 40.96,
                // truncated), then 81, then 100.
                final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                // Reports only when the percent changes, so at most 101 updates are posted instead
                // of one per chunk. Because last starts at -1, the first chunk always reports.
                if (progress != last)
                {
                    last = progress;
                    // progress and total are final copies, so the posted lambda sees this chunk's
                    // values even though the loop moves on before the main thread runs it.
                    OkHttpUtils.getInstance().getDelivery().execute(() -> inProgress(progress, total, id));
                }
            }
        }
        // Logged after the try block, so it runs only once both streams are closed and the file is
        // complete.
        L.e(String.format("saved %s (%d bytes) to %s", destFileName, sum, file.getAbsolutePath()));
        return file;
    }
}
