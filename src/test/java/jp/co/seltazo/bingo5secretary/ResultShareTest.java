/*
 * Checks the share menu item of the result detail screen. With storage permission granted, a tap
 * writes the screen to Pictures/<package>/result.jpg. It then either shows the no-app toast or
 * starts a chooser wrapping an ACTION_SEND with a content URI for that file. Without the
 * permission, the screen requests it, and the answer decides between a toast, a settings dialog
 * and going on to share. ask and shareItem drive the menu directly rather than through a toolbar.
 */
package jp.co.seltazo.bingo5secretary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResultShareTest {
    /**
     * The runtime permission the share action requests, as ask asserts.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String NO_APP = "共有可能なアプリが見つかりませんでした";

    /**
     * Robolectric keeps FileProvider's roots between tests and, unlike a device, puts the public
     * directories outside the external storage directory.
     */
    @Before
    public void deviceStorage() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    @Test
    public void grantedSavesScreenshotAndSharesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the first tap skips the permission request and goes straight to
        // saving.
        shadowOf(app).grantPermissions(STORAGE);
        ResultShowActivity_ a = ResultShowTest.show(ResultShowTest.THREE_LINES);
        MenuItem share = shareItem(a);
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                app.getPackageName() + "/result.jpg");

        // No app handles ACTION_SEND yet, so the file is written but the tap ends with the no-app
        // toast and starts nothing.
        a.onOptionsItemSelected(share);
        assertTrue(shot.length() > 0);
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Registers one activity for ACTION_SEND of type image/jpeg, so the second tap finds a
        // target and starts the chooser.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.share";
        handler.activityInfo.name = "com.example.share.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg"), handler);
        // Clears the earlier toast so the final null check shows that the second tap produced
        // none.
        ShadowToast.reset();
        a.onOptionsItemSelected(share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is the provider URI for the saved file: the authority is the package name
        // plus ".my.package.name.provider", and the file sits under the pictures path.
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".my.package.name.provider/pictures/result.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(ResultShowTest.text(a, R.id.timeDrawedat) + "\n"));
        // The read grant lets the receiving app open that content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersToThePermissionRequest() {
        // Denied while the rationale flag is true ends with a toast. Denied with the flag false
        // shows a dialog whose positive button opens this app's details in system settings.
        // Granted goes on to share and, with no handler registered, reaches the no-app toast.
        ask(true, PackageManager.PERMISSION_DENIED);
        assertEquals("結果を共有できません", ShadowToast.getTextOfLatestToast());

        ResultShowActivity_ a = ask(false, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("結果画面を共有するには\nストレージへのアクセスを許可してください。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Idling the main looper lets the click's work finish before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", a.getPackageName(), null), settings.getData());

        ShadowToast.reset();
        ask(false, PackageManager.PERMISSION_GRANTED);
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
    }

    /** Taps share on a new detail screen and answers the permission request it makes. */
    private static ResultShowActivity_ ask(boolean rationale, int answer) {
        ResultShowActivity_ a = ResultShowTest.show(ResultShowTest.THREE_LINES);
        // Set before the tap, which is when the permission request is made.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, rationale);
        a.onOptionsItemSelected(shareItem(a));
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {STORAGE}, perms);
        // Feeds the answer back with the request code and permissions the activity asked with.
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, perms, new int[] {answer});
        return a;
    }

    /**
     * Builds the options menu into a RoboMenu and returns the share item, so the tests can tap it
     * without a toolbar.
     */
    private static MenuItem shareItem(ResultShowActivity_ a) {
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.resultShare);
    }
}
