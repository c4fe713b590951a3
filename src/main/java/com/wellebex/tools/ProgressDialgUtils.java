/*
 * Holds one cancelable ProgressDialog. createProDialog must run first, or show and hide do
 * nothing. restDialog drops the reference without dismissing, so a showing dialog stays on screen
 * and can no longer be hidden here.
 */
package com.wellebex.tools;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * dialog 可取消
 */
public class ProgressDialgUtils {
    ProgressDialog mProgressDialog;

    public void createProDialog(Context context, String msg) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
    }

    public void showProDialog() {
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    public void hideProDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    public void restDialog() {
        if (mProgressDialog != null)
            mProgressDialog = null;
    }


}
