/*
 * Counts down for a verification-code button. onPreExecute disables the TextView and shows 59s,
 * the background loop publishes 58 down to 0 once per second, and onPostExecute re-enables it with
 * the original prompt. setTextView must be called before execute, since every callback uses
 * mTextView.
 */
package com.wellebex.tools;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.TextView;

import com.wellebex.config.HsConfiguration;
import com.wellebex.mine.R;

/**
 * 获取验证码倒计时
 */
public class TimeCount extends AsyncTask {
    private TextView mTextView;

    @Override
    protected Object doInBackground(Object[] params) {
        // 59 one-second steps, so the label runs 59, 58, down to 0 over about 59 seconds.
        for (int i = 58; i >= 0; i--) {
            SystemClock.sleep(1000);
            publishProgress(i);
        }
        return null;
    }


    @Override
    protected void onProgressUpdate(Object[] values){
        String str = "重新获取" + values[0] + "s";
        mTextView.setText(str);
    }


    @Override
    protected void onPreExecute() {
        //执行前getCode 设置
        mTextView.setText("重新获取59s");
        mTextView.setTextColor(HsConfiguration.getInstance().getContext().getResources().
                getColor(R.color.secondary_info));
        mTextView.setFocusable(false);
        mTextView.setEnabled(false);
    }

    @Override
    protected void onPostExecute(Object o) {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(HsConfiguration.getInstance().getContext().getResources().
                getColor(R.color._328deb));
        mTextView.setFocusable(true);
        mTextView.setEnabled(true);
    }

    @Override
    protected void onCancelled() {
        // After a cancel, AsyncTask calls this instead of onPostExecute, so the view stays
        // disabled with its last countdown text.
        mTextView = null;
    }


    public void setTextView(TextView textView) {
        mTextView = textView;
    }
}
