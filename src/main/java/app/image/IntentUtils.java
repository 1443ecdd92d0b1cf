/*
 * Opens the system chooser to compose an email, taking recipient and subject either from a mailto
 * URL or from arguments. Both methods do nothing when context is null.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntentUtils {
    public static final IntentUtils INSTANCE = new IntentUtils();

    private IntentUtils() {
    }

    public static final void sendMailFromUrl(Context context, String url) {
        String subject = "";
        Intrinsics.checkNotNullParameter(url, "url");
        if (context != null) {
            // Splits on the literal "?subject=" with no limit: "mailto:x?subject=Hi" gives
            // ["mailto:x", "Hi"], so address becomes "x" and subject "Hi". Without the marker the
            // subject stays empty, and any part after a second marker is ignored.
            String[] parts = StringsKt.split(url, new String[]{"?subject="}, false, 0).toArray(new String[0]);
            String address = "";
            try {
                String recipient = parts.length != 0 ? parts[0] : "";
                address = recipient;
                if (parts.length > 1) {
                    subject = parts[1];
                }
                address = StringsKt.replace(recipient, "mailto:", "", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The SENDTO intent with a bare mailto: URI is set as the selector, which Android uses
            // to resolve which apps the chooser offers for the SEND intent.
            Intent selector = new Intent("android.intent.action.SENDTO");
            selector.setData(Uri.parse("mailto:"));
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{address});
            sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
            sendIntent.setSelector(selector);
            context.startActivity(Intent.createChooser(sendIntent, "Send mail..."));
        }
    }

    public static final void sendSupportEmail(Context context, String email, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        if (context != null) {
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            Intent intent2 = new Intent("android.intent.action.SEND");
            // A null email leaves out the recipient list; the subject is always "Contact support",
            // and title becomes the chooser heading.
            if (email != null) {
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{email});
            }
            intent2.putExtra("android.intent.extra.SUBJECT", "Contact support");
            intent2.setSelector(intent);
            context.startActivity(Intent.createChooser(intent2, title));
        }
    }
}
