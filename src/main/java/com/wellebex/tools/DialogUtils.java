/*
 * Shows a one-button message dialog: the cancel button and divider of the base layout are hidden,
 * the confirm button is tinted, and tapping confirm dismisses it. A null context shows nothing.
 */
package com.wellebex.tools;

import android.content.Context;
import android.view.View;

import com.wellebex.mine.R;
import com.wellebex.widget.HsDialog.BaseDialog;

/**
 * 类描述： dialog 只显示message 信息的类
 *
 */
public class DialogUtils {
    public static void showMessage(Context context, String message) {
        if (context != null) {
            // Both buttons are listened to, but only confirm is handled because cancel is hidden
            // below.
            final BaseDialog baseDialog = new BaseDialog(context, R.layout.dialog_base_layout, new int[]{
                    R.id.dialog_cancel, R.id.dialog_sure
            });
            baseDialog.show();
            baseDialog.setColor(context, R.id.base_dialog_title, R.color._000000_100);
            baseDialog.setMessage(R.id.base_dialog_content, message);
            baseDialog.setColor(context, R.id.dialog_sure, R.color._2388F0);
            baseDialog.hideView(R.id.dialog_cancel);
            baseDialog.hideView(R.id.dialog_line);
            baseDialog.setOnCenterItemClickListener(new BaseDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(BaseDialog dialog, View view) {
                    //点击事件的实现
                    if (view.getId() == R.id.dialog_sure) {
                        baseDialog.dismiss();
                    }
                }
            });
        }
    }
}
