/*
 * Hands an announcement file to an OnFileListener, either at once from the notices directory on
 * external storage or after downloading it there. The download uses a Retrofit service built from
 * DownPdfPacket and runs on the io scheduler. It is streamed into a .part file, renamed to the
 * final name, and delivered on the main thread. Errors are only printed.
 */
package com.wellebex.info.info_publish.hs_pdf.pdf.util;

import android.os.Environment;

import com.wellebex.info.info_publish.hs_pdf.pdf.listener.OnFileListener;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.packet.xinpi.DownPdfPacket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 公告文件的本地存储：文件已在 SD 卡 notices/ 下就直接用，否则从 url 下载到那里再用
 */
public class FileUtils {

    /**
     * Not instantiable; everything goes through the static method.
     */
    private FileUtils() {
    }

    /**
     * @param baseUrl  下载用的根地址（url 是完整地址时以 url 为准）
     * @param url      文件地址
     * @param fileName 本地文件名
     * @param listener 在主线程收到本地文件；下载失败时不回调
     * @throws IOException 存放目录建不出来
     */
    public static void fileFromLocalStorage(String baseUrl, String url, String fileName, final OnFileListener listener) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "notices");
        final File file = new File(dir, fileName);
        // On a cache hit the listener runs synchronously on the caller's thread, before this
        // method returns.
        if (file.exists()) {
            listener.setFile(file);
            return;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // 先写到 .part，下载完整了才改名，下载中断不会留下半个文件被当成缓存
        final File part = new File(dir, fileName + ".part");
        new RetrofitWrapper(new DownPdfPacket(baseUrl)).getServer().downloadPicFromNet(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        InputStream is = body.byteStream();
                        OutputStream os = new FileOutputStream(part);
                        try {
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                os.write(buf, 0, len);
                            }
                        } finally {
                            os.close();
                            is.close();
                        }
                        // After the rename, file.exists() is true, so later calls take the cached
                        // path.
                        if (!part.renameTo(file)) {
                            throw new IOException("cannot rename " + part);
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File f) {
                        listener.setFile(f);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A failed download is only logged; the listener is never called and the
                        // caller gets no signal.
                        e.printStackTrace();
                    }
                });
    }
}
