/*
 * Shows a text file given by URL, downloading it to external storage first when no local copy
 * exists. onHsCreate reads the "txtUrl" and "baseUrl" extras, finds the views and starts the
 * permission check. Once write permission is held, or on versions before M where no runtime check
 * is made, dealwithTxt derives a local file name from the URL. It then either opens the cached
 * file or downloads it through a Retrofit server built from baseUrl. The response body is copied
 * to disk on a separate thread, which passes the file back to the main thread through mFile and
 * handler; openWord then reads it into textView.
 */
package com.wellebex.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.base.HsAbstractActivity;
import com.wellebex.mine.R;
import com.wellebex.network.Retrofit.NetServer;
import com.wellebex.network.Retrofit.RetrofitWrapper;
import com.wellebex.packet.xinpi.DownPdfPacket;
import com.wellebex.tools.PermissionHelper;
import com.wellebex.utils.HSToast;
import com.wellebex.utils.StringUtils;
import com.wellebex.winner.um.StatisticsUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

public class OpenTxtActivity extends HsAbstractActivity {

    /**
     * Both URLs come from the launching intent; getStringExtra returns null when an extra is
     * missing.
     */
    String txtUrl = "";
    String baseUrl = "";
    PermissionHelper permissionHelper;
    String[] mPermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Local name without its extension, shared by the cache check and the download thread.
     */
    String fileName = "";
    TextView textView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_opentxt_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.umOnResume(this, "OpenTxtActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.umOnPause(this, "OpenTxtActivity");
    }

    @Override
    protected void onHsCreate() {
        Intent intentto = getIntent();
        txtUrl = intentto.getStringExtra("txtUrl");
        baseUrl = intentto.getStringExtra("baseUrl");
        textView = (TextView) findViewById(R.id.txt_text);
        // The progress bar is looked up in the content view. It is hidden only once the text is
        // shown or the request fails.
        progressBar = (ProgressBar) content.findViewById(R.id.load_progressbar);

        // Loading starts only from here or from the permission callback, so nothing is loaded
        // before write permission is available.
        permissionsCheck();
    }

    TextView titleTV;
    ImageView leftBackIV;

    @Override
    protected void onHsTitleCreate() {
        titleTV = (TextView) title.findViewById(R.id.tv_title);
        leftBackIV = (ImageView) title.findViewById(R.id.iv_title_left_opt);
        titleTV.setText("TXT详情");
        leftBackIV.setImageResource(R.drawable.back_image);
        leftBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void permissionsCheck() {
        permissionHelper = new PermissionHelper(this);
        // On M and later, a missing permission triggers a request with code 1, and loading waits
        // for onRequestPermissionsResult; otherwise the text is loaded at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否权限获取成功
            if (!permissionHelper.checkPermissionAllGranted(mPermissionList)) {
                permissionHelper.requestPermissionAllGranted(
                        mPermissionList, 1);
            } else {
                dealwithTxt(txtUrl);
            }
        } else {
            dealwithTxt(txtUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result is checked, which matches the single entry in
                // mPermissionList; if it is denied, nothing is loaded.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dealwithTxt(txtUrl);
                }
                break;
        }
    }

