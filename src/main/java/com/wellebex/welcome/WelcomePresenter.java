/*
 * Supplies the welcome screen with its ad image from one of two sources. RequestAdImage sends a
 * packet request whose reply reaches onSuccess, which reads the image url and jump link and passes
 * them to getAdPicture. getAdPicture reuses the saved file when the url matches the last one
 * stored; otherwise it downloads, saves and decodes the image and hands the bitmap to setAdImg.
 * RequestCFWAdImage fetches a JSON reply over OkHttp and passes its image path and link to
 * setCFAdImg. Cache state lives in shared preferences under adPictureUrl, adPictureAddress and
 * jumpLink.
 */
package com.wellebex.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.wellebex.network.Retrofit.NetExecutor;
import com.wellebex.network.Retrofit.NetResultCallBack;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.packet.home.DownAdPicPacket;
import com.wellebex.packet.home.WelcomeAdPacket;
import com.wellebex.utils.HSLogUtils;
import com.wellebex.utils.HSSharedPreferencesUtils;
import com.wellebex.utils.OkHttpUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePresenter implements WelcomeContract.WelcomePresenter, NetResultCallBack {

    /**
     * 上下文对象
     */
    private Context context;

    private WelcomeContract.WelcomeView mView;

    private WelcomeAdPacket welcomeAdPacket;

    public WelcomePresenter(Context mContext, WelcomeContract.WelcomeView mView) {
        this.context = mContext;
        this.mView = mView;

        // Registering with the view here means the view already holds this presenter when start
        // calls onInitView, which asks it for ads.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.onInitView();
    }

    @Override
    public void RequestAdImage() {
        //  广告数据请求
        welcomeAdPacket = new WelcomeAdPacket();
        welcomeAdPacket.setHead(null);
        NetExecutor executor = new NetExecutor(welcomeAdPacket);
        // Registers this object as the listener for the packet's UUID before the request is sent.
        executor.registNotify(welcomeAdPacket.PACKET_UUID, this);
        executor.excute();
    }

    @Override
    public void RequestCFWAdImage() {
        OkHttpUtils.getEnqueue("https://app.newsportal.example/portal_app/portal_app/App.startUp.action", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the main thread, which is why the view posts its
                // image work to the main thread.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The image path is the value under key "1" in the first element of the
                        // icon array. A missing key throws JSONException, which is only logged, so
                        // the view is not called and its countdown runs on.
                        String path = jsonObject.getJSONArray("icon").getJSONObject(0).getString("1");
                        String url = jsonObject.getString("url");
                        mView.setCFAdImg(path, url);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unsuccessful replies are only closed; the view is not called, and the
                    // countdown decides what happens next.
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void onStart(String actionId) {

    }

    @Override
    public void onSuccess(String actonId, String data) {
        try {
            if (!TextUtils.isEmpty(data)) {
                // Any parse error, including a missing data, imgUrl or jumpLink key, is caught
                // below and leaves the view untouched.
                JSONObject objdata = (new JSONObject(data)).getJSONObject("data");
                if (null != objdata) {
                    String imgUrl = objdata.getString("imgUrl");
                    String jumpLink = objdata.getString("jumpLink");
                    // An empty image url skips the download, so the welcome screen simply counts
                    // down.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        getAdPicture(imgUrl, "adimage.jpg", jumpLink);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(String actionId, String msg) {

    }

    @Override
    public void onReqToken(String actionId, String data) {

    }

    public void getAdPicture(final String fileUrl, final String fileName, final String jumpLink) {
        String adPictureUrl = (String) HSSharedPreferencesUtils.getParam("adPictureUrl", "");
        // Example: if the stored adPictureUrl equals fileUrl, the saved file is decoded with no
        // network use. An empty saved path calls nothing on the view.
        if (adPictureUrl.equals(fileUrl)) {
            String localUrl = (String) HSSharedPreferencesUtils.getParam("adPictureAddress", "");
            if (!TextUtils.isEmpty(localUrl)) {
                Bitmap bitmap = BitmapFactory.decodeFile(localUrl);
                mView.setAdImg(bitmap);
            }
        } else {
            DownAdPicPacket packet = new DownAdPicPacket();
            RetrofitWrapper wrapper = new RetrofitWrapper(packet);
            NetServer mServer = wrapper.getServer();
            // map comes before observeOn, so the disk write and decode in map run on the new
            // thread with the request. Only the result is delivered on the main thread.
            mServer.downloadPicFromNet(fileUrl).subscribeOn(Schedulers.newThread()).//新建线程
                    map(new Function<ResponseBody, Bitmap>() {
                        @Override
                        public Bitmap apply(ResponseBody responseBody) throws Exception {
                            // The write goes to the app's external files directory under fileName,
                            // and the bitmap is decoded from that same path.
                            boolean writtenToDisk = writeResponseBodyToDisk(responseBody, fileName, fileUrl, jumpLink);
                            if (writtenToDisk) {
                                Bitmap bitmap = BitmapFactory.decodeFile(context.getExternalFilesDir(null) + File.separator + fileName);
                                return bitmap;
                            } else {
                                return null;
                            }
                        }
                    }).observeOn(AndroidSchedulers.mainThread()). //回调主线程
                    subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    // Delivered on the main thread, so the view may touch its image view directly.
                    mView.setAdImg(bitmap);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName, String fileUrl, String jumpLink) {
        try {
            // FileOutputStream replaces any earlier file of the same name. onSuccess always passes
            // adimage.jpg, so each new ad overwrites the last one.
            File futureStudioIconFile = new File(context.getExternalFilesDir(null) + File.separator + fileName);
            HSLogUtils.d("文件的保存地址为：" + context.getExternalFilesDir(null) + File.separator + fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks until read returns -1.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                // The cached url is cleared before writing, so getAdPicture never matches an
                // interrupted download as cached on a later launch.
                HSSharedPreferencesUtils.setParam("adPictureUrl", "");
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    HSLogUtils.d("file download: " + fileSizeDownloaded * 100 / fileSize);
                    HSLogUtils.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();

                // Path, url and link are stored only after a full copy and flush. The url is
                // written after the path, so a url match in getAdPicture implies the path was
                // saved.
                HSSharedPreferencesUtils.setParam("adPictureAddress", context.getExternalFilesDir(null) + File.separator + fileName);
                HSSharedPreferencesUtils.setParam("adPictureUrl", fileUrl);
                HSSharedPreferencesUtils.setParam("jumpLink", jumpLink);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                // Streams are closed in finally. An IOException from closing falls to the outer
                // catch and also returns false.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
