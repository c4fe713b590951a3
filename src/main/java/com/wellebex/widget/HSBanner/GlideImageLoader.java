/*
 * Loads an image path into an ImageView with Glide, center-cropped and without animation, showing
 * one drawable both while loading and on error.
 */
package com.wellebex.widget.HSBanner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.Util;
import com.wellebex.widget.R;

public class GlideImageLoader implements BannerLayout.ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView target) {
        // A load starts only on the main thread; on any other thread the call returns without
        // doing anything.
        if (Util.isOnMainThread()) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.baner_errer_iamge)
                    .dontAnimate()
                    .error(R.drawable.baner_errer_iamge);
            Glide.with(context).load(path).apply(options).into(target);
        }
    }
}
