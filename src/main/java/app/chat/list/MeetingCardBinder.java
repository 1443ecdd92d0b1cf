/*
 * Builds the view for one meeting card in the chat. The constructor stores the meeting, colors,
 * binding, optional translation and callbacks, and applies fonts. createView then runs bindViews,
 * which applies colors, starts observing the progress LiveData, sets click listeners and fills in
 * the meeting details, and finally slides the card down into place. The meeting's status selects
 * the content: a pending meeting shows different text and buttons depending on isUserRequestor,
 * while an accepted one shows the scheduled text. Accepting changes the meeting's status in place
 * and rebinds the card before the accept callback runs.
 */
package app.chat.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import at.intros.api.models.meeting.Meeting;
import at.intros.api.models.meeting.MeetingStatus;

import app.ui.binding.MeetingCardBinding;

import app.ui.tint.DimenUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MeetingCardBinder {
    /**
     * Not copied: an accept tap changes this object's status directly.
     */
    private final Meeting meeting;
    /**
     * Used for the card's root background.
     */
    private final int backgroundColor;
    /**
     * Used for the icon tint, the date, location and status text, and both dividers.
     */
    private final int primaryColor;
    /**
     * Used for the background of the decline, accept and reschedule buttons.
     */
    private final int secondaryColor;
    /**
     * Used for the text of those three buttons and for the accent bar.
     */
    private final int accentColor;
    private final MeetingCardBinding binding;
    /**
     * May be null; every label read from it then ends up empty.
     */
    private final Translation translation;
    /**
     * The accept and decline callbacks receive the meeting id as a String; the reschedule and info
     * callbacks receive the Meeting itself.
     */
    private final Function1 onAcceptMeetingClicked;
    private final Function1 onDeclineMeetingClicked;
    private final Function1 onRescheduleMeetingClicked;
    private final Function1 onMeetingInfoClicked;
    /**
     * Maps the Meeting to the CharSequence shown as its date.
     */
    private final Function1 formatDateForChat;
    /**
     * Holds the Boolean values that bindProgressVisibility observes to switch between progress and
     * content.
     */
    private final LiveData showProgressBar;
    /**
     * Maps the Meeting to a Boolean that tells whether the current user made the request.
     */
    private final Function1 isUserRequestor;

    /**
     * Every reference argument except translation is checked for null; a null one fails here
     * before anything is stored.
     */
    public MeetingCardBinder(Meeting meeting, int backgroundColor, int primaryColor, int secondaryColor, int accentColor, MeetingCardBinding binding, Translation translation, Function1 onAcceptMeetingClicked, Function1 onDeclineMeetingClicked, Function1 onRescheduleMeetingClicked, Function1 onMeetingInfoClicked, Function1 formatDateForChat, LiveData showProgressBar, Function1 isUserRequestor) {
        Intrinsics.checkNotNullParameter(meeting, "meeting");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(onAcceptMeetingClicked, "onAcceptMeetingClicked");
        Intrinsics.checkNotNullParameter(onDeclineMeetingClicked, "onDeclineMeetingClicked");
        Intrinsics.checkNotNullParameter(onRescheduleMeetingClicked, "onRescheduleMeetingClicked");
        Intrinsics.checkNotNullParameter(onMeetingInfoClicked, "onMeetingInfoClicked");
        Intrinsics.checkNotNullParameter(formatDateForChat, "formatDateForChat");
        Intrinsics.checkNotNullParameter(showProgressBar, "showProgressBar");
        Intrinsics.checkNotNullParameter(isUserRequestor, "isUserRequestor");
        this.meeting = meeting;
        this.backgroundColor = backgroundColor;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.binding = binding;
        this.translation = translation;
        this.onAcceptMeetingClicked = onAcceptMeetingClicked;
        this.onDeclineMeetingClicked = onDeclineMeetingClicked;
        this.onRescheduleMeetingClicked = onRescheduleMeetingClicked;
        this.onMeetingInfoClicked = onMeetingInfoClicked;
        this.formatDateForChat = formatDateForChat;
        this.showProgressBar = showProgressBar;
        this.isUserRequestor = isUserRequestor;
        App.Companion companion = App.Companion;
        TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), binding.statusText, binding.locationText, binding.dateText);
        TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), binding.acceptButton, binding.declineButton, binding.rescheduleButton);
    }

    // Gives the progress observer access to the binding.
    public static final MeetingCardBinding getBinding(MeetingCardBinder binder) {
        return binder.binding;
    }

    private final MeetingCardBinding applyColors() {
        MeetingCardBinding meetingCardBinding = this.binding;
        meetingCardBinding.getRoot().setBackgroundColor(this.backgroundColor);
        ViewUtils.setImageTint(this.primaryColor, meetingCardBinding.icon);
        ViewUtils.setTextColor(this.primaryColor, meetingCardBinding.dateText, meetingCardBinding.locationText, meetingCardBinding.statusText);
        ViewUtils.setButtonTextColor(this.accentColor, meetingCardBinding.declineButton, meetingCardBinding.acceptButton, meetingCardBinding.rescheduleButton);
        ViewUtils.setBackgroundColor(this.secondaryColor, meetingCardBinding.declineButton, meetingCardBinding.acceptButton, meetingCardBinding.rescheduleButton);
        ViewUtils.setBackgroundColor(this.primaryColor, meetingCardBinding.dividerTop, meetingCardBinding.dividerBottom);
        ViewUtils.setBackgroundColor(this.accentColor, meetingCardBinding.accentBar);
        return meetingCardBinding;
    }

    /**
     * Besides the three buttons, a tap on the card root opens the meeting info.
     */
    private final MeetingCardBinding setClickListeners() {
        final MeetingCardBinding meetingCardBinding = this.binding;
        meetingCardBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingCardBinder.onAcceptClicked(MeetingCardBinder.this, meetingCardBinding, view);
            }
        });
        meetingCardBinding.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingCardBinder.onDeclineClicked(MeetingCardBinder.this, view);
            }
        });
        meetingCardBinding.rescheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingCardBinder.onRescheduleClicked(MeetingCardBinder.this, view);
            }
        });
        meetingCardBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeetingCardBinder.onCardClicked(MeetingCardBinder.this, view);
            }
        });
        return meetingCardBinding;
    }

    private static final void onDeclineClicked(MeetingCardBinder binder, View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        // The id is turned into text with String.valueOf, so an id of 42 reaches the callback as
        // "42".
        binder.onDeclineMeetingClicked.invoke(String.valueOf(binder.meeting.getMeetingId()));
    }

    private static final void onRescheduleClicked(MeetingCardBinder binder, View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        binder.onRescheduleMeetingClicked.invoke(binder.meeting);
    }

    private static final void onCardClicked(MeetingCardBinder binder, View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        binder.onMeetingInfoClicked.invoke(binder.meeting);
    }

    /**
     * The status is set to accepted before rebinding, so bindMeetingInfo takes its accepted branch
     * and shows the scheduled text. The pending row is then hidden, and the callback runs only
     * after the card already looks accepted.
     */
    private static final void onAcceptClicked(MeetingCardBinder binder, MeetingCardBinding cardBinding, View view) {
        Intrinsics.checkNotNullParameter(binder, "this$0");
        Intrinsics.checkNotNullParameter(cardBinding, "$this_apply");
        binder.meeting.setStatus(MeetingStatus.MEETING_ACCEPTED.getValue());
        binder.bindMeetingInfo();
        cardBinding.pendingLayout.setVisibility(View.GONE);
        binder.onAcceptMeetingClicked.invoke(String.valueOf(binder.meeting.getMeetingId()));
    }

    /**
     * The lifecycle owner is looked up from the card root. If none is found, null is returned and
     * progress changes are never observed.
     */
    private final Unit bindProgressVisibility() {
        MeetingCardBinding meetingCardBinding = this.binding;
        LinearLayout root = meetingCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(root);
        Unit result;
        if (lifecycleOwner != null) {
            final LiveData liveData = this.showProgressBar;
            // Shows the progress view and hides the content while loading.
            final class ProgressVisibilityUpdater extends Lambda implements Function1 {
                ProgressVisibilityUpdater() {
                    super(1);
                }

                /**
                 * True shows the progress view and hides the content; false does the reverse.
                 */
                public final void update(Boolean bool) {
                    MeetingCardBinder.getBinding(MeetingCardBinder.this).progressView.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                    MeetingCardBinder.getBinding(MeetingCardBinder.this).contentContainer.setVisibility(bool.booleanValue() ? View.GONE : View.VISIBLE);
                }

                @Override
                public Object invoke(Object obj) {
                    update((Boolean) obj);
                    return Unit.INSTANCE;
                }
            }
            final Function1 function1 = new ProgressVisibilityUpdater();
            // The observer follows the owner's lifecycle, so updates arrive only while the owner
            // is active.
            liveData.observe(lifecycleOwner, new LiveDataObserverAdapter(function1));
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Both branches show the pending row. The requestor sees the awaiting-response text, with
     * accept hidden and reschedule shown. The other user sees the pending text, with accept shown
     * and reschedule hidden.
     */
    private final MeetingCardBinding bindPendingState() {
        MeetingCardBinding meetingCardBinding = this.binding;
        // Button labels are set first, so that the decline button reads cancel for the requestor
        // and decline for the other user.
        bindButtonLabels((Boolean) this.isUserRequestor.invoke(this.meeting));
        if ((Boolean) this.isUserRequestor.invoke(this.meeting)) {
            meetingCardBinding.pendingLayout.setVisibility(View.VISIBLE);
            TextView statusText = meetingCardBinding.statusText;
            Translation translation = this.translation;
            String awaitingResponseText;
            // A missing translation or missing text both fall back to an empty string.
            if (translation == null || (awaitingResponseText = translation.getAwaitingResponseText()) == null) {
                awaitingResponseText = "";
            }
            statusText.setText(awaitingResponseText);
            meetingCardBinding.acceptButton.setVisibility(View.GONE);
            meetingCardBinding.rescheduleButton.setVisibility(View.VISIBLE);
        } else {
            meetingCardBinding.pendingLayout.setVisibility(View.VISIBLE);
            TextView statusText = meetingCardBinding.statusText;
            Translation translation = this.translation;
            statusText.setText(translation != null ? translation.getMeetingsPending() : null);
            meetingCardBinding.acceptButton.setVisibility(View.VISIBLE);
            meetingCardBinding.rescheduleButton.setVisibility(View.GONE);
        }
        return meetingCardBinding;
    }

    /**
     * Location and date are always filled in. A status that is neither pending nor accepted leaves
     * the status text and the pending row as they were.
     */
    private final MeetingCardBinding bindMeetingInfo() {
        MeetingCardBinding meetingCardBinding = this.binding;
        meetingCardBinding.locationText.setText(this.meeting.getLocation());
        meetingCardBinding.dateText.setText((CharSequence) this.formatDateForChat.invoke(this.meeting));
        // areEqual also copes with a null status, which simply matches neither branch.
        if (Intrinsics.areEqual(this.meeting.getStatus(), MeetingStatus.MEETING_PENDING.getValue())) {
            bindPendingState();
        } else if (Intrinsics.areEqual(this.meeting.getStatus(), MeetingStatus.MEETING_ACCEPTED.getValue())) {
            TextView textView = meetingCardBinding.statusText;
            Translation translation = this.translation;
            textView.setText(translation != null ? translation.getMeetingsScheduled() : null);
        }
        return meetingCardBinding;
    }

    /**
     * Colors come first, then the progress observer and listeners, and the meeting details last,
     * so the status-dependent visibility is set after everything else.
     */
    private final MeetingCardBinding bindViews() {
        MeetingCardBinding meetingCardBinding = this.binding;
        applyColors();
        bindProgressVisibility();
        setClickListeners();
        bindMeetingInfo();
        return meetingCardBinding;
    }

    /**
     * The accept and reschedule labels do not depend on the role; only the decline label switches
     * between the cancel and decline texts. Any text that is missing becomes "".
     */
    private final MeetingCardBinding bindButtonLabels(boolean isRequestor) {
        MeetingCardBinding meetingCardBinding = this.binding;
        TextView acceptButton = meetingCardBinding.acceptButton;
        Translation translation = this.translation;
        String str = "";
        String meetingsAcceptButton;
        if (translation == null || (meetingsAcceptButton = translation.getMeetingsAcceptButton()) == null) {
            meetingsAcceptButton = "";
        }
        acceptButton.setText(meetingsAcceptButton);
        TextView rescheduleButton = meetingCardBinding.rescheduleButton;
        Translation rescheduleTranslation = this.translation;
        String meetingsRescheduleButton;
        if (rescheduleTranslation == null || (meetingsRescheduleButton = rescheduleTranslation.getMeetingsRescheduleButton()) == null) {
            meetingsRescheduleButton = "";
        }
        rescheduleButton.setText(meetingsRescheduleButton);
        TextView declineButton = meetingCardBinding.declineButton;
        if (isRequestor) {
            Translation declineTranslation = this.translation;
            if (declineTranslation != null) {
                String utilCancel = declineTranslation.utilCancel;
                if (utilCancel != null) {
                    str = utilCancel;
                }
            }
        } else {
            Translation declineTranslation = this.translation;
            if (declineTranslation != null) {
                String meetingsDeclineButton = declineTranslation.getMeetingsDeclineButton();
                if (meetingsDeclineButton != null) {
                    str = meetingsDeclineButton;
                }
            }
        }
        declineButton.setText(str);
        return meetingCardBinding;
    }

    /**
     * The card starts 88 dp above its resting position and slides to translationY 0 over 500 ms.
     * Each call binds the card again.
     */
    public final View createView() {
        bindViews();
        final MeetingCardBinding meetingCardBinding = this.binding;
        meetingCardBinding.getRoot().setTranslationY(-DimenUtils.dpToPx(88));
        meetingCardBinding.getRoot().animate().translationY(0.0f).setDuration(500L).start();
        LinearLayout root = meetingCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
