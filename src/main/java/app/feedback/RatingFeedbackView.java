/*
 * Drives a feedback card that lets the user rate a past session or an ended, accepted meeting with
 * one of three values: 2 for good, 1 for bad and 0 for did not happen. The constructor loads
 * colors and sets fonts, texts and click listeners once. After that, bindSession or bindMeeting
 * fills the card for one item and decides whether it is visible. A bound meeting is kept in the
 * meeting field, and a click on a meeting opens a FeedbackDialog that is handed sendRating. A
 * session click instead rates at once through onRated, after a one-time explanation dialog. Button
 * looks are swapped between charcoal and pale grey to mark the chosen value.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.EventProgramItemKt;
import at.intros.api.models.meeting.Meeting;

import app.files.DateRangeHelper;
import app.ui.binding.ExtendedFeedbackResult;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.RatingButtonsBinding2;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import events.grip.ngashow.R;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function4;

/**
 * One instance owns one FeedbackBinding for its whole life, while its meeting and isMeeting fields
 * change with bind calls, so clicks act on whatever the last successful bind stored.
 */
public final class RatingFeedbackView {

        public static final Companion Companion = new Companion(null);

        /**
         * Returns the same binding it holds. A null item, an item neither attended nor mandatory,
         * or one not yet in the past hides the card.
         */
        public FeedbackBinding bindSession(EventProgramItem item) {
            FeedbackBinding binding = this.binding;
            if (item != null) {
                // Only sessions the user attended (or had to attend) that are already over can be rated
                if ((item.isAttending() || item.getMandatory()) && EventProgramItemKt.isInPast(item)) {
                    // Resetting these makes submitRating take the direct rating path and makes the
                    // first-time dialog use the session text.
                    this.meeting = null;
                    this.isMeeting = false;
                    updateSessionVisibility(item);
                    bindSessionTitle(item);
                    binding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().setVisibility(View.GONE);
                }
            } else {
                binding.getRoot().setVisibility(View.GONE);
            }
            return binding;
        }

        /**
         * Only a meeting that has ended and was accepted is shown. Otherwise, or for null, the
         * card is hidden and any previously stored meeting is left as it was.
         */
        public FeedbackBinding bindMeeting(Meeting meeting) {
            FeedbackBinding binding = this.binding;
            if (meeting != null) {
                Meeting meeting2 = meeting;
                if (meeting2.hasEnded() && meeting2.isAccepted()) {
                    this.meeting = meeting2;
                    this.isMeeting = true;
                    updateMeetingVisibility(meeting2);
                    bindMeetingTitle(meeting2);
                    // The current user's stored value decides between the summary of a given
                    // rating (values 0 to 2) and the rating buttons.
                    updateExistingFeedback(meeting2.getFeedback(this.currentUserId), meeting2);
                    binding.getRoot().setVisibility(View.VISIBLE);
                    // Unlike sessions, meetings keep the description subtitle visible, since
                    // bindSessionTitle hides it.
                    binding.description.setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().setVisibility(View.GONE);
                }
            } else {
                binding.getRoot().setVisibility(View.GONE);
            }
            return binding;
        }

        private final Context context;
        private final FeedbackBinding binding;
        private final String currentUserId;
        private final Translation translation;
        /**
         * Queried before a direct session rating; together with setNotFirstTimeRating it gates the
         * one-time RatingDialog.
         */
        private final Function0 isFirstTimeRating;
        /**
         * Handed unchanged to every FeedbackDialog built in showFeedbackDialog.
         */
        private final Function1 loadFeedbackItems;
        private final Function0 setNotFirstTimeRating;
        /**
         * May be null through the masked constructor; a session rating then only updates the
         * buttons and no first-time dialog is built.
         */
        private final Function1 onRated;
        /**
         * The result of the last showFeedbackDialog call, possibly null; applyExtendedFeedback
         * forwards to it.
         */
        private FeedbackDialog activeDialog;
        /**
         * Non-null only after a successful bindMeeting, and submitRating uses it to choose the
         * dialog path over the direct path.
         */
        private Meeting meeting;
        private boolean isMeeting;
        private final Function4 sendRating;
        /**
         * Margins start at 0 and are read only when a FeedbackDialog is built, so setMargins must
         * run before the click that opens it.
         */
        private int marginLeft;
        private int marginTop;
        private int marginRight;
        private int marginBottom;
        /**
         * Chosen and unchosen button colors, resolved once by loadColors in the constructor.
         */
        private int charcoalColor;
        private int paleGreyColor;
    
