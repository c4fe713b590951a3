/*
 * Checks the base activity's setup order with two small subclasses that record their hook calls in
 * a list. The content hook records whether the content view already holds its text view, so
 * create:true shows the content was inflated before the hook ran; the title hook runs second. The
 * second subclass returns no title layout, and the test checks that the title field stays null
 * while the title hook still runs.
 */
package com.wellebex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs under a plain Application rather than the app's own application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HsAbstractActivityTest {

    public static class TxtActivity extends HsAbstractActivity {
        final List<String> calls = new ArrayList<>();
        TextView titleTv;

        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_opentxt_layout;
        }

        @Override
        protected void onHsCreate() {
            calls.add("create:" + (content.findViewById(R.id.txt_text) != null));
        }

        @Override
        protected void onHsTitleCreate() {
            titleTv = (TextView) title.findViewById(R.id.tv_title);
            calls.add("title");
        }
    }

    @Test
    public void titleAndContentAreInflatedBeforeTheHooksRunContentFirst() {
        TxtActivity activity = Robolectric.buildActivity(TxtActivity.class).setup().get();

        assertEquals("[create:true, title]", activity.calls.toString());
        assertNotNull(activity.titleTv);
        // the default title layout sits above the content in the activity's view tree
        assertSame(activity.title.getParent(), activity.content.getParent());
        // The progress bar found by id sits directly inside the content view.
        assertSame(activity.content, activity.findViewById(R.id.load_progressbar).getParent());
    }

    public static class NoTitleActivity extends TxtActivity {
        @Override
        protected Integer getTitleLayoutId() {
            return null;
        }

        /**
         * Overridden so it does not touch title, which is null here; the inherited findViewById
         * call on it would throw.
         */
        @Override
        protected void onHsTitleCreate() {
            calls.add("title");
        }
    }

    @Test
    public void aNullTitleLayoutGivesNoTitleView() {
        NoTitleActivity activity = Robolectric.buildActivity(NoTitleActivity.class).setup().get();
        assertNull(activity.title);
        assertEquals("[create:true, title]", activity.calls.toString());
    }
}
