/*
 * Covers the profile editor against the club server in two tests. The first registers and logs in
 * a fresh account, renames it and confirms the name by logging in again over HTTP. It then hands
 * the screen a picture through onFinish, downloads the saved avatar URL to compare bytes, and logs
 * out through the confirm dialog. The second follows the 拍照 entry of the avatar popup and checks
 * the camera intent and the crop intent after it. The static login flag is reset after each test
 * so later tests start logged out.
 */
package com.wellebex.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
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
import org.robolectric.RuntimeEnvironment;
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

    /**
     * The stored avatar URL, empty until an upload saves one; the wait below polls this.
     */
    static String avatar() {
        return (String) HSSharedPreferencesUtils.getParam("avatar", "");
    }

    @Test
    public void theNicknameAndAvatarAreStoredOnTheServerAndLogoutForgetsTheUser() throws Exception {
        String mobile = Accounts.register("pw1234");
        Accounts.logIn(mobile, "pw1234");
        final UserEditorsActivity editor = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        EditText nickname = (EditText) editor.findViewById(R.id.nickname);
        // The default nickname is 用户 plus the mobile from index 7 on, e.g. the last four digits of
        // an eleven-digit number.
        assertEquals("用户" + mobile.substring(7), nickname.getText().toString());

        nickname.setText("价值投资者");
        editor.findViewById(R.id.tv_title_right_opt).performClick();
        Accounts.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the editor starts finishing, after which the success toast is
                // checked.
                return editor.isFinishing();
            }
        });
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // A direct login request returns the stored profile under data, proving the rename reached
        // the server and not only the screen.
        assertEquals("价值投资者", Accounts.http(Accounts.CLUB + "?mod=login", "mobile", mobile, "password", "pw1234")
                .getJSONObject("data").getString("nickname"));

        // the photo helper hands the chosen picture over; the screen uploads it
        UserEditorsActivity photo = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 1, 2, 3};
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        }
        // Calling onFinish directly skips the picker and starts the upload with the temp file and
        // its file uri.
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

    /** 拍照: the camera writes the photo through a content uri of the app's FileProvider (a file uri throws from Android 7.0), and the crop reads it. */
    @Test
    public void theCameraIsHandedAContentUriForThePhoto() throws Exception {
        // Storage and camera permissions are granted up front so the 拍照 path goes straight to the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserEditorsActivity editor = Robolectric.buildActivity(UserEditorsActivity.class).setup().get();
        Accounts.enableClicks();
        editor.findViewById(R.id.head_portrait_layout).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cfbond.cfw.fileprovider", photo.getAuthority());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // A null result intent is enough: the crop intent must carry the same uri the camera was
        // given.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, shadowOf(editor).getNextStartedActivityForResult().intent.getData());
    }
}
