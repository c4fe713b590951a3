/*
 * Downloads a URL into a file on the calling thread using one shared OkHttp client. It streams the
 * body in 8 KB chunks and reports whole-number progress to the listener only when the value
 * changes.
 */
package com.wellebex.cfw.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（同步，在调用线程执行）
 */
public class DownloadUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public interface DownloadListener {
        /** 进度变化时回调，percent 为 0~100 */
        void downloading(int percent);

        /** 文件已完整写入 */
        void downloaded();
    }

    /**
     * 把 url 的内容写到 destFile。失败（网络错误、非 2xx 应答）时抛出 IOException，不回调 downloaded
     */
    public static void download(String url, File destFile, DownloadListener listener) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("下载失败: " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow. With total 20000 and 8192
                        // bytes read so far, percent is 40.
                        int percent = (int) (done * 100 / total);
                        // 只在百分比变化时通知，免得通知栏刷新过多
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.downloading(percent);
                        }
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            // Closing the response also releases the body stream read above.
            response.close();
        }
        // Reached only when nothing above threw, after both the file and the response are closed.
        listener.downloaded();
    }
}
