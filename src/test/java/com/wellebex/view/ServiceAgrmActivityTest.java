package com.wellebex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** The about page and the service agreement from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgrmActivityTest {

    @Test
    public void aboutShowsTheAppAndTheAgreementLinkOpensTheBundledPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Accounts.findText(about.getWindow().getDecorView(), "中国财富网") != null);

        Accounts.enableClicks();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.server_agreement_text).performClick();
        ServiceAgrmActivity agreement = Robolectric.buildActivity(ServiceAgrmActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertEquals("服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) agreement.findViewById(R.id.wv_service_argeement)).getLastLoadedUrl();
        assertEquals("file:///android_asset/zzb_server_protocol.html", url);
        try (InputStream page = agreement.getAssets().open("zzb_server_protocol.html")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole file as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h3>用户服务协议</h3>"));
        }
    }
}
