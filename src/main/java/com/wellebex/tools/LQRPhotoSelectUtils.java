/*
 * Runs a photo pick through the host activity's result flow. takePhoto or selectPhoto starts a
 * request, and the host forwards each result to attachToActivityForResult. That call either
 * finishes through the listener or, when cropping is on, starts a crop request whose result comes
 * back the same way. The file and uri fields carry state between a start call and its result, so
 * the same instance must receive the result it started.
 */
package com.wellebex.tools;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.wellebex.utils.CommonTools;

import java.io.File;

/**
 * 拍照或从相册选图，可选裁剪；结果在宿主 Activity 的 onActivityResult 里交给
 * attachToActivityForResult，最后通过 PhotoSelectListener.onFinish 回调图片文件和 uri。
 */
public class LQRPhotoSelectUtils {

    /**
     * Distinct request codes let attachToActivityForResult tell the three results apart, so the
     * host must pass results carrying these codes through.
     */
    public static final int REQ_TAKE_PHOTO = 20001;
    public static final int REQ_SELECT_PHOTO = 20002;
    public static final int REQ_ZOOM_PHOTO = 20003;

    private Activity mActivity;
    private PhotoSelectListener mListener;
    private boolean mShouldCrop;
    // 拍照的输出（也是裁剪的输入）
    private File mInputFile;
    private Uri mInputUri;
    // 裁剪的输出
    private File mOutputFile;
    private Uri mOutputUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        mActivity = activity;
        mListener = listener;
        mShouldCrop = shouldCrop;
    }

    /**
     * 拍照，照片存到外部存储的 photo 目录
     */
    public void takePhoto() {
        mInputFile = newPhotoFile("photo_");
        // 7.0 起是 FileProvider 的 content uri，并授予写入权限
        mInputUri = CommonTools.uriForOtherApps(mActivity, mInputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app needs write access to store the photo at mInputUri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mInputUri);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * 从相册选图
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /**
     * 在宿主 Activity 的 onActivityResult 中调用；取消或别的请求码不处理
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result ends the flow silently, and the listener is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (mShouldCrop) {
                    // The crop reads the same uri the camera has just written to.
                    zoomPhoto(mInputUri);
                } else {
                    mListener.onFinish(mInputFile, mInputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                // A reply with no uri produces no callback.
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                if (mShouldCrop) {
                    zoomPhoto(uri);
                } else {
                    // getFile returns null for a content uri with no matching row, so onFinish can
                    // receive a null file.
                    mListener.onFinish(getFile(uri), uri);
                }
                break;
            case REQ_ZOOM_PHOTO:
                mListener.onFinish(mOutputFile, mOutputUri);
                break;
            default:
                break;
        }
    }

    /**
     * 调系统裁剪，1:1，结果写到新文件
     */
    private void zoomPhoto(Uri inputUri) {
        mOutputFile = newPhotoFile("crop_");
        mOutputUri = Uri.fromFile(mOutputFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 fix a square crop box, and outputX and outputY scale the result
        // to 400 by 400 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        // With return-data false, the cropped image is written to EXTRA_OUTPUT rather than sent
        // back as a bitmap in the reply.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private File newPhotoFile(String prefix) {
        File dir = new File(Environment.getExternalStorageDirectory(), "photo");
        // mkdirs creates the folder if it is absent; the false it returns when the folder already
        // exists does no harm.
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * 相册返回的 uri 对应的文件：file uri 直接取路径，content uri 查媒体库的 DATA 列
     */
    private File getFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = null;
        // Only the first row's DATA column is read, and the cursor is closed whether or not a row
        // was found.
        Cursor cursor = mActivity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path == null ? null : new File(path);
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
