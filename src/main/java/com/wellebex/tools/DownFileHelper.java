/*
 * Downloads a file on a new thread and writes the response body to the external storage root under
 * the given name, showing progress in notification id 1. The request's base URL comes from the
 * static CheckUpdateManager.baseUrl, which the update dialogs set. On success it clears the
 * notifications, sends message 0 to the given handler and posts a completion toast. On failure it
 * clears them and posts a failure toast. The handler must be tied to a looper thread, since the
 * toasts are posted through it.
 */
package com.wellebex.tools;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.wellebex.mine.R;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.packet.mine.DownApkPacket;
import com.wellebex.utils.HSToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.NumberFormat;

import okhttp3.ResponseBody;

/**
 * 类描述： app 下载
 */
public class DownFileHelper {

    Context mContext;
    Handler handler;
    /**
     * Set by downFile and used by the observer callbacks on the download thread. A second downFile
     * on the same instance replaces them.
     */
    NotificationManager mNotifyManager;
    Notification.Builder builder;

    public DownFileHelper(Context context, Handler handler) {
        this.handler = handler;
        this.mContext = context;
    }

    /**
     * 下载安装包并在通知栏显示进度
     */
    @SuppressLint("NewApi")
    public void downFile(final String path, final String name) {
        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Bitmap btm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon);
        // From Android 8.0 on, a notification must name a channel, so channel "1" is created
        // before the builder uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "1";// The id of the channel.
            CharSequence name2 = "Channel1";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name2, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);
            mNotifyManager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(mContext, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.app_icon).setLargeIcon(btm)
                    .setTicker("正在下载...").setContentTitle("示例资讯").setAutoCancel(
                    true)
                    .build();
            mNotifyManager.notify(1, builder.build());
        } else {
            builder = new Notification.Builder(mContext);
            builder.setSmallIcon(R.drawable.ic_pulltorefresh_arrow).setLargeIcon(btm).setTicker(
                    "正在下载...").setContentTitle(
                    "示例资讯").setAutoCancel(true)
                    .build();
            mNotifyManager.notify(1, builder.build());
        }
        // Placeholder progress of 0 out of 100 until the body's length is known.
        builder.setContentText("正在准备下载，请稍后...");
        builder.setProgress(100, 0, false);
        mNotifyManager.notify(1, builder.build());
        DownApkPacket downApkPacket = new DownApkPacket(CheckUpdateManager.baseUrl);
        RetrofitWrapper retrofitWrapper = new RetrofitWrapper(downApkPacket);
        NetServer mServer = retrofitWrapper.getServer();
        // The body is streamed and written on the download thread; only the toasts go to the UI
        // thread, through handler.
        mServer.downloadPicFromNet(path).subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {
                    // Set when writing the file fails, so onComplete does not report success.
                    boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The total reported for the body, used as the progress maximum and
                            // the percentage base.
                            int fileLength = (int) responseBody.contentLength();
                            InputStream is = responseBody.byteStream();
                            FileOutputStream fos = null;
                            if (is != null) {
                                File file = new File(Environment.getExternalStorageDirectory().getPath(), name);
                                fos = new FileOutputStream(file);
                                // Each 1 KB read updates the notification with a fresh percentage.
                                byte[] b = new byte[1024];
                                int ch = -1;
                                int process = 0;
                                NumberFormat numberFormat = NumberFormat.getInstance();
                                // 设置精确到小数点后2位
                                numberFormat.setMaximumFractionDigits(2);
                                while ((ch = is.read(b)) != -1) {
                                    fos.write(b, 0, ch);
                                    process += ch;
                                    // Example: 512000 of 2048000 bytes gives 25. The format keeps
                                    // at most two decimals, so 1/3 of the file shows 33.33.
                                    String result = numberFormat.format((float) process / (float) fileLength * 100);
                                    builder.setContentText("下载进度：" + result + "%");
                                    builder.setProgress(fileLength, process, false);
                                    mNotifyManager.notify(1, builder.build());
                                }
                            }
                            if (fos != null) {
                                fos.flush();
                                fos.close();
                            }

                            builder.setProgress(fileLength, fileLength, false);
                            builder.setContentText("已经下载完成");
                            mNotifyManager.notify(1, builder.build());
                            // This removes every notification of the app, including the "done" one
                            // just posted.
                            mNotifyManager.cancelAll();
                            // Message 0 is what CheckUpdateManager's handler treats as ready to
                            // install.
                            handler.sendEmptyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Set before calling onError so that the onComplete that follows skips
                            // the success toast.
                            failed = true;
                            mNotifyManager.cancelAll();
                            onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached when the request itself fails, in which case onNext never
                        // ran.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                HSToast.showToast(mContext, "下载失败", Toast.LENGTH_SHORT);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        if (!failed) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    HSToast.showToast(mContext, "下载完成", Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                });

    }
}
