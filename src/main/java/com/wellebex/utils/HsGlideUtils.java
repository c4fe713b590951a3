/*
 * Loads images into ImageViews through Glide with placeholder and error drawables and no
 * animation, and can clear Glide's disk cache.
 */
package com.wellebex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.wellebex.base.R;

/**
 * 描述：图片加载显示
 */
public class HsGlideUtils {
    /**
     *
     * @param context
     * @param path
     * @param palceId 默认图片
     * @param errorId 错误的图片
     * @param imageView
     */
    public static void showImage(Context context,String path,int palceId,int errorId,ImageView imageView){
        //必须在主线程上
        if (Util.isOnMainThread()) {
            // Requests are built only on the main thread. Calls from any other thread are dropped,
            // and the view keeps its current image.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(palceId)
                    .dontAnimate()
                    .error(errorId);

            Glide.with(context)
                    .load(path)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 展示网络图片
     * @param context
     * @param path
     * @param imageView
     */
    public static void showImage(Context context,String path,ImageView imageView){
        showImage(context,path,R.drawable.zx_errer_iamge,R.drawable.zx_errer_iamge,imageView);
    }

    /**
     * 删除磁盘缓存
     * @param mContext
     */
    public static void clearDiskCache(Context mContext) {
        // Glide's clearDiskCache does blocking file work and must be called off the main thread.
        Glide.get(mContext).clearDiskCache();
    }
}
