/*
 * Checks that PermissionGen calls the activity's annotated method whose request code matches. With
 * the permissions already granted, the success method runs at once. Otherwise the permissions are
 * requested, and the fail or success method runs for each result passed back.
 */
package com.wellebex.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionGenTest {

    /**
     * Records each annotated method that runs, in call order, so a test can read which ran. Both
     * methods are private and tied to request code 10001.
     */
    public static class PhotoActivity extends Activity {
        String called = "";

        @PermissionSuccess(requestCode = 10001)
        private void takePhoto() {
            called += "success;";
        }

        @PermissionFail(requestCode = 10001)
        private void showTakePhoto() {
            called += "fail;";
        }
    }

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    @Test
    public void grantedPermissionsCallTheSuccessMethodOfThatRequestCode() {
        // Granting the camera before the activity starts puts the test on the already-granted
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        PermissionGen.with(activity).addRequestCode(10001).permissions(PERMISSIONS).request();
        // Code 10002 has no annotated method, so this call adds nothing to called even though the
        // permission is granted.
        PermissionGen.needPermission(activity, 10002, PERMISSIONS);

        assertEquals("success;", activity.called);
    }

    @Test
    public void missingPermissionsAreRequestedAndADenialCallsTheFailMethod() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        // The permission is not granted, so the request goes to the activity under code 10001 and
        // neither method runs yet.
        PermissionGen.needPermission(activity, 10001, PERMISSIONS);
        assertEquals(10001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("", activity.called);

        // A denied result calls the fail method and a granted one then calls the success method,
        // which gives fail;success;.
        PermissionGen.onRequestPermissionsResult(activity, 10001, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionGen.onRequestPermissionsResult(activity, 10001, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("fail;success;", activity.called);
    }
}