    private void dealwithTxt(String pathUrl) {
        if (!TextUtils.isEmpty(pathUrl)) {
            String str = StringUtils.parseName(pathUrl);
            // If no name can be parsed from the URL, the method returns without loading anything.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // The split takes a regex, so "\\." matches a literal dot, and everything from the
            // first dot on is dropped: "notice.v2.txt" gives "notice".
            fileName = str.split("\\.")[0];
        }
        final String SDPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/txts/";

        final File file = new File(SDPath, fileName);
        // A file with the same name already on disk is shown without contacting the network, so
        // the name alone decides whether the cached copy is reused.
        if (file.exists()) {
            openWord(file);
        } else {
            DownPdfPacket downPdfPacket = new DownPdfPacket(baseUrl);
            RetrofitWrapper wrapper = new RetrofitWrapper(downPdfPacket);
            NetServer mServer = wrapper.getServer();
            // The request runs on a new thread and its callbacks arrive on the main thread. onNext
            // therefore moves the stream copy to its own thread, keeping the body read and the
            // disk writes off the main thread.
            mServer.downloadPicFromNet(pathUrl)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(final ResponseBody responseBody) {
                            new Thread() {
                                @Override
                                public void run() {
                                    InputStream is = null;
                                    byte[] buf = new byte[2048];
                                    int len = 0;
                                    FileOutputStream fos = null;
                                    File file = null;
                                    try {
                                        is = responseBody.byteStream();
                                        // OkHttp reports -1 when the length is unknown; total is
                                        // used only for the logged progress value.
                                        long total = responseBody.contentLength();
                                        File dir = new File(SDPath);
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        file = new File(SDPath, fileName);
                                        if(!file.exists()){
                                            boolean isCreate= file.createNewFile();
                                            Log.d("mkdir", "call: "+isCreate);
                                        }
                                        fos = new FileOutputStream(file);
                                        long sum = 0;
                                        while ((len = is.read(buf)) != -1) {
                                            fos.write(buf, 0, len);
                                            sum += len;
                                            // Logged only; for example, after 1024 of 4096 bytes
                                            // this gives (int)(0.25 * 100) = 25.
                                            int progress = (int) (sum * 1.0f / total * 100);
                                            Log.d("h_bl", "progress=" + progress);
                                        }
                                        fos.flush();
                                        // 下载完成
                                        Log.d("h_bl", "文件下载成功");
                                        // mFile is written on the worker thread and read in
                                        // handleMessage. The message is sent after this
                                        // assignment, so the handler sees the finished file.
                                        mFile = file;
                                        Message message = new Message();
                                        // 273 is only a code shared with handleMessage, which
                                        // ignores every other value.
                                        message.what = 273;
                                        handler.sendMessage(message);
                                    } catch (Exception e) {
                                        // A failed write is logged and the partial file deleted,
                                        // so a later visit downloads it again. The progress bar
                                        // stays and no toast is shown.
                                        Log.d("h_bl", "文件下载失败");
                                        if (file != null) {
                                            file.delete();
                                        }
                                    } finally {
                                        // Both streams are closed whether the copy succeeded or
                                        // failed, and errors while closing are ignored.
                                        try {
                                            if (is != null)
                                                is.close();
                                            if (fos != null)
                                                fos.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                }
                            }.start();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request hides the progress bar and shows a toast, unlike a
                            // failed write inside onNext.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            HSToast.showToastShort(OpenTxtActivity.this, "文件下载失败");
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private File mFile;
    /**
     * Built with the no-argument constructor while the activity is created, so messages are
     * handled on the main thread, where openWord may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 273) {
                if (mFile != null) {
                    openWord(mFile);
                }
            }
        }
    };

    /**
     * Reads the whole file on the calling thread, hides the progress bar, and shows the text with
     * each "<br>" turned into a newline. An empty result leaves the text view unchanged.
     */
    private void openWord(File file) {
        String content = getString(file);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            content = content.replace("<br>", "\n");
            textView.setText(content);
        }
    }

    /**
     * Reads the file as UTF-8 and appends "\n" after every line, so a non-empty result always ends
     * with a newline. Read errors are printed, and whatever was read so far is returned; a file
     * that cannot be opened gives "".
     */
    public static String getString(File file) {
        InputStreamReader inputStreamReader = null;
        InputStream instream = null;
        try {
            instream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(instream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStreamReader == null) {
            return "";
        }
        // The BufferedReader wraps the UTF-8 reader, so readLine splits on line terminators and
        // drops them before the explicit "\n" is appended.
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (inputStreamReader != null)
                inputStreamReader.close();
            if (instream != null)
                instream.close();
            if (reader != null)
                reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Used by onHsCreate, onError and openWord; the last two check it for null before hiding it.
     */
    ProgressBar progressBar;

}
