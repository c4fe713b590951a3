/*
 * A loading overlay that inflates a layout holding a frame animation, adds itself to a given
 * parent while the animation runs, and removes itself on stop, so being attached to a parent is
 * what counts as loading.
 */
package com.wellebex.winner.buss;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LoadingGifView extends RelativeLayout {
	private AnimationDrawable animationDrawable;
	private Context context;

	public LoadingGifView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	private void init(){
		View.inflate(context, R.layout.view_loading, LoadingGifView.this);
		ImageView loadingIv=(ImageView)findViewById(R.id.view_loading_iv);
		loadingIv.setImageDrawable(context.getResources().getDrawable(R.drawable.loading_anim));
		Drawable drawable = loadingIv.getDrawable();
		// If the drawable is not a frame animation, the field stays null, and both startLoading
		// and stopLoading then do nothing at all.
		if (drawable instanceof AnimationDrawable){
			animationDrawable=(AnimationDrawable)drawable;
		}
	}
	public void startLoading(ViewGroup parentView){
		if (animationDrawable!=null){
			// 当前组件已和parentView绑定，无需重复绑定
			if (LoadingGifView.this.getParent()==null){
				parentView.addView(LoadingGifView.this);
				animationDrawable.start();
			}
		}
	}
	public void stopLoading(ViewGroup parentView){
		if (animationDrawable!=null){
			animationDrawable.stop();
			parentView.removeView(LoadingGifView.this);
		}
	}
	public boolean isLoading(){
		// 父view不为空表示正在展示
		return LoadingGifView.this.getParent()!=null;
	}
}
