package com.wellebex.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import com.wellebex.config.Config;
import com.wellebex.login.Accounts;
import com.wellebex.mine.R;
import com.wellebex.utils.HSSharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** Edit the profile and the avatar on the club server, then log out. */
@RunWith(RobolectricTestRunner.class)
public class UserEditorsActivityTest {

    @After
    public void tearDown() {
        Config.isLogined = false;
    }

    static String avatar() {
        return (String) HSSharedPreferencesUtils.getParam("avatar", "");
    }

    @Test
    public void theNicknameAndAvatarAreStoredOnTheServerAndLogoutForgetsTheUser() throws Exception {
        String mobile = Accounts.register("pw1234");
        Accounts.logIn(mobile, "pw1234");
        final UserEditorsActivity editor = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        EditText nickname = (EditText) editor.findViewById(R.id.nickname);
        assertEquals("用户" + mobile.substring(7), nickname.getText().toString());

        nickname.setText("价值投资者");
        editor.findViewById(R.id.tv_title_right_opt).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return editor.isFinishing();
            }
        });
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("价值投资者", Accounts.http(Accounts.CLUB + "?mod=login", "mobile", mobile, "password", "pw1234")
                .getJSONObject("data").getString("nickname"));

        // the photo helper hands the chosen picture over; the screen uploads it
        UserEditorsActivity photo = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 1, 2, 3};
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        photo.onFinish(file, Uri.fromFile(file));
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !avatar().isEmpty();
            }
        });
        assertTrue(avatar(), avatar().startsWith("http://club.news.example/data/avatar/"));
        try (InputStream served = new URL(avatar()).openStream()) {
            byte[] back = new byte[picture.length];
            assertEquals(picture.length, served.read(back));
            assertArrayEquals(picture, back);
        }

        photo.findViewById(R.id.logoutbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertEquals(false, Config.isLogined);
        assertEquals("", HSSharedPreferencesUtils.getParam("token", ""));
        assertTrue(photo.isFinishing());
    }
}
