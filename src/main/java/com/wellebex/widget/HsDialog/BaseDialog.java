/*
 * Dialog built from either a layout id or a ready view, set up through a Param holder whose fields
 * onCreate applies to the window: gravity, optional animation, width, optional height and cancel
 * on outside touch. Clicks on the listed view ids dismiss the dialog and then pass the dialog and
 * the clicked view to a single listener. Helper methods hide views or set text and colour by view
 * id. Every dismiss also animates the host activity window's alpha from 0.5 back to 1 over 400 ms,
 * and setWindowAlpa(true) runs that animation in the other direction.
 */
package com.wellebex.widget.HsDialog;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.widget.R;

public class BaseDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private Param param;
    private BaseDialog.OnCenterItemClickListener listener;

    /**
     * Both the layout and view constructors compute the width through initDialog; the Param
     * constructor does not.
     */
    public BaseDialog(Context context, int layoutResID,int[] listenedItems) {
        super(context, R.style.MyDialog);
        this.context = context;
        param = new Param();
        param.layoutId = layoutResID;
        param.listenedItems = listenedItems;
        initDialog(param);
    }

    public BaseDialog(Context context, View contentView, int[] listenedItems) {
        super(context, R.style.MyDialog);
        this.context = context;
        param = new Param();
        param.contentView = contentView;
        param.listenedItems = listenedItems;
        initDialog(param);
    }

    private void initDialog(Param param){
        // The context must be an Activity, or this cast throws ClassCastException; setWindowAlpa
        // needs the same.
        WindowManager windowManager = ((Activity)context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // The multiplication happens before the integer division, so a 1080 px display gives 1080
        // * 4 / 5 = 864 px.
        param.width = display.getWidth() * 4 / 5;
    }

    /**
     * Uses the caller's Param as it is, with no width computed. If width stays -1, it is applied
     * as the window width, which equals WindowManager.LayoutParams.MATCH_PARENT.
     */
    public BaseDialog(Context context, Param param) {
        super(context, R.style.MyDialog);
        this.param = param;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(param.gravity);
        // An animId of -1 keeps the window animations that the dialog style defines.
        if (param.animId != -1) {
            window.setWindowAnimations(param.animId);
        }
        // A supplied content view wins over layoutId, so layoutId is read only when contentView is
        // null.
        if (param.contentView != null) {
            setContentView(param.contentView);
        } else {
            setContentView(param.layoutId);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = param.width;
        // A height of -1 leaves the height that the window attributes already hold.
        if (param.height != -1) {
            lp.height = param.height;
        }
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(param.canceledOnTouchOut);

        // Each listed id must exist in the content: findViewById would return null and
        // setOnClickListener would then throw NullPointerException.
        if (param.listenedItems != null && param.listenedItems.length > 0) {
            int len = param.listenedItems.length;
            for (int i = 0; i < len; i++) {
                final int id = param.listenedItems[i];
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    public void setOnCenterItemClickListener(BaseDialog.OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void hideView(int ids){
        // Unlike setTitle, this does no null check, so an id that isn't in the content throws
        // NullPointerException.
        View view = findViewById(ids);
        view.setVisibility(View.GONE);
    }

    public void hideViewInv(int ids){
        View view = findViewById(ids);
        view.setVisibility(View.INVISIBLE);
    }

    public void setTitle(int ids,String text){
        // Sets text on a TextView found by id, not the dialog's window title. A missing id is
        // ignored, but a view that isn't a TextView fails the cast.
        TextView textView = (TextView) findViewById(ids);
        if(textView!=null){
            textView.setText(text);
        }
    }
    public void setMessage(int ids,String text){
        TextView textView = (TextView) findViewById(ids);
        if(textView!=null){
            textView.setText(text);
        }
    }

    /**
     * 修改字体颜色
     */
    public void setColor(Context context,int viewid,int colorid){
        TextView textView = (TextView) findViewById(viewid);
        if(textView!=null){
            // Resolves the colour through the context passed in, not the dialog's own context.
            textView.setTextColor(context.getResources().getColor(colorid));
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss runs first, which also starts the alpha restore, so the listener receives a
        // dialog that is already dismissed.
        dismiss();
        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
    }

    public void setWindowAlpa(boolean isopen){
        // ValueAnimator needs API 11, so on older versions nothing changes.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final Window window = ((Activity)context).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // Sets FLAG_DIM_BEHIND on the activity window, not on the dialog's window.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator valueAnimator;
            if(isopen){
                valueAnimator = ValueAnimator.ofFloat(1.0f,0.5f);
            }else{
                valueAnimator= ValueAnimator.ofFloat(0.5f,1.0f);
            }
            valueAnimator.setDuration(400);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                    // The same LayoutParams object is changed on each frame and applied again, so
                    // the last frame leaves alpha at 0.5 when opening and 1.0 when closing.
                    lp.alpha = value;
                    window.setAttributes(lp);
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss, including the one from onClick, so the activity window fades back
        // to full alpha.
        setWindowAlpa(false);
    }

    /**
     * In these fields -1 means unset for height and animId. width starts at -1 unless a
     * constructor or the caller changes it.
     */
    public static class Param{
        public View contentView;
        public int layoutId;
        public int [] listenedItems;
        public boolean canceledOnTouchOut = true;
        public int gravity = Gravity.CENTER;
        public int width = -1;
        public int height = -1;
        public int animId = -1;
    }

    public interface OnCenterItemClickListener{
        public void OnCenterItemClick(BaseDialog dialog,View view);
    }
}
