/*
 * Logs in as thing 1001, opens the profile, taps the photo and confirms the source dialog. It then
 * plays the document picker by writing a red 1200 by 800 PNG to the cache and returning its file
 * URI. The crop intent the app starts is run as a real UCropActivity and its result is fed back.
 * After that the back end must have received the picture upload and a request for the stored
 * picture URL.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;
import com.zenredor.ui.main.MainFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.grip.ngashow.R;
import testsupport.AppHost;

/** C4: pick a picture, crop it, upload it; the profile shows the new picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void picksCropsAndUploadsThePicture() throws Exception {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity activity = main.get();
        Profile.open(main, "Ada Lovelace");
        activity.findViewById(R.id.profileImage).performClick();
        Dialog source = ShadowDialog.getLatestDialog();
        // The right-hand button of the latest dialog leads to the document picker, as the next
        // assertion checks.
        source.findViewById(R.id.dialog_alert_right_btn).performClick();

        // The document picker (not rebuilt) hands back a 1200 x 800 picture.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the file URI to the activity's result handling under the original
        // request, as the picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHost.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 10_000);

        // The crop screen runs and its result comes back to the profile screen.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // setup runs the crop screen, and the next assertion requires that it set RESULT_OK during
        // setup with no user input.
        ActivityController<UCropActivity> cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper.get()).getResultCode());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper.get()).getResultIntent());

        // The wait looks for a request under files/picture-, and the upload itself is then taken
        // as the first request whose path ends in /picture.
        AppHost.idleUntil(() -> AppHost.backend().requests().stream().anyMatch(r -> r.path.startsWith("files/picture-")), 30_000);
        var upload = AppHost.backend().requests().stream().filter(r -> r.path.endsWith("/picture")).findFirst().get();
        assertEquals("POST /api/1/container/100/thing/1001/picture -> 200", upload.toString());
        String url = Profile.thing(1001).get("picture_url").getAsString();
        // The stored picture_url must end with the path of some recorded request, which shows that
        // the new picture was fetched.
        assertTrue(AppHost.backend().requests().stream().anyMatch(r -> url.endsWith(r.path)));
    }
}
