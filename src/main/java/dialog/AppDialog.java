package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog with up to two buttons, coloured with the event's theme when shown.
 */
public final class AppDialog {

    public interface OnClickListener {
        void onClick();
    }

    public enum Style {
        EVENT
    }

    public static final class Builder {
        private final Activity activity;
        private String message;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;
        private Style style;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /**
         * Shows the dialog. With the EVENT style the window takes backgroundColor, the message
         * textColor and the buttons buttonColor. A button without a listener only closes the
         * dialog.
         */
        public AlertDialog show(int backgroundColor, int textColor, int buttonColor) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (DialogInterface dialog, int which) -> {
                    if (positiveListener != null) positiveListener.onClick();
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (DialogInterface dialog, int which) -> {
                    if (negativeListener != null) negativeListener.onClick();
                });
            }
            AlertDialog dialog = builder.create();
            dialog.show();
            if (style == Style.EVENT) {
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
                }
                TextView messageView = dialog.findViewById(android.R.id.message);
                if (messageView != null) messageView.setTextColor(textColor);
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null) positive.setTextColor(buttonColor);
                Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negative != null) negative.setTextColor(buttonColor);
            }
            return dialog;
        }
    }
}
