/*
 * Shows centred toasts through one shared Toast whose text and duration are replaced on each call.
 * For durations other than LONG, a posted Runnable cancels the toast after 2000 ms. The
 * String-only overload instead makes a new toast from the configured global Context.
 */
package com.wellebex.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.wellebex.config.HsConfiguration;

/**
 * 描述：toast的相关描述
 */
public class HSToast {
    private static Handler mhandler = new Handler();
    private static Runnable r = new Runnable() {

        public void run() {
            mToast.cancel();
        }
    };
    private static Toast mToast;

    /**
     * 显示toast
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void showToast(Context context, String message, int duration) {
        if (context != null) {
            // Removing the pending cancel first keeps an earlier timer from cutting the new
            // message short.
            mhandler.removeCallbacks(r);
            if (mToast != null) {
                mToast.setText(message);
                mToast.setDuration(duration);
            } else {
                // Built from the application Context, so the shared Toast does not keep the
                // Activity passed in.
                mToast = Toast
                        .makeText(context.getApplicationContext(), message, duration);
            }
            //居中显示
            mToast.setGravity(Gravity.CENTER, 0, 0);
            if (duration != Toast.LENGTH_LONG) {
                mhandler.postDelayed(r, 2000);
            }
            mToast.show();
        }
    }

    /**
     * 显示短时间的toast
     *
     * @param context
     * @param message
     */
    public static void showToastShort(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示比较长时间的toast
     *
     * @param context
     * @param message
     */
    public static void showToastLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 显示toast
     *
     * @param context
     * @param resId
     * @param duration
     */
    public static void showToast(Context context, int resId, int duration) {
        showToast(context, context.getString(resId), duration);
    }

    /**
     * 使用全局context显示toast
     * @param msg
     */
    public static void showToast(String msg){
        // Duration depends on CommonTools.isNotificationEnabled: SHORT when it reports true, LONG
        // otherwise.
        if (CommonTools.isNotificationEnabled(HsConfiguration.getInstance().getContext())){

            Toast.makeText(HsConfiguration.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();

        }else {
            Toast.makeText(HsConfiguration.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
