/*
 * Shows a dialog with a title, a description, three rating buttons and a cancel button, with every
 * text supplied by the caller. The constructor stores the texts and the callback, inflates the
 * layout, sets it as the content view and then runs initialize. initialize applies fonts, fills in
 * the texts and wires click listeners, in that order. Rating buttons report an integer code
 * through onRatingButtonClicked, and the cancel button dismisses the dialog.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import com.zenredor.App;

import app.ui.binding.DialogMeetingRatingBinding;
import app.ui.binding.RatingButtonsBinding2;

import app.ui.tint.TextViewTypefaceHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialog extends Dialog {

    private final String titleText;

    private final String descriptionText;

    private final String ratingButtonsGoodText;

    private final String ratingButtonsDidntHappenText;

    private final String ratingButtonsBadText;

    private final String cancelButtonText;

    /**
     * Called with an integer code when a rating button is tapped; cancelling never calls it.
     */
    private final Function1<Integer, Unit> onRatingButtonClicked;

    private final DialogMeetingRatingBinding binding;

    public RatingDialog(final Context context, final String titleText, final String descriptionText, final String ratingButtonsGoodText, final String ratingButtonsDidntHappenText, final String ratingButtonsBadText, final String cancelButtonText, final Function1<Integer, Unit> onRatingButtonClicked) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");
        Intrinsics.checkNotNullParameter(ratingButtonsGoodText, "ratingButtonsGoodText");
        Intrinsics.checkNotNullParameter(ratingButtonsDidntHappenText, "ratingButtonsDidntHappenText");
        Intrinsics.checkNotNullParameter(ratingButtonsBadText, "ratingButtonsBadText");
        Intrinsics.checkNotNullParameter(cancelButtonText, "cancelButtonText");
        Intrinsics.checkNotNullParameter(onRatingButtonClicked, "onRatingButtonClicked");

        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.ratingButtonsGoodText = ratingButtonsGoodText;
        this.ratingButtonsDidntHappenText = ratingButtonsDidntHappenText;
        this.ratingButtonsBadText = ratingButtonsBadText;
        this.cancelButtonText = cancelButtonText;
        this.onRatingButtonClicked = onRatingButtonClicked;

        // Inflated without a parent view; the root becomes the dialog's content before initialize
        // fills it in.
        DialogMeetingRatingBinding inflate = DialogMeetingRatingBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;

        View root = binding.getRoot();
        setContentView(root);

        // Runs last in the constructor, after every field is assigned, because its helpers read
        // the stored texts, the callback and the binding.
        initialize();
    }

    /**
     * The rating handlers only call the callback and leave the dialog open; only the cancel button
     * dismisses it here.
     */
    private final DialogMeetingRatingBinding bindListeners() {
        DialogMeetingRatingBinding binding = this.binding;
        RatingButtonsBinding2 ratingButtons = binding.ratingButtonsContainer;
        ratingButtons.ratingButtonsGood.setOnClickListener((view) -> onBadClicked(RatingDialog.this, view));
        ratingButtons.ratingButtonsDidntHappen.setOnClickListener((view) -> onGoodClicked(RatingDialog.this, view));
        ratingButtons.ratingButtonsBad.setOnClickListener((view) -> onDidntHappenClicked(RatingDialog.this, view));
        binding.buttonCancel.setOnClickListener((view) -> onCancelClicked(RatingDialog.this, view));
        return binding;
    }

    private static final void onBadClicked(RatingDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onRatingButtonClicked.invoke(2);
    }

    private static final void onGoodClicked(RatingDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onRatingButtonClicked.invoke(0);
    }

    private static final void onDidntHappenClicked(RatingDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onRatingButtonClicked.invoke(1);
    }

    /**
     * Dismisses the dialog without calling onRatingButtonClicked, so cancelling reports no rating.
     */
    private static final void onCancelClicked(RatingDialog this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * The title, the cancel button and the three rating buttons get the bold face; only the
     * description gets the regular face.
     */
    private final DialogMeetingRatingBinding applyTypefaces() {
        DialogMeetingRatingBinding binding = this.binding;
        Typeface typeface = App.Companion.getInstance().getLatoBold();

        RatingButtonsBinding2 ratingButtons = binding.ratingButtonsContainer;
        TextViewTypefaceHelper.applyTypeface(typeface,
                binding.title,
                binding.buttonCancel,
                ratingButtons.ratingButtonsGood,
                ratingButtons.ratingButtonsDidntHappen,
                ratingButtons.ratingButtonsBad
        );

        Typeface typeface2 = App.Companion.getInstance().getLatoRegular();
        TextViewTypefaceHelper.applyTypeface(typeface2, binding.description);
        return binding;
    }

    /**
     * Copies each stored string into its view; the constructor has already checked that none of
     * them is null.
     */
    private final DialogMeetingRatingBinding bindTexts() {
        DialogMeetingRatingBinding binding = this.binding;
        binding.title.setText(this.titleText);
        binding.description.setText(this.descriptionText);

        RatingButtonsBinding2 ratingButtons = binding.ratingButtonsContainer;

        ratingButtons.ratingButtonsGood.setText(this.ratingButtonsGoodText);
        ratingButtons.ratingButtonsDidntHappen.setText(this.ratingButtonsDidntHappenText);
        ratingButtons.ratingButtonsBad.setText(this.ratingButtonsBadText);

        binding.buttonCancel.setText(this.cancelButtonText);
        return binding;
    }

    /**
     * Called only from the constructor, so fonts, texts and listeners are set up once for the
     * dialog's lifetime.
     */
    private final void initialize() {
        applyTypefaces();
        bindTexts();
        bindListeners();
    }
}
