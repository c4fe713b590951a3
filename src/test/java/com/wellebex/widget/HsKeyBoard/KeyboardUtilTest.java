/*
 * Checks that touching an EditText wired with KeyboardTouchListener shows KeyboardUtil's own
 * keyboard under the given root, and that taps on its keys edit that field. touch sends a down and
 * an up event at one point and then drains the main looper, so work posted by the handlers has run
 * before any assertion. tapKey finds a key by its label and touches the key's centre. The root is
 * measured and laid out only after the keyboard appears, because the keys need real on-screen
 * bounds to be hit.
 */
package com.wellebex.widget.HsKeyBoard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardUtilTest {

    @Test
    public void touchedKeysTypeIntoTheEditText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText edit = new EditText(activity);
        root.addView(edit);
        activity.setContentView(root);
        KeyboardUtil keyboardUtil = new KeyboardUtil(activity, root, new ScrollView(activity));
        edit.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 8, -1));

        touch(edit, 5, 5);
        KeyboardView keyboardView = (KeyboardView) root.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, ((View) keyboardView.getParent()).getVisibility());
        // Without this exact 480 by 800 layout the KeyboardView has no size, and the points tapKey
        // computes would land on no key.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);

        // The "600" key enters three characters at once, and "1" and "9" append to them, giving
        // "60019". 删除 then drops the last character ("6001"), and 清空 empties the field.
        tapKey(keyboardView, "600");
        tapKey(keyboardView, "1");
        tapKey(keyboardView, "9");
        assertEquals("60019", edit.getText().toString());
        tapKey(keyboardView, "删除");
        assertEquals("6001", edit.getText().toString());
        tapKey(keyboardView, "清空");
        assertEquals("", edit.getText().toString());
    }

    /**
     * key.x and key.y are measured inside the keyboard's padding, so the padding is added back.
     * Aiming at half the key's width and height keeps the point inside the key. If no label
     * matches, an AssertionError naming the label is thrown.
     */
    private void tapKey(KeyboardView keyboardView, String label) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                touch(keyboardView, key.x + keyboardView.getPaddingLeft() + key.width / 2,
                        key.y + keyboardView.getPaddingTop() + key.height / 2);
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    /**
     * Both events share one down time, and the up comes 50 ms after the down. idleMainLooper then
     * runs whatever the touch posted to the main thread.
     */
    private void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
