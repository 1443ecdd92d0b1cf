package app.ui.tint;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import appconfig.AppConfig;
import app.ui.binding.ToastStyleBinding;
import events.grip.ngashow.R;

/**
 * Toasts, tooltips, clipboard, keyboard and permission helpers shared by the screens.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * A short styled toast that is not an error.
     */
    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, false);
    }

    /**
     * Shows message in the toast_style layout. An error toast has a red background, any other the
     * primary colour; the text is white on both.
     */
    public static void show(Context context, String message, int duration, boolean isError) {
        ToastStyleBinding binding = ToastStyleBinding.inflate(LayoutInflater.from(context));
        binding.toastMessage.setText(message);
        binding.toastMessage.setTextColor(context.getColor(R.color.white));
        int background = isError ? context.getColor(R.color.red) : AppConfig.getInstance().getPrimaryColor();
        binding.container.setBackgroundColor(background);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(duration);
        toast.setView(binding.getRoot());
        toast.show();
    }

    public static void showToastWithFlag(Context context, String message, int duration, boolean isError) {
        show(context, message, duration, isError);
    }

    /**
     * A styled toast for information, shown a little longer.
     */
    public static void showInfo(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG, false);
    }

    /**
     * A plain system toast.
     */
    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Copies text and confirms it with a short snackbar on the tapped view.
     */
    public static void copyText(Context context, String text, View anchor) {
        copyToClipboard(context, text);
        Snackbar.make(anchor, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows text in a popup under anchor, widthRatio of the screen wide. A tap anywhere closes it.
     */
    public static PopupWindow showTooltip(Context context, String text, View anchor, float widthRatio) {
        TextView textView = new TextView(context);
        textView.setText(text);
        int padding = (int) ViewExtensionsKt.dpToPx(12, context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(context.getColor(R.color.white));
        textView.setBackgroundColor(AppConfig.getInstance().getPrimaryColor());
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * widthRatio);
        PopupWindow popup = new PopupWindow(textView, width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        android.util.Pair<Integer, Integer> position = ViewExtensionsKt.computePopupPosition(anchor, width);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, position.first, position.second);
        return popup;
    }

    /**
     * Hides the soft keyboard of the activity behind context, whatever view has the focus.
     */
    public static void hideSoftKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * True when every one of permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first of permissions that is not granted yet, or null when all of them are.
     */
    public static String resolveHost(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return null;
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens this app's settings page, where a permission denied for good can be granted.
     */
    public static void showPermissionSettingsPrompt(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * A short beep on the notification stream that tells a successful scan.
     */
    public static void signalSuccess(Context context) {
        ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        // The generator holds native audio resources, so it is released once the beep is over.
        new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
