/*
 * Dialog that asks a user to rate a meeting with one of three scores and to tick detailed feedback
 * items that belong to that score. The constructor restores the saved score, sizes the window, and
 * styles and wires the views. It then shows a loading state and asks the caller for items through
 * loadFeedbackItems; the caller answers by passing them to setFeedbackItems. Selection state lives
 * in selectedRating and selectedItems, and every change goes through refreshList, which
 * re-highlights the score buttons and re-filters the list. Submitting hands the meeting id, score
 * and chosen items to sendRating and closes the dialog.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ExtendedFeedbackItem;
import at.intros.api.models.meeting.Meeting;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.binding.ExtendedFeedbackResult;
import app.ui.binding.RatingButtonsBinding2;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialog extends Dialog {
    private final Context context;
    private final int accentColor;
    private final int backgroundColor;
    private final int iconColor;
    private final int textColor;
    private final Meeting meeting;
    private final int defaultRating;
    private final String userId;
    private final String titleText;
    private final String descriptionText;
    private final String goodButtonText;
    private final String didntHappenButtonText;
    private final String badButtonText;
    private final String submitButtonText;
    private final String skipButtonText;
    /**
     * Called on submit with the meeting id text, the score, the chosen items' feedback ids and the
     * chosen items themselves.
     */
    private final Function4 sendRating;
    /**
     * Called with otherPartyTypeIds to start loading items; its return value is ignored, because
     * the result arrives through setFeedbackItems.
     */
    private final Function1 loadFeedbackItems;
    /**
     * Holds -1 until loadSavedState runs, and stays -1 only if defaultRating is -1; refreshList
     * and submitRating then use score 2.
     */
    private int selectedRating;
    private Collection otherPartyTypeIds;
    private int charcoalColor;
    private int paleGreyColor;
    /**
     * Every item last delivered by setFeedbackItems, of all scores; only the active ones with the
     * current score are shown.
     */
    private ArrayList items;
    /**
     * Items the user has ticked. A score change clears them, but saved picks restored by
     * setFeedbackItems may have any score.
     */
    private final ArrayList selectedItems;
    private ExtendedFeedbackResult binding;

    public FeedbackDialog(Context context, int accentColor, int backgroundColor, int iconColor, int textColor, Meeting meeting, int defaultRating, String userID, String titleText, String descriptionText, String ratingButtonsGoodText, String ratingButtonsDidntHappenText, String ratingButtonsBadText, String buttonSubmitText, String buttonSkipText, Function4 sendMeetingRating, Function1 loadFeedbackItems) {
        super(context);

        this.context = context;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
        this.textColor = textColor;
        this.meeting = meeting;
        this.defaultRating = defaultRating;
        this.userId = userID;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.goodButtonText = ratingButtonsGoodText;
        this.didntHappenButtonText = ratingButtonsDidntHappenText;
        this.badButtonText = ratingButtonsBadText;
        this.submitButtonText = buttonSubmitText;
        this.skipButtonText = buttonSkipText;
        this.sendRating = sendMeetingRating;
        this.loadFeedbackItems = loadFeedbackItems;
        // Placeholders until loadSavedState, which the constructor calls before any view code
        // reads them.
        this.selectedRating = -1;
        this.otherPartyTypeIds = CollectionsKt.emptyList();
        this.charcoalColor = -1;
        this.paleGreyColor = -1;
        this.items = new ArrayList();
        this.selectedItems = new ArrayList<>();

        ExtendedFeedbackResult binding = ExtendedFeedbackResult.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;

        setContentView(this.binding.getRoot());
        // Order matters: loadSavedState must run before initViews, which reads selectedRating and
        // paleGreyColor, and before loadFeedback, which sends otherPartyTypeIds.
        loadSavedState();
        initWindow();
        initViews();
        loadFeedback();
    }

    /**
     * iconColor tints the header, content and list backgrounds, while the accent color fills both
     * action buttons and backgroundColor becomes their text color.
     */
    private final ExtendedFeedbackResult applyColors() {
        ExtendedFeedbackResult viewBinding = binding;
        ViewUtils.setBackgroundTint(iconColor, viewBinding.headerView, viewBinding.contentView, viewBinding.feedbackList);
        viewBinding.backgroundView.setBackgroundColor(backgroundColor);
        viewBinding.titleView.setTextColor(textColor);
        viewBinding.descriptionView.setTextColor(textColor);
        ViewUtils.setBackgroundTint(accentColor, viewBinding.skipButton, viewBinding.submitButton);
        ViewUtils.setButtonTextColor(backgroundColor, viewBinding.skipButton, viewBinding.submitButton);
        viewBinding.titleView.setTextColor(textColor);
        return viewBinding;
    }

    private final ExtendedFeedbackResult applyFonts() {
        ExtendedFeedbackResult viewBinding = binding;
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(),
                viewBinding.titleView,
                viewBinding.skipButton,
                viewBinding.submitButton,
                viewBinding.ratingButtons.ratingButtonsBad,
                viewBinding.ratingButtons.ratingButtonsDidntHappen,
                viewBinding.ratingButtons.ratingButtonsGood);

        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(),
                viewBinding.descriptionView);
        return viewBinding;
    }

    private final ExtendedFeedbackResult bindTexts() {
        ExtendedFeedbackResult viewBinding = binding;
        viewBinding.titleView.setText(titleText);
        viewBinding.descriptionView.setText(descriptionText);
        viewBinding.ratingButtons.ratingButtonsGood.setText(goodButtonText);
        viewBinding.ratingButtons.ratingButtonsDidntHappen.setText(didntHappenButtonText);
        viewBinding.ratingButtons.ratingButtonsBad.setText(badButtonText);
        viewBinding.submitButton.setText(submitButtonText);
        viewBinding.skipButton.setText(skipButtonText);
        return viewBinding;
    }

    /**
     * The adapter gets two function references bound to this dialog: one toggles an item when
     * tapped, the other reports whether an item is ticked, so the adapter reads selectedItems
     * live.
     */
    private final RecyclerView setupRecyclerView() {
        RecyclerView recyclerView = binding.feedbackList;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new ExtendedFeedbackAdapter(this.accentColor, this.backgroundColor,
                new ItemClickFunction(this), new ItemSelectedFunction(this)));
        return recyclerView;
    }

    /**
     * Ends with highlightSelectedTab so the restored score shows at once; the list stays empty
     * until setFeedbackItems delivers items.
     */
    private final void initViews() {
        applyFonts();
        bindTexts();
        applyColors();
        setupRecyclerView();
        bindClickListeners();
        highlightSelectedTab();
    }

    /**
     * The button left in textColor is ratingButtonsDidntHappen for score 0, ratingButtonsBad for
     * score 1 and ratingButtonsGood for any other value, and the other two turn pale grey. This
     * matches bindClickListeners, where each button sets the score it is highlighted for.
     */
    private final void highlightSelectedTab() {
        switch (selectedRating) {
            case 0:
                highlightGood();
                return;
            case 1:
                highlightDidntHappen();
                return;
            default:
                highlightBad();
                return;
        }
    }

    /**
     * Score 1: ratingButtonsBad returns to textColor and the other two are greyed.
     */
    private final void highlightDidntHappen() {
        unstyleGoodLabel();
        styleBadLabel();
        styleDidntHappenLabel();
    }

    /**
     * Score 0: ratingButtonsDidntHappen returns to textColor and the other two are greyed.
     */
    private final void highlightGood() {
        unstyleDidntHappenLabel();
        styleBadLabel();
        styleGoodLabel();
    }

    /**
     * Score 2 or any unknown value: ratingButtonsGood returns to textColor and the other two are
     * greyed.
     */
    private final void highlightBad() {
        unstyleBadLabel();
        styleDidntHappenLabel();
        styleGoodLabel();
    }

    /**
     * Static bridges through which the function reference classes, which hold the dialog only as
     * their receiver, reach the private selection methods.
     */
    public static final boolean checkItemSelected(FeedbackDialog feedbackDialog, ExtendedFeedbackItem extendedFeedbackItem) {
        return feedbackDialog.isItemSelected(extendedFeedbackItem);
    }

    public static final void onItemClicked(FeedbackDialog feedbackDialog, ExtendedFeedbackItem extendedFeedbackItem) {
        feedbackDialog.toggleItemSelection(extendedFeedbackItem);
    }

    /**
     * Greys the ratingButtonsBad view, tinting its drawables and its text with paleGreyColor.
     */
    private final TextView styleGoodLabel() {
        TextView label = binding.ratingButtons.ratingButtonsBad;
        ViewUtils.setTextTint(paleGreyColor, label);
        label.setTextColor(paleGreyColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    /**
     * Greys the ratingButtonsDidntHappen view in the same way.
     */
    private final TextView styleDidntHappenLabel() {
        TextView label = binding.ratingButtons.ratingButtonsDidntHappen;
        ViewUtils.setTextTint(paleGreyColor, label);
        label.setTextColor(paleGreyColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    /**
     * Greys the ratingButtonsGood view in the same way.
     */
    private final TextView styleBadLabel() {
        TextView label = binding.ratingButtons.ratingButtonsGood;
        ViewUtils.setTextTint(paleGreyColor, label);
        label.setTextColor(paleGreyColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    private final void loadSavedState() {
        // Example: a saved value of 1 selects score 1, while a saved -1 with defaultRating 0
        // selects score 0.
        Integer feedback = this.meeting.getFeedback(this.userId);
        // -1 means that no rating was saved yet
        Integer savedRating = feedback.intValue() != -1 ? feedback : null;
        this.selectedRating = savedRating != null ? savedRating.intValue() : this.defaultRating;
        // The other party's type ids for this user are what loadFeedback later sends to the
        // loader.
        this.otherPartyTypeIds = this.meeting.getOtherPartyTypeIds(this.userId);
        this.charcoalColor = ContextCompat.getColor(this.context, R.color.charcoal_grey);
        this.paleGreyColor = ContextCompat.getColor(this.context, R.color.pale_grey);
    }

    private final boolean isItemSelected(ExtendedFeedbackItem item) {
        // Relies on the items' equals, so an equal item from a newer list also counts as ticked.
        return this.selectedItems.contains(item);
    }

    /**
     * Only starts the load and returns; nothing here waits for the items.
     */
    private final ExtendedFeedbackResult loadFeedback() {
        ExtendedFeedbackResult viewBinding = binding;
        // The loading view stays until setFeedbackItems
        // swaps them back.
        viewBinding.loadingView.setVisibility(View.VISIBLE);
        viewBinding.contentView.setVisibility(View.GONE);
        this.loadFeedbackItems.invoke(this.otherPartyTypeIds);
        return viewBinding;
    }

    /**
     * A tap adds the item if it is absent or removes one equal copy if present. refreshList then
     * redraws, so the adapter's selection check sees the change.
     */
    private final void toggleItemSelection(ExtendedFeedbackItem item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        refreshList();
    }

    /**
     * Switching to a new score drops every ticked item, since those belonged to the old score's
     * list. Tapping the current score again keeps them and skips the redraw.
     */
    private final void selectDidntHappen() {
        if (selectedRating != 1) {
            selectedItems.clear();
            this.selectedRating = 1;
            refreshList();
        }
    }

    /**
     * Same rule as selectDidntHappen, for score 0.
     */
    private final void selectGood() {
        if (selectedRating != 0) {
            selectedItems.clear();
            selectedRating = 0;
            refreshList();
        }
    }

    /**
     * Same rule, for score 2.
     */
    private final void selectBad() {
        if (selectedRating != 2) {
            selectedItems.clear();
            selectedRating = 2;
            refreshList();
        }
    }

    /**
     * Example: meeting 12, score 0 and ticked items with ids 4 and 7 call sendRating with "12", 0,
     * [4, 7] and those two items, and the dialog then closes.
     */
    private final void submitRating() {
        Function4 callback = this.sendRating;
        Integer meetingId = this.meeting.getMeetingId();
        String meetingIdText = meetingId != null ? meetingId.toString() : null;
        // A meeting without an id is sent as an empty string.
        if (meetingIdText == null) {
            meetingIdText = "";
        }

        // Without a chosen rating (-1) the highlight and list show score 2, so 2 is sent
        int rating = this.selectedRating != -1 ? this.selectedRating : 2;
        Iterable selected = this.selectedItems;
        // Sized to the selection count up front; ids are added in tick order, including any null
        // id.
        Collection feedbackIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));

        for (Object element : selected) {
            ExtendedFeedbackItem item = (ExtendedFeedbackItem) element;
            Integer feedbackId = item.getExtendedFeedbackId();
            feedbackIds.add(feedbackId);
        }

        callback.invoke(meetingIdText, rating, feedbackIds, this.selectedItems);
        this.dismiss();
    }

    private final ExtendedFeedbackResult refreshList() {
        ExtendedFeedbackResult viewBinding = binding;
        // Re-highlighting comes first, so the buttons update even when the adapter is missing or
        // of another type; in that case the list is left as it was.
        highlightSelectedTab();
        RecyclerView.Adapter adapter = viewBinding.feedbackList.getAdapter();

        ExtendedFeedbackAdapter feedbackAdapter = adapter instanceof ExtendedFeedbackAdapter ? (ExtendedFeedbackAdapter) adapter : null;
        if (feedbackAdapter != null) {
            Iterable allItems = this.items;
            Collection visibleItems = new ArrayList();

            // Example: with items of scores 0, 2 and 2, where the last is inactive, and a score of
            // 2 or -1, only the active score-2 item is shown.
            for (Object element : allItems) {
                ExtendedFeedbackItem item = (ExtendedFeedbackItem) element;
                // Without a chosen rating (-1) the items of score 2 are shown
                boolean shouldShow = item.isActive() && (item.getFeedbackScore() == (selectedRating != -1 ? selectedRating : 2));

                if (shouldShow) {
                    visibleItems.add(element);
                }
            }

            //noinspection unchecked
            feedbackAdapter.setExtendedFeedbackItems((List<ExtendedFeedbackItem>) visibleItems);
        }

        return viewBinding;
    }

    /**
     * Returns the ratingButtonsBad view to normal by clearing its drawable color filters and
     * setting its text back to textColor.
     */
    private final TextView unstyleGoodLabel() {
        TextView label = binding.ratingButtons.ratingButtonsBad;
        ViewUtils.clearDrawableColorFilters(label);
        label.setTextColor(textColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    /**
     * Same reset for the ratingButtonsDidntHappen view.
     */
    private final TextView unstyleDidntHappenLabel() {
        TextView label = binding.ratingButtons.ratingButtonsDidntHappen;
        ViewUtils.clearDrawableColorFilters(label);
        label.setTextColor(textColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    /**
     * Same reset for the ratingButtonsGood view.
     */
    private final TextView unstyleBadLabel() {
        TextView label = binding.ratingButtons.ratingButtonsGood;
        ViewUtils.clearDrawableColorFilters(label);
        label.setTextColor(textColor);
        Intrinsics.checkNotNullExpressionValue(label, "apply(...)");
        return label;
    }

    /**
     * Without a window nothing is changed and null is returned.
     */
    private final Window initWindow() {
        Window window = this.getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and
            // is as tall as its content.
            window.setLayout(-1, -2);
            Window currentWindow = this.getWindow();

            WindowManager.LayoutParams params;
            if (currentWindow != null) {
                WindowManager.LayoutParams attributes = currentWindow.getAttributes();

                if (attributes != null) {
                    params = attributes;
                    Intrinsics.checkNotNull(attributes);
                    // 17 is Gravity.CENTER, which centers the dialog on screen.
                    attributes.gravity = 17;
                    window.setAttributes(params);
                    return window;
                }
            }

            params = null;
            window.setAttributes(params);
        }

        return window;
    }

    private final ExtendedFeedbackResult bindClickListeners() {
        ExtendedFeedbackResult viewBinding = binding;

        // ratingButtonsGood sets score 2, ratingButtonsDidntHappen sets 0 and ratingButtonsBad
        // sets 1, matching highlightSelectedTab.
        RatingButtonsBinding2 ratingButtons = viewBinding.ratingButtons;

        ratingButtons.ratingButtonsGood.setOnClickListener(view -> selectBad());

        ratingButtons.ratingButtonsDidntHappen.setOnClickListener(view -> selectGood());

        ratingButtons.ratingButtonsBad.setOnClickListener(view -> selectDidntHappen());

        // Skip closes the dialog without calling sendRating.
        viewBinding.skipButton.setOnClickListener(view -> dismiss());

        viewBinding.submitButton.setOnClickListener(view -> submitRating());

        return viewBinding;
    }

    /**
     * Receives the caller's loaded items and always swaps the loading view for the content before
     * filtering.
     */
    public final ExtendedFeedbackResult setFeedbackItems(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        ExtendedFeedbackResult viewBinding = binding;
        viewBinding.contentView.setVisibility(View.VISIBLE);
        viewBinding.loadingView.setVisibility(View.GONE);
        Collection newItems = (Collection) items;
        // An empty list keeps whatever items and selections were there before.
        if (!newItems.isEmpty()) {
            // The items are replaced, but selectedItems is not cleared, so earlier ticks stay
            // selected even if they are missing from the new list.
            this.items.clear();
            this.items.addAll(newItems);
            // Restores the user's saved picks: an item is added when its id is among this user's
            // saved ids, it is active and it is not already ticked, so repeated deliveries add no
            // duplicates. Restored items of other scores stay hidden but are still sent on submit.
            List<Integer> selectedExtendedFeedbackIds = this.meeting.getExtendedFeedbackIds(this.userId);

            Collection previouslySelected = new ArrayList();
            for (Object element : (Iterable) items) {
                ExtendedFeedbackItem item = (ExtendedFeedbackItem) element;
                if (selectedExtendedFeedbackIds.contains(item.getExtendedFeedbackId()) && item.isActive()
                        && !this.selectedItems.contains(element)) {
                    previouslySelected.add(element);
                }
            }
            this.selectedItems.addAll(previouslySelected);
        }
        // Runs for both empty and non-empty lists, so the highlight and the filter always match
        // the current state.
        refreshList();
        return viewBinding;
    }
}
