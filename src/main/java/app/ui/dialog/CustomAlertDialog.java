/*
 * Two-button alert dialog made through its Builder. The setters store the title, message, button
 * labels, callbacks and style, and create builds the dialog, fills it through populate and
 * applyContent, then sets whether it can be cancelled. Parts whose text is null are not made
 * visible. Each button runs its callback, if any, and then dismisses the dialog. The style picks
 * the right button's text color when no explicit color is given and decides whether the dialog is
 * cancelable.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import appconfig.AppConfig;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

public final class CustomAlertDialog extends Dialog {
    /**
     * Reachable only from the Builder; the dialog starts non-cancelable, and create relaxes that
     * for the default style.
     */
    private CustomAlertDialog(Context context) {
        super(context, R.style.DialogNoTitleNoBackground);

        setContentView(R.layout.dialog_default);

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public static final class Builder {
        private final Context context;
        private Style style;
        private String title;
        private String message;
        private String leftLabel;
        private Callback leftCallback;
        private String rightLabel;
        private Callback rightCallback;

        public Builder(Context context) {
            this.context = context;

            // Stays DEFAULT unless setStyle changes it, so a dialog built without a style can be
            // dismissed by a back press or an outside touch.
            this.style = Style.DEFAULT;
        }

        /**
         * Applies Kotlin-style default arguments: when bit 2 of the mask is set, the callback
         * becomes null. Example: a mask of 2 gives a left button that only dismisses, while a mask
         * of 0 keeps the given callback. The last parameter is ignored.
         */
        public static Builder setLeftButtonWithDefaults(Builder instance, String leftLabel, Callback leftCallback, int i, Object object) {
            if ((i & 2) != 0) {
                leftCallback = null;
            }

            return instance.setLeftButton(leftLabel, leftCallback);
        }

        /**
         * Each call builds a new dialog from the builder's current values. A null background or
         * text color leaves that part as the layout styles it, and a null button color falls back
         * to a style color.
         */
        public CustomAlertDialog create(Integer backgroundColor, Integer textColor, Integer buttonColor) {
            final var dialog = new CustomAlertDialog(context);

            populate(dialog, backgroundColor, textColor, buttonColor, title, message, leftLabel, rightLabel, style, leftCallback, rightCallback);

            // Only the default style may be dismissed without pressing a button
            dialog.setCancelable(style == Style.DEFAULT);
            dialog.setCanceledOnTouchOutside(style == Style.DEFAULT);

            return dialog;
        }

        public Builder setStyle(Style style) {
            this.style = style;

            return this;
        }

        public Builder setLeftButton(String leftLabel, Callback leftCallback) {
            this.leftLabel = leftLabel;
            this.leftCallback = leftCallback;

            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;

            return this;
        }

        public Builder setRightButton(String rightLabel, Callback rightCallback) {
            this.rightLabel = rightLabel;
            this.rightCallback = rightCallback;

            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;

            return this;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public CustomAlertDialog createAndShow(Integer backgroundColor, Integer textColor, Integer buttonColor) {
            CustomAlertDialog dialog = create(backgroundColor, textColor, buttonColor);

            dialog.show();

            return dialog;
        }
    }

    public interface Callback {
        void onClick();
    }

    public enum Style {
        EVENT,
        RED,
        DEFAULT
    }

    /**
     * Static entry point that forwards to the private applyContent.
     */
    public static void populate(CustomAlertDialog instance, Integer backgroundColor, Integer textColor, Integer buttonColor, String title, String body, String leftButtonText, String rightButtonText, Style style, Callback leftCallback, Callback rightCallback) {
        instance.applyContent(backgroundColor, textColor, buttonColor, title, body, leftButtonText, rightButtonText, style, leftCallback, rightCallback);
    }

    /**
     * Must run after setContentView, which the constructor does, because every view is looked up
     * by id in the dialog_default layout.
     */
    private void applyContent(Integer backgroundColor, Integer textColor, Integer buttonColor, String title, String body, String leftButtonText, String rightButtonText, Style style, Callback leftCallback, Callback rightCallback) {
        LinearLayout layout = findViewById(R.id.container);

        TextView titleView = findViewById(R.id.dialog_alert_header_tv);
        TextView bodyView = findViewById(R.id.dialog_alert_message_tv);

        Button leftButton = findViewById(R.id.dialog_alert_left_btn);
        Button rightButton = findViewById(R.id.dialog_alert_right_btn);

        // The tint needs both the container and a color; otherwise the layout's own background
        // stays.
        if (layout != null && backgroundColor != null) {
            ViewUtils.setBackgroundTint(backgroundColor, layout);
        }

        // A null title leaves the title view at the visibility the layout gives it; the same holds
        // for the body and both buttons below.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), titleView);

            if (textColor != null) {
                titleView.setTextColor(textColor);
            }
        }

        if (body != null) {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(body);
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), bodyView);

            if (textColor != null) {
                bodyView.setTextColor(textColor);
            }
        }

        if (leftButtonText != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftButtonText);
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), leftButton);

            if (textColor != null) {
                leftButton.setTextColor(textColor);
            }
        }

        // The listener is attached even without a left label, and the callback runs before
        // dismiss, while the dialog is still showing.
        leftButton.setOnClickListener(v -> {
            if (leftCallback != null) {
                leftCallback.onClick();
            }

            dismiss();
        });

        if (rightButtonText != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightButtonText);

            int rightTextColor;

            // Color order: an explicit buttonColor first, then red for RED, the configured primary
            // color for EVENT and dark text otherwise. Example: with no buttonColor and style
            // EVENT, the primary color is used; textColor never applies to this button.
            if (buttonColor != null) {
                rightTextColor = buttonColor;
            } else if (style == Style.RED) {
                rightTextColor = getContext().getColor(R.color.red);
            } else if(style == Style.EVENT) {
                rightTextColor = AppConfig.getInstance().getPrimaryColor();
            } else {
                rightTextColor = getContext().getColor(R.color.text_dark);
            }

            rightButton.setTextColor(rightTextColor);
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), rightButton);
        }

        // Same as the left button: the optional callback runs, then the dialog is dismissed.
        rightButton.setOnClickListener(v -> {
            if (rightCallback != null) {
                rightCallback.onClick();
            }

            dismiss();
        });
    }
}
