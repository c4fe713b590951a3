/*
 * Wraps an Android Dialog that holds a progress layout: a message TextView and an ImageView given
 * to ImageAnimation with twelve netload frames at 50. The constructor builds the whole dialog with
 * the given style, and it ignores touches outside unless told otherwise. show and dismiss swallow
 * exceptions, and isShowing and setText guard against null fields.
 */
package com.wellebex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.ImageAnimation;
import com.wellebex.base.R;

public class MyProgressDialog {
    /**
     * Public, so ConstantDialog cancels this Dialog directly instead of going through dismiss.
     */
    public Dialog mDialog;
    private AnimationDrawable animationDrawable = null;
    private ImageAnimation imageAnimation;
    private TextView tvProgressMessage = null;

    public MyProgressDialog(Context context, String message) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.progress_view, null);
        this.tvProgressMessage = (TextView) view.findViewById(R.id.progress_message);
        this.tvProgressMessage.setText(message);
        ImageView imageView = (ImageView) view.findViewById(R.id.progress_view);
        int[] srcId = new int[]{R.drawable.netload_01,
                R.drawable.netload_02,
                R.drawable.netload_03,
                R.drawable.netload_04,
                R.drawable.netload_05,
                R.drawable.netload_06,
                R.drawable.netload_07,
                R.drawable.netload_08,
                R.drawable.netload_09,
                R.drawable.netload_10,
                R.drawable.netload_11,
                R.drawable.netload_12
        };
        imageAnimation = new ImageAnimation(imageView, srcId, 50);
        this.mDialog = new Dialog(context, R.style.dialog);
        this.mDialog.setContentView(view);
        this.mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        try {
            // Errors from show, such as a BadTokenException when the Activity behind the Context
            // is finishing, are ignored so showing the loader cannot crash the caller.
            this.mDialog.show();
        } catch (Exception e) {
            ;
        }

    }

    public void setCanceledOnTouchOutside(boolean hide) {
        if (this.mDialog != null) {
            this.mDialog.setCanceledOnTouchOutside(hide);
        }

    }

    public void dismiss() {
        try {
            // Checked first, so dismissing a dialog that is not showing does nothing.
            if (this.mDialog.isShowing()) {
                this.mDialog.dismiss();
            }
        } catch (Exception e) {
            ;
        }

    }

    public boolean isShowing() {
        return null != this.mDialog && this.mDialog.isShowing();
    }

    public void setText(String message) {
        if (this.tvProgressMessage != null) {
            this.tvProgressMessage.setText(message);
        }

    }
}
