package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.zenredor.App;

import app.ui.binding.GripBottomSheetDialogBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function0;

/**
 * A customizable BottomSheetDialog used for confirmation actions.
 * It displays a title, description, and two buttons, and allows dynamic styling.
 *
 * @param context context used to create the dialog
 * @param binding view binding for the dialog layout
 */
public final class ConfirmationDialog extends BottomSheetDialog {

    /**
     * This is the one binding whose root becomes the content view. Every configure call restyles
     * these same views.
     */
    private final GripBottomSheetDialogBinding binding;

    /**
     * Initializes the dialog with the given context and layout binding.
     */
    public ConfirmationDialog(Context context, GripBottomSheetDialogBinding binding) {
        super(context);

        this.binding = binding;
        // The content view is set once here, so configure can be called later without inflating
        // anything.
        this.setContentView(binding.getRoot());
    }

    /**
     * Configures the dialog with custom text, colors, and button behavior.
     *
     * @param titleText text for the dialog title
     * @param descriptionText description or message body
     * @param rightButtonText label for right/positive button
     * @param leftButtonText label for left/negative button
     * @param tintLayout background color for layout
     * @param tintBtnsAndText color for the title, description and close button
     * @param tintRightBtn background tint for right button, also used for the left button and its text
     * @param tintRightBtnText text color for right button
     * @param onRightButtonClick callback when right button is clicked
     * @param onLeftButtonClick callback when left button is clicked
     * @param onDismissListener callback when dialog is dismissed
     */
    public final void configure(
            String titleText,
            String descriptionText,
            String rightButtonText,
            String leftButtonText,
            int tintLayout,
            int tintBtnsAndText,
            int tintRightBtn,
            int tintRightBtnText,
            Function0 onRightButtonClick,
            Function0 onLeftButtonClick,
            Function0 onDismissListener
    ) {
        // Each call replaces the texts, colours and listeners, so calling configure again fully
        // reconfigures the dialog.
        applyTheme();
        applyLayout(tintLayout, tintBtnsAndText, tintRightBtn, tintRightBtnText);
        setTexts(titleText, descriptionText, rightButtonText, leftButtonText);
        bindListeners(onRightButtonClick, onLeftButtonClick, onDismissListener);
    }

    /**
     * Applies tint colors to background, text, and buttons.
     */
    private GripBottomSheetDialogBinding applyLayout(
            int tintLayout,
            int tintBtnsAndText,
            int tintRightBtn,
            int tintRightBtnText
    ) {
        GripBottomSheetDialogBinding b = binding;
        ConstraintLayout layout = b.getRoot();

        // tintLayout affects only the root background.
        ViewExtensionsKt.tintLayoutBackground(layout, tintLayout);

        ViewUtils.setTextColor(tintBtnsAndText, b.title, b.description);
        ViewUtils.setImageTint(tintBtnsAndText, b.closeButton);
        // tintRightBtnText only affects the right button. The left button takes tintRightBtn for
        // both its tint and its text, so both buttons share one accent colour.
        ViewUtils.setBackgroundTint(tintRightBtn, b.rightButton);
        ViewUtils.setButtonTextColor(tintRightBtnText, b.rightButton);
        ViewUtils.setButtonTint(tintRightBtn, b.leftButton);
        ViewUtils.setButtonTextColor(tintRightBtn, b.leftButton);

        return b;
    }

    /**
     * Applies typography styles to the relevant views.
     */
    private GripBottomSheetDialogBinding applyTheme() {
        GripBottomSheetDialogBinding b = binding;

        // This needs the App instance to be initialised, because both typefaces are read from it.
        App.Companion companion = App.Companion;
        TextViewTypefaceHelper.applyTypeface(
                companion.getInstance().getLatoBold(),
                b.title,
                b.rightButton,
                b.leftButton
        );
        TextViewTypefaceHelper.applyTypeface(
                companion.getInstance().getLatoRegular(),
                b.description
        );

        return b;
    }

    /**
     * Sets the text content of the views.
     */
    private GripBottomSheetDialogBinding setTexts(
            String titleText,
            String descriptionText,
            String rightBtnText,
            String leftBtnText
    ) {
        GripBottomSheetDialogBinding b = binding;
        b.title.setText(titleText);
        b.description.setText(descriptionText);
        b.rightButton.setText(rightBtnText);
        b.leftButton.setText(leftBtnText);

        return b;
    }

    /**
     * Binds click listeners and dismiss callbacks.
     */
    private GripBottomSheetDialogBinding bindListeners(
            Function0 onRightButtonClick,
            Function0 onLeftButtonClick,
            Function0 onDismissListener
    ) {
        GripBottomSheetDialogBinding b = binding;
        // The callbacks are invoked only at click time, so a null callback fails on click rather
        // than here. The buttons do not dismiss the dialog; a callback must call dismiss if it
        // should close.
        b.rightButton.setOnClickListener(view -> handleRightClick(onRightButtonClick, view));
        b.leftButton.setOnClickListener(view -> handleLeftClick(onLeftButtonClick, view));
        // The close button dismisses directly, which also runs onDismissListener.
        b.closeButton.setOnClickListener(view -> handleContainerClick(this, view));

        // Any dismissal, including one started from a button callback, invokes onDismissListener.
        setOnDismissListener(dialog -> handleDismiss(onDismissListener, dialog));

        return b;
    }

    private static void handleRightClick(Function0 onRightButtonClick, View it) {
        onRightButtonClick.invoke();
    }

    private static void handleLeftClick(Function0 onLeftButtonClick, View it) {
        onLeftButtonClick.invoke();
    }

    /**
     * The clicked view is ignored.
     */
    private static void handleContainerClick(ConfirmationDialog confirmationDialog, View it) {
        confirmationDialog.dismiss();
    }

    private static void handleDismiss(Function0 onDismissListener, DialogInterface it) {
        onDismissListener.invoke();
    }

}
