/*
 * Opens the main screen that matches the configured project number, 0 or 1, with a slide
 * transition. It finishes the calling activity only when isClose is true, and a null activity does
 * nothing.
 */
package com.wellebex.welcome;

import android.app.Activity;
import android.content.Intent;

import com.cfbond.cfw.R;
import com.wellebex.config.Config;
import com.wellebex.winner.MainActivity;

public  class ToGoActUtils{
    /**
     * curAct 当前页面
     * isClose 是否需要关闭
     * */
    public static void toAct(Activity curAct,boolean isClose) {
        if (curAct != null) {
            Intent i = new Intent();
            if (Config.getProjectInt() == 0) {
                i.setClass(curAct, MainActivity.class);
            } else if (Config.getProjectInt() == 1) {
                i.setClass(curAct, com.wellebex.cfw.MainActivity.class);
            }
            curAct.startActivity(i);
            // The transition is applied right after startActivity so that it animates this switch.
            curAct.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            if(isClose){
                curAct.finish();
            }
        }
    }
}
