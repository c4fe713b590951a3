package com.wellebex.widget.HsKeyBoard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.widget.R;

/**
 * 股票代码键盘. It is added at the bottom of rootView and, once shown for an EditText, types into
 * it instead of the system input method: digits, the code prefixes 600/000/300/002, delete and
 * clear. Its title bar closes it, and (with setSystemView(true)) switches to the system keyboard.
 */
public class KeyboardUtil {

    private static final int KEYCODE_CLEAR = -100;     // 清空, see res/xml/hs_stock_keyboard.xml

    private ScrollView mScrollView;
    private View mKeyboardLayout;
    private View mSystemView;
    private InputMethodManager mInputManager;
    private EditText mEditText;

    public KeyboardUtil(Activity activity, LinearLayout rootView, ScrollView scrollView) {
        mScrollView = scrollView;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mKeyboardLayout = LayoutInflater.from(activity).inflate(R.layout.hs_stock_keyboard_layout, rootView, false);
        rootView.addView(mKeyboardLayout);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        mKeyboardLayout.findViewById(R.id.keyboard_title).getLayoutParams().height = (int) (screenHeight * SIZE.KEYBOARY_T_H);
        KeyboardView keyboardView = (KeyboardView) mKeyboardLayout.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.hs_stock_keyboard));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(mActionListener);
        mKeyboardLayout.findViewById(R.id.keyboard_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyboardLayout.setVisibility(View.GONE);
            }
        });
        mSystemView = mKeyboardLayout.findViewById(R.id.keyboard_system);
        mSystemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mKeyboardLayout.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mEditText.setShowSoftInputOnFocus(true);
                }
                mEditText.requestFocus();
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * Whether the title bar offers the switch to the system keyboard.
     */
    public void setSystemView(boolean show) {
        mSystemView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the keyboard for editText and keeps the system input method away from it.
     * keyBoardType 8 is the stock-code keyboard, the only one there is. scrollTo is the y (px) the
     * ScrollView is moved to so the field stays above the keyboard; -1 leaves it.
     */
    public void showKeyBoardLayout(final EditText editText, int keyBoardType, int scrollTo) {
        mEditText = editText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }
        // Posted: on older systems the touch that got here opens the input method after us.
        editText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });
        mKeyboardLayout.setVisibility(View.VISIBLE);
        if (scrollTo >= 0) {
            mScrollView.smoothScrollTo(0, scrollTo);
        }
    }

    final KeyboardView.OnKeyboardActionListener mActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int cursor = cursor();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (cursor > 0) {
                    editable.delete(cursor - 1, cursor);
                }
            } else if (primaryCode == KEYCODE_CLEAR) {
                editable.clear();
            } else {
                editable.insert(cursor, String.valueOf((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
            mEditText.getText().insert(cursor(), text);
        }

        private int cursor() {
            int cursor = mEditText.getSelectionStart();
            return cursor < 0 ? mEditText.length() : cursor;
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
