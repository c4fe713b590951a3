/*
 * Shows a full-screen version-update dialog that fills in the release remark and version text from
 * a VersionUpdateModle and forwards every button click to the UpdateDialogInterface given at
 * construction. Views are looked up in onCreate, which runs during the first show(), while
 * setVersionUpdatemodle posts its text update to the supplied handler, so the dialog must exist
 * before that posted task runs. The caller can hide the continue area and the close button.
 */
package com.wellebex.cfw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cfbond.cfw.R;
import com.wellebex.cfw.interfaces.UpdateDialogInterface;
import com.wellebex.cfw.modle.VersionUpdateModle;

public class VersionUpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private VersionUpdateModle modle;
    private ImageView closeButton;
    private Button updateBtn;
    private Handler handler;
    private TextView updateTv;
    private TextView versionCode;
    private Button continueUsetn;
    private RelativeLayout continueUsetnBackGround;
    private UpdateDialogInterface updateDialogInterface;
    private RelativeLayout useBtnBackground;

    public VersionUpdateDialog(@NonNull Context context, UpdateDialogInterface updateDialogInterface) {
        // The WinnerDialog style serves both as the dialog theme here and as the window animation
        // style in show().
        super(context, R.style.WinnerDialog);
        this.context = context;
        this.updateDialogInterface = updateDialogInterface;
    }

    public void setVersionUpdatemodle(VersionUpdateModle versionUpdatemodle, Handler handler) {
        this.modle = versionUpdatemodle;
        this.handler = handler;
        // The text is set when the handler runs this task, not now; updateTv and versionCode stay
        // null until onCreate has run, so the dialog must have been shown before the task
        // executes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateTv.setText(modle.getRemark());
                versionCode.setText(modle.getVersion());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.version_update_dialog);

        updateTv = findViewById(R.id.update_tv);
        closeButton = findViewById(R.id.close_update_dialog_button);
        versionCode = findViewById(R.id.version_code);
        continueUsetn = findViewById(R.id.continue_use_btn);
        continueUsetnBackGround = findViewById(R.id.continue_use_btn_background);
        // Same view id as the line above, so both fields refer to one container.
        useBtnBackground = findViewById(R.id.continue_use_btn_background);
        updateBtn = findViewById(R.id.update_btn);
        closeButton.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        continueUsetn.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.WinnerDialog);
        // Stretches the dialog window to match the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setContinueUseBtnVisible() {
        // Sets the continue-use container to GONE; both fields hold the same view, so the second
        // call repeats the first.
        continueUsetnBackGround.setVisibility(View.GONE);
        useBtnBackground.setVisibility(View.GONE);
    }

    public void setCloseButtonGone() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // All three buttons end here; the listener tells them apart by v, and modle is still null
        // if setVersionUpdatemodle was never called.
        updateDialogInterface.onClick(v, modle);
    }
}
