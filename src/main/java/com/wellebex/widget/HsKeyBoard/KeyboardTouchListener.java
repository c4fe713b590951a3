package com.wellebex.widget.HsKeyBoard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Set on an EditText: touching it brings up the KeyboardUtil keyboard for it (see
 * KeyboardUtil.showKeyBoardLayout for keyboardType and scrollTo).
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    private KeyboardUtil keyboardUtil;
    private int keyboardType;
    private int scrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keyboardUtil.showKeyBoardLayout((EditText) v, keyboardType, scrollTo);
        }
        // not consumed: the EditText still takes focus and places the cursor
        return false;
    }
}
