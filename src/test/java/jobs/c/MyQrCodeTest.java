/*
 * Logs in as thing 1001, opens the profile and checks the QR label, then opens the QR fragment and
 * waits for its image to hold a bitmap. It reads that bitmap from the fragment's view model,
 * decodes it with ZXing and compares the text with the scan id the back end stores.
 */
package jobs.c;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.user.ProfileQRCodeViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import events.grip.ngashow.R;
import profile.ProfileQrCodeFragment;
import testsupport.AppHost;
import testsupport.Ui;

/** C6: my QR code, labelled with the event's name, drawn with ZXing from my scan id. */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeTest {

    @BeforeClass
    public static void host() {
        AppHost.install();
    }

    @Test
    public void showsTheQrCodeOfMyScanId() throws Exception {
        ActivityController<MainFragmentActivity> main = AppHost.startLoggedIn("ada@example.org", "Password1");
        MainFragmentActivity activity = main.get();
        Profile.open(main, "Ada Lovelace");
        assertEquals("Your Local Expo QR Code", ((TextView) activity.findViewById(R.id.qrCodeText)).getText().toString());
        activity.findViewById(R.id.qrCodeContainer).performClick();
        // The wait needs the fragment, its view and a BitmapDrawable in the image, which together
        // show that a bitmap has been produced and shown.
        AppHost.idleUntil(() -> Ui.find(activity.getSupportFragmentManager(), ProfileQrCodeFragment.class) != null
            && Ui.find(activity.getSupportFragmentManager(), ProfileQrCodeFragment.class).getView() != null
            && ((ImageView) Ui.find(activity.getSupportFragmentManager(), ProfileQrCodeFragment.class).requireView().findViewById(R.id.image))
                .getDrawable() instanceof BitmapDrawable, 30_000);
        // The bitmap the screen was handed (the image view holds Glide's copy, fitted to the view).
        ProfileQrCodeFragment screen = Ui.find(activity.getSupportFragmentManager(), ProfileQrCodeFragment.class);
        // The view model is taken with the fragment as owner, which returns the instance the
        // screen already uses.
        Bitmap qr = new ViewModelProvider(screen).get(ProfileQRCodeViewModel.class).getBitmapStateLive().getValue();
        // The bitmap the view model holds must be 800 pixels wide, independent of the image view's
        // size.
        assertEquals(800, qr.getWidth());
        // getPixels fills one ARGB int per pixel, row by row with a stride equal to the width;
        // RGBLuminanceSource reads that array, and HybridBinarizer turns it black and white for
        // the reader.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must equal the thing's scan_id exactly, so the code carries nothing
        // else.
        assertEquals(Profile.scanId(1001), text);
    }
}