        public final void setMargins(int left, int top, int right, int bottom) {
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            this.marginBottom = bottom;
        }
    
        /**
         * Maps the three buttons to the rating values 2, 1 and 0. Tapping the existing-feedback
         * summary reopens the dialog with -1, a value outside 0 to 2.
         */
        private final FeedbackBinding bindClickListeners() {
            FeedbackBinding binding = this.binding;
            RatingButtonsBinding2 ratingButtons = binding.ratingButtons;
            ratingButtons.ratingButtonsGood.setOnClickListener(view -> submitRating(2));
            ratingButtons.ratingButtonsBad.setOnClickListener(view -> submitRating(1));
            ratingButtons.ratingButtonsDidntHappen.setOnClickListener(view -> submitRating(0));
            binding.existingFeedbackContainer.setOnClickListener(view -> showFeedbackDialog(-1));
            return binding;
        }
    
        private final FeedbackBinding applyTypefaces() {
            FeedbackBinding binding = this.binding;
            // Bold face for the title and the three buttons, regular for the description.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.title, binding.ratingButtons.ratingButtonsBad, binding.ratingButtons.ratingButtonsDidntHappen, binding.ratingButtons.ratingButtonsGood);
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), new TextView[]{binding.description});
            return binding;
        }
    
        /**
         * Each text falls back to null without a translation, which leaves that view empty. The
         * title set here is the meeting template with its placeholder, and the title is replaced
         * again on each bind.
         */
        private final FeedbackBinding bindTranslations() {
            FeedbackBinding binding = this.binding;
            binding.title.setText(this.translation != null ? this.translation.ratingButtonsMeetingTitle : null);
            binding.description.setText(this.translation != null ? this.translation.ratingButtonsMeetingSubtitle : null);
            binding.ratingButtons.ratingButtonsGood.setText(this.translation != null ? this.translation.ratingButtonsGood : null);
            binding.ratingButtons.ratingButtonsDidntHappen.setText(this.translation != null ? this.translation.ratingButtonsMeetingDidntHappen : null);
            binding.ratingButtons.ratingButtonsBad.setText(this.translation != null ? this.translation.ratingButtonsBad : null);
            binding.feedbackLabel.setText(this.translation != null ? this.translation.existingFeedbackTitle : null);
            binding.extendedFeedbackLabel.setText(this.translation != null ? this.translation.existingExtendedFeedbackTitle : null);
            return binding;
        }
    
        /**
         * Shows the card only when the current time in milliseconds is strictly after the session
         * end. An end time that cannot be read becomes null, which isAfter treats as not passed,
         * hiding the card.
         */
        private final LinearLayout updateSessionVisibility(EventProgramItem session) {
            LinearLayout rootView = this.binding.getRoot();
            Date date;
            // For an end of 1,700,000,000 s the compared value is 1,700,000,000,000 ms; any
            // Throwable while reading it yields null.
            try {
                // The session end date is given in seconds
                date = new Date(session.getDateEnd() * 1000);
            } catch (Throwable th) {
                date = null;
            }
            rootView.setVisibility(TimeUtils.isAfter(System.currentTimeMillis(), date != null ? Long.valueOf(date.getTime()) : null) ? View.VISIBLE : View.GONE);
            return rootView;
        }
    
        /**
         * Same check as for sessions, but the end time is already in milliseconds and the meeting
         * must also be accepted.
         */
        private final LinearLayout updateMeetingVisibility(Meeting meeting) {
            LinearLayout rootView = this.binding.getRoot();
            Date date;
            try {
                // Any Throwable here leaves date null, and isAfter then returns false, so the card
                // is hidden.
                date = new Date(meeting.getDateEndMillis());
            } catch (Throwable th) {
                date = null;
            }
            rootView.setVisibility(meeting.isAccepted() && TimeUtils.isAfter(System.currentTimeMillis(), date != null ? Long.valueOf(date.getTime()) : null) ? View.VISIBLE : View.GONE);
            return rootView;
        }
    
        /**
         * Fills [session_name] with the session name, or with an empty string when there is none.
         * For example, the template 'Rate [session_name]' with the name 'Keynote' gives 'Rate
         * Keynote'; a missing template leaves the title empty.
         */
        private final FeedbackBinding bindSessionTitle(EventProgramItem session) {
            FeedbackBinding binding = this.binding;
            TextView textView = binding.title;
            String sessionTitle = this.translation != null ? this.translation.ratingButtonsSessionTitle : null;
            CharSequence charSequence = null;
            if (sessionTitle != null) {
                String sessionName = session.getName();
                charSequence = StringsKt.replace(sessionTitle, "[session_name]", sessionName == null ? "" : sessionName, false);
            }
            textView.setText(charSequence);
            binding.description.setVisibility(View.GONE);
            binding.existingFeedbackContainer.setVisibility(View.GONE);
            // Values 0 to 2 mark one button as chosen; anything else shows all three in charcoal.
            selectRatingState(session.getFeedback());
            return binding;
        }
    
        /**
         * Names the other participant: the recipient, unless the current user is the recipient, in
         * which case the requestor.
         */
        private final TextView bindMeetingTitle(Meeting meeting) {
            TextView textView = this.binding.title;
            String recipient = meeting.getRecipient();
            Integer recipientId = meeting.getRecipientId();
            // When the current user is the recipient, the other participant is the requestor
            if (Intrinsics.areEqual(recipientId != null ? recipientId.toString() : null, this.currentUserId)) {
                recipient = null;
            }
            String userName = recipient == null ? meeting.getRequestor() : recipient;
            CharSequence charSequence = null;
            // With a name, [user_name] is filled in. Without one, the literal ' with [user_name]'
            // is cut out, so 'Meeting with [user_name]' becomes 'Meeting'.
            if (userName != null) {
                String meetingTitle = this.translation != null ? this.translation.ratingButtonsMeetingTitle : null;
                if (meetingTitle != null) {
                    charSequence = StringsKt.replace(meetingTitle, "[user_name]", userName, false);
                }
                textView.setText(charSequence);
            } else {
                String meetingTitle = this.translation != null ? this.translation.ratingButtonsMeetingTitle : null;
                if (meetingTitle != null) {
                    charSequence = StringsKt.replace(meetingTitle, " with [user_name]", "", false);
                }
                textView.setText(charSequence);
            }
            return textView;
        }
    
        /**
         * Runs once from the constructor; part of the text set here is replaced on each bind.
         */
        private final void initViews() {
            applyTypefaces();
            bindTranslations();
            bindClickListeners();
        }
    
        /**
         * Each select*State method gives the named button charcoal text with its drawable filters
         * cleared and turns the other two pale grey.
         */
        private final void selectBadState() {
            darkenBadButton();
            highlightGoodButton();
            highlightNoMeetingButton();
        }
    
        private final void selectNoMeetingState() {
            darkenNoMeetingButton();
            highlightGoodButton();
            highlightBadButton();
        }
    
        private final void selectGoodState() {
            darkenGoodButton();
            highlightNoMeetingButton();
            highlightBadButton();
        }
    
        /**
         * A feedback value from 0 to 2 counts as given: the summary is shown and the buttons are
         * hidden. Any other value, such as -1, shows the buttons and leaves the summary's texts as
         * they were.
         */
        private final FeedbackBinding updateExistingFeedback(int feedback, Meeting meeting) {
            FeedbackBinding binding = this.binding;
            boolean hasFeedback = feedback >= 0 && feedback < 3;
            View existingFeedbackContainer = binding.existingFeedbackContainer;
            existingFeedbackContainer.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);
            View buttonsAndTitleContainer = binding.buttonsAndTitleContainer;
            buttonsAndTitleContainer.setVisibility(!hasFeedback ? View.VISIBLE : View.GONE);
            if (hasFeedback) {
                bindExistingFeedbackState(feedback, meeting);
            }
            return binding;
        }
    
        private final void selectRatingState(int feedback) {
            switch (feedback) {
                case 0:
                    selectNoMeetingState();
                    return;
                case 1:
                    selectBadState();
                    return;
                case 2:
                    selectGoodState();
                    return;
                default:
                    resetButtonStates();
                    return;
            }
        }
    
        /**
         * All three get the charcoal look a chosen button has, so no single value stands out.
         */
        private final void resetButtonStates() {
            darkenGoodButton();
            darkenBadButton();
            darkenNoMeetingButton();
        }
    
        /**
         * Sets the label and icon for values 0 to 2, and other values leave them unchanged. It
         * then joins the current user's extended feedback strings with ', ', so [a, b, c] becomes
         * 'a, b, c'.
         */
        private final FeedbackBinding bindExistingFeedbackState(int feedbackValue, Meeting meeting) {
            FeedbackBinding binding = this.binding;
            switch (feedbackValue) {
                case 0:
                    binding.feedbackValue.setText(this.translation != null ? this.translation.ratingButtonsMeetingDidntHappen : null);
                    binding.existingFeedbackIcon.setImageResource(R.drawable.ic_rating_button_no_meeting_grey);
                    break;
                case 1:
                    binding.feedbackValue.setText(this.translation != null ? this.translation.ratingButtonsBad : null);
                    binding.existingFeedbackIcon.setImageResource(R.drawable.ic_rating_button_dislike_red);
                    break;
                case 2:
                    binding.feedbackValue.setText(this.translation != null ? this.translation.ratingButtonsGood : null);
                    binding.existingFeedbackIcon.setImageResource(R.drawable.ic_rating_button_like_green);
                    break;
            }
            List<String> extendedFeedback = meeting.getExtendedFeedbackStrings(this.currentUserId);
            String feedbackText = "";
            int index = 0;
            for (String feedbackString : extendedFeedback) {
                feedbackText = feedbackText + feedbackString;
                // The separator is left out after the last entry, so a single string gets none.
                if (index < extendedFeedback.size() - 1) {
                    feedbackText = feedbackText + ", ";
                }
                index++;
            }
            // An empty list, or strings that join to nothing, hides both the extended label and
            // the value.
            if (feedbackText.length() > 0) {
                binding.extendedFeedbackValue.setText((CharSequence) feedbackText);
                binding.extendedFeedbackValue.setVisibility(View.VISIBLE);
                binding.extendedFeedbackLabel.setVisibility(View.VISIBLE);
            } else {
                binding.extendedFeedbackValue.setVisibility(View.GONE);
                binding.extendedFeedbackLabel.setVisibility(View.GONE);
            }
            return binding;
        }
    
        /**
         * Clears drawable color filters and restores charcoal text, undoing highlightBadButton.
         */
        private final TextView darkenBadButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsBad;
            ViewUtils.clearDrawableColorFilters(textView);
            textView.setTextColor(charcoalColor);
            return textView;
        }
    
        private final TextView darkenNoMeetingButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsDidntHappen;
            ViewUtils.clearDrawableColorFilters(textView);
            textView.setTextColor(charcoalColor);
            return textView;
        }
    
        private final TextView darkenGoodButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsGood;
            ViewUtils.clearDrawableColorFilters(textView);
            textView.setTextColor(charcoalColor);
            return textView;
        }
    
        /**
         * Applies pale grey through ViewUtils.setTextTint and to the text color.
         */
        private final TextView highlightBadButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsBad;
            ViewUtils.setTextTint(paleGreyColor, textView);
            textView.setTextColor(paleGreyColor);
            return textView;
        }
    
        private final TextView highlightNoMeetingButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsDidntHappen;
            ViewUtils.setTextTint(paleGreyColor, textView);
            textView.setTextColor(paleGreyColor);
            return textView;
        }
    
        private final TextView highlightGoodButton() {
            TextView textView = this.binding.ratingButtons.ratingButtonsGood;
            ViewUtils.setTextTint(paleGreyColor, textView);
            textView.setTextColor(paleGreyColor);
            return textView;
        }
    
        /**
         * ContextCompat resolves both color resources against the constructor's context.
         */
        private final void loadColors() {
            this.charcoalColor = ContextCompat.getColor(this.context, R.color.charcoal_grey);
            this.paleGreyColor = ContextCompat.getColor(this.context, R.color.pale_grey);
        }
    
        // On the first rating a dialog is shown instead; returns whether the rating may go on directly
        private final boolean handleFirstTimeRating() {
            // isFirstTimeRating is read again on return, after setNotFirstTimeRating has run, so
            // the result follows whatever that callback changed. When onRated is null no dialog is
            // built, but setNotFirstTimeRating is still invoked.
            if (((Boolean) this.isFirstTimeRating.invoke()).booleanValue()) {
                Function1 function1 = this.onRated;
                Dialog dialog;
                if (function1 != null) {
                    Context context = this.binding.getRoot().getContext();
                    Translation translation = this.translation;
                    String dialogTitle = translation != null && translation.ratingButtonsDialogTitle != null ? translation.ratingButtonsDialogTitle : "";
                    String dialogText;
                    if (this.isMeeting) {
                        dialogText = translation != null && translation.ratingButtonsDialogMeetingText != null ? translation.ratingButtonsDialogMeetingText : "";
                    } else {
                        dialogText = translation != null && translation.ratingButtonsDialogSessionText != null ? translation.ratingButtonsDialogSessionText : "";
                    }
                    String goodText = translation != null && translation.ratingButtonsGood != null ? translation.ratingButtonsGood : "";
                    String didntHappenText = translation != null && translation.ratingButtonsMeetingDidntHappen != null ? translation.ratingButtonsMeetingDidntHappen : "";
                    String badText = translation != null && translation.ratingButtonsBad != null ? translation.ratingButtonsBad : "";
                    String cancelText = translation != null && translation.utilCancel != null ? translation.utilCancel : "";
                    // The dialog is given onRated itself, and any missing translation becomes an
                    // empty string.
                    dialog = new RatingDialog(context, dialogTitle, dialogText, goodText, didntHappenText, badText, cancelText, function1);
                } else {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.show();
                }
                this.setNotFirstTimeRating.invoke();
            }
            return !((Boolean) this.isFirstTimeRating.invoke()).booleanValue();
        }
    
        /**
         * With a stored meeting, the tapped value always goes to FeedbackDialog. Sessions update
         * the buttons and call onRated only if handleFirstTimeRating returns true.
         */
        private final void submitRating(int value) {
            if (this.meeting != null) {
                showFeedbackDialog(value);
            } else if (handleFirstTimeRating()) {
                selectRatingState(value);
                Function1 function1 = this.onRated;
                if (function1 != null) {
                    function1.invoke(value);
                }
            }
        }
    
        /**
         * Forwards the items to the dialog opened last, and returns null when activeDialog is
         * null.
         */
        public final ExtendedFeedbackResult applyExtendedFeedback(List<? extends Object> feedbackItems) {
            FeedbackDialog dialog = this.activeDialog;
            return dialog != null ? dialog.setFeedbackItems(feedbackItems) : null;
        }
    
        /**
         * The factory reads margins, texts and isMeeting when it runs, so it reflects the state at
         * click time. selectedFeedback is 0 to 2 from a button or -1 from the summary.
         */
        public final FeedbackBinding showFeedbackDialog(int selectedFeedback) {
            FeedbackBinding binding = this.binding;
            Function2<Meeting, Function4, FeedbackDialog> dialogFactory = (meeting, sendRating) -> {
                Context context = binding.getRoot().getContext();
                // A null user id is passed as an empty string.
                String userId = this.currentUserId == null ? "" : this.currentUserId;
                Translation translation = this.translation;
                String dialogTitle = translation != null && translation.ratingButtonsDialogTitle != null ? translation.ratingButtonsDialogTitle : "";
                String dialogText;
                if (this.isMeeting) {
                    dialogText = translation != null && translation.ratingButtonsDialogMeetingText != null ? translation.ratingButtonsDialogMeetingText : "";
                } else {
                    dialogText = translation != null && translation.ratingButtonsDialogSessionText != null ? translation.ratingButtonsDialogSessionText : "";
                }
                String goodText = translation != null && translation.ratingButtonsGood != null ? translation.ratingButtonsGood : "";
                String didntHappenText = translation != null && translation.ratingButtonsMeetingDidntHappen != null ? translation.ratingButtonsMeetingDidntHappen : "";
                String badText = translation != null && translation.ratingButtonsBad != null ? translation.ratingButtonsBad : "";
                String submitText = translation != null && translation.utilSubmit != null ? translation.utilSubmit : "";
                String skipText = translation != null && translation.skip != null ? translation.skip : "";
                return new FeedbackDialog(context, this.marginLeft, this.marginTop, this.marginRight, this.marginBottom, meeting, selectedFeedback, userId, dialogTitle, dialogText, goodText, didntHappenText, badText, submitText, skipText, sendRating, this.loadFeedbackItems);
            };
            // DateRangeHelper.safeLet receives the stored meeting and sendRating together with the
            // factory. Its result replaces activeDialog and is shown only when non-null.
            this.activeDialog = (FeedbackDialog) DateRangeHelper.safeLet(this.meeting, this.sendRating, dialogFactory);
            if (this.activeDialog != null) {
                this.activeDialog.show();
            }
            return binding;
        }

    /**
     * loadColors overwrites both -1 color values at once, then initViews sets fonts, texts and
     * listeners a single time for this binding.
     */
    public RatingFeedbackView(Context context, FeedbackBinding binding, String currentUserId, Translation translation, Function0 isFirstTimeRating, Function1 loadFeedbackItems, Function0 setNotFirstTimeRating, Function1 onRated, Function4 sendRating) {
        this.context = context;
        this.binding = binding;
        this.currentUserId = currentUserId;
        this.translation = translation;
        this.isFirstTimeRating = isFirstTimeRating;
        this.loadFeedbackItems = loadFeedbackItems;
        this.setNotFirstTimeRating = setNotFirstTimeRating;
        this.onRated = onRated;
        this.sendRating = sendRating;
        this.charcoalColor = -1;
        this.paleGreyColor = -1;
        loadColors();
        initViews();
    }

    // Bits 0x80 and 0x100 of the mask leave onRated and sendRating unset
    public RatingFeedbackView(Context context, FeedbackBinding binding, String currentUserId, Translation translation, Function0 isFirstTimeRating, Function1 loadFeedbackItems, Function0 setNotFirstTimeRating, Function1 onRated, Function4 sendRating, int mask, DefaultConstructorMarker marker) {
        this(context, binding, currentUserId, translation, isFirstTimeRating, loadFeedbackItems, setNotFirstTimeRating, (mask & 128) != 0 ? null : onRated, (mask & 256) != 0 ? null : sendRating);
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
            private Companion() {}
    
            public Companion(DefaultConstructorMarker marker) {
                this();
            }
    }

}
