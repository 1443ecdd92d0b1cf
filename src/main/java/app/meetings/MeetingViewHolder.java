/*
 * Renders rows of a meeting schedule list: a header holder styles one fixed title in its
 * constructor, and an item holder binds one ScheduleItem per bind call. The item holder gets
 * colours, an optional Translation, a time formatter and many callbacks. Its predicates decide
 * which badges, tags and buttons show, and its click callbacks receive the bound item. bind runs a
 * fixed sequence of helpers on one shared binding, and later helpers overwrite text or visibility
 * that earlier ones set, so their order matters. Rating clicks hand over a HideRatingBarRef so the
 * callback decides when the rating bar disappears.
 */
package app.meetings;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Attendee;
import at.intros.api.models.ScheduleItem;
import at.intros.api.models.meeting.MeetingStatus;

import app.ui.binding.HeaderTextItemBinding;
import app.ui.binding.MeetingActionsBinding;
import app.ui.binding.MeetingItemBinding;
import app.ui.binding.RatingButtonsBinding;
import app.ui.binding.RecommendedActionsBinding;

import app.image.TypefaceSpan;
import app.image.MeetingTimeFormatter;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View holder types for header rows and meeting rows.
 */
public abstract class MeetingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Has no members; it exists only as this public static instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * The constructor is private, so only the two nested holder classes can extend this base.
     */
    private MeetingViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Holder for header rows.
     */
    public static final class MeetingHeaderViewHolder extends MeetingViewHolder {
        /**
         * View binding whose headerText is styled once in the constructor; nothing in this class
         * rebinds it later.
         */
        @NotNull
        private final HeaderTextItemBinding binding;
        /**
         * Both colours are applied in the constructor and then kept only for equals, hashCode and
         * toString.
         */
        private final int backgroundColor;
        private final int textColor;
        @NotNull
        private final String headerTitle;

        /**
         * Applies typeface, colours and title at once, so a header holder shows one fixed title
         * for its whole life. A different title needs a new holder.
         */
        public MeetingHeaderViewHolder(@NotNull HeaderTextItemBinding binding, int backgroundColor, int textColor, @NotNull String headerTitle) {
            super(binding.getRoot());
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.headerTitle = headerTitle;
            // Bold Lato comes from the App singleton, so App must be initialised before any header
            // holder is created.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.headerText);
            this.binding.headerText.setBackgroundColor(backgroundColor);
            this.binding.headerText.setTextColor(textColor);
            this.binding.headerText.setText(headerTitle);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Two headers are equal when all four constructor arguments are equal; binding is
            // compared with its own equals.
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingHeaderViewHolder)) {
                return false;
            }
            MeetingHeaderViewHolder meetingHeaderViewHolder = (MeetingHeaderViewHolder) other;
            if (!Intrinsics.areEqual(this.binding, meetingHeaderViewHolder.binding)) {
                return false;
            }
            if (this.backgroundColor != meetingHeaderViewHolder.backgroundColor) {
                return false;
            }
            if (this.textColor != meetingHeaderViewHolder.textColor) {
                return false;
            }
            if (!Intrinsics.areEqual(this.headerTitle, meetingHeaderViewHolder.headerTitle)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the same four fields as equals with the usual 31 multiplier, so equal headers
            // hash alike; int overflow simply wraps.
            return (((((this.binding.hashCode() * 31) + Integer.hashCode(this.backgroundColor)) * 31) + Integer.hashCode(this.textColor)) * 31) + this.headerTitle.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "MeetingHeaderViewHolder(binding=" + this.binding + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", headerTitle=" + this.headerTitle + ")";
        }
    }

    /**
     * Binds one ScheduleItem into a MeetingItemBinding on each bind call. The constructor fixes
     * the colours, labels and callbacks shared by every item the holder shows. Listeners that need
     * the item are re-created on every bind. The row click listener is set once and reads the item
     * from the view tag instead.
     */
    public static final class MeetingItemViewHolder extends MeetingViewHolder {
        @NotNull
        private final MeetingItemBinding binding;
        private final int mainBackgroundColor;
        private final int mainTextIconColor;
        /**
         * backgroundColor tints the row and, with a 0.5f factor, the recommended badge and hybrid
         * tags. textIconColor colours texts, spans, the seen icon and the live badge blend.
         */
        private final int backgroundColor;
        private final int textIconColor;
        /**
         * May be null. Every label lookup then yields null text instead of failing, so rows still
         * bind without translations.
         */
        @Nullable
        private final Translation translation;
        /**
         * Formats the time range and start date in bindScheduleVisibility; both calls also receive
         * the isGroupedContainer flag.
         */
        @NotNull
        private final MeetingTimeFormatter timeHelper;
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onMeetingClicked;
        /**
         * Per-item predicates, each invoked once per bind. setActionButtons turns their answers
         * into button visibility, so the rules for acting on a meeting live with the caller.
         */
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> canAcceptMeeting;
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> canDeclineMeeting;
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> canCancelMeeting;
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> canRescheduleMeeting;
        /**
         * Chooses between the seen and sent icon in bindSeenIcon.
         */
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> isSeen;
        /**
         * Takes an attendee thingId, with a null id passed as an empty string. It is used to leave
         * the viewer out of titles built from attendees.
         */
        @NotNull
        private final Function1<? super String, Boolean> isCurrentUser;
        /**
         * Container event modes that bind combines with the item's location type to choose which
         * hybrid tags appear.
         */
        private final boolean isContainerEventInPerson;
        private final boolean isContainerEventHybrid;
        private final boolean isContainerEventVirtual;
        private final boolean canUserMeet;
        /**
         * Action callbacks receive the item captured at the most recent bind. The recommended add
         * and skip paths also hide the recommended UI right after calling their callback.
         */
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onAcceptMeetingClicked;
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onDeclineMeetingClicked;
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onRescheduleMeetingClicked;
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onRecommendedAddClicked;
        @NotNull
        private final Function1<? super ScheduleItem, Unit> onRecommendedSkipClicked;
        /**
         * Rating callbacks receive the item plus a function that hides this row's rating bar. The
         * holder never hides the bar on its own, so the bar stays until the callback calls that
         * function.
         */
        @NotNull
        private final Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingGoodClicked;
        @NotNull
        private final Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingBadClicked;
        @NotNull
        private final Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingNoMeetingClicked;
        /**
         * Receives the item and its bind position. True turns the start date INVISIBLE, which
         * keeps its space, instead of VISIBLE.
         */
        @NotNull
        private final Function2<? super ScheduleItem, ? super Integer, Boolean> isSameDayAsPreviousItem;
        /**
         * True when the item already has feedback; it suppresses the rating bar in
         * bindScheduleVisibility.
         */
        @NotNull
        private final Function1<? super ScheduleItem, Boolean> hasFeedback;

        /**
         * Stores every argument, wires the row click once and applies typefaces. Bold goes to the
         * title, action buttons and badges; regular goes to the time, location, track and date
         * texts.
         */
        public MeetingItemViewHolder(@NotNull MeetingItemBinding binding, int mainBackgroundColor, int mainTextIconColor, int backgroundColor, int textIconColor, @Nullable Translation translation, @NotNull MeetingTimeFormatter timeHelper, @NotNull Function1<? super ScheduleItem, Unit> onMeetingClicked, @NotNull Function1<? super ScheduleItem, Boolean> canAcceptMeeting, @NotNull Function1<? super ScheduleItem, Boolean> canDeclineMeeting, @NotNull Function1<? super ScheduleItem, Boolean> canCancelMeeting, @NotNull Function1<? super ScheduleItem, Boolean> canRescheduleMeeting, @NotNull Function1<? super ScheduleItem, Boolean> isSeen, @NotNull Function1<? super String, Boolean> isCurrentUser, boolean isContainerEventInPerson, boolean isContainerEventHybrid, boolean isContainerEventVirtual, boolean canUserMeet, @NotNull Function1<? super ScheduleItem, Unit> onAcceptMeetingClicked, @NotNull Function1<? super ScheduleItem, Unit> onDeclineMeetingClicked, @NotNull Function1<? super ScheduleItem, Unit> onRescheduleMeetingClicked, @NotNull Function1<? super ScheduleItem, Unit> onRecommendedAddClicked, @NotNull Function1<? super ScheduleItem, Unit> onRecommendedSkipClicked, @NotNull Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingGoodClicked, @NotNull Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingBadClicked, @NotNull Function2<? super ScheduleItem, ? super Function0<Unit>, Unit> onRatingNoMeetingClicked, @NotNull Function2<? super ScheduleItem, ? super Integer, Boolean> isSameDayAsPreviousItem, @NotNull Function1<? super ScheduleItem, Boolean> hasFeedback) {
            super(binding.getRoot());
            this.binding = binding;
            this.mainBackgroundColor = mainBackgroundColor;
            this.mainTextIconColor = mainTextIconColor;
            this.backgroundColor = backgroundColor;
            this.textIconColor = textIconColor;
            this.translation = translation;
            this.timeHelper = timeHelper;
            this.onMeetingClicked = onMeetingClicked;
            this.canAcceptMeeting = canAcceptMeeting;
            this.canDeclineMeeting = canDeclineMeeting;
            this.canCancelMeeting = canCancelMeeting;
            this.canRescheduleMeeting = canRescheduleMeeting;
            this.isSeen = isSeen;
            this.isCurrentUser = isCurrentUser;
            this.isContainerEventInPerson = isContainerEventInPerson;
            this.isContainerEventHybrid = isContainerEventHybrid;
            this.isContainerEventVirtual = isContainerEventVirtual;
            this.canUserMeet = canUserMeet;
            this.onAcceptMeetingClicked = onAcceptMeetingClicked;
            this.onDeclineMeetingClicked = onDeclineMeetingClicked;
            this.onRescheduleMeetingClicked = onRescheduleMeetingClicked;
            this.onRecommendedAddClicked = onRecommendedAddClicked;
            this.onRecommendedSkipClicked = onRecommendedSkipClicked;
            this.onRatingGoodClicked = onRatingGoodClicked;
            this.onRatingBadClicked = onRatingBadClicked;
            this.onRatingNoMeetingClicked = onRatingNoMeetingClicked;
            this.isSameDayAsPreviousItem = isSameDayAsPreviousItem;
            this.hasFeedback = hasFeedback;

            // This listener captures no item, so it stays valid while the holder is recycled;
            // onItemClicked reads the item from the view tag.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onItemClicked(MeetingViewHolder.MeetingItemViewHolder.this, view);
                }
            });
            App.Companion companion = App.Companion;
            Typeface latoBold = companion.getInstance().getLatoBold();
            // Nine bold views are gathered so one applyTypeface call covers them; adding a view
            // means growing the array size too.
            TextView[] textViewArr = new TextView[9];
            textViewArr[0] = binding.title;
            MeetingActionsBinding meetingActionsBinding = binding.meetingActions;
            textViewArr[1] = meetingActionsBinding.acceptButton;
            textViewArr[2] = meetingActionsBinding.rescheduleButton;
            textViewArr[3] = meetingActionsBinding.declineButton;
            textViewArr[4] = binding.mandatoryAttendance;
            textViewArr[5] = binding.recommendedBadge;
            RecommendedActionsBinding recommendedActionsBinding = binding.recommendedActions;
            textViewArr[6] = recommendedActionsBinding.recommendedAddToScheduleButton;
            textViewArr[7] = recommendedActionsBinding.recommendedSkipButton;
            textViewArr[8] = binding.liveBadge;
            TextViewTypefaceHelper.applyTypeface(latoBold, textViewArr);
            TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), binding.timeRange, binding.meetingLocation, binding.trackName, binding.startDate);
        }

        /**
         * Each tag is toggled on its own, so both can show at once. GONE removes a hidden tag from
         * the layout rather than leaving a gap.
         */
        private final MeetingItemBinding setHybridTagsVisibility(boolean virtual, boolean inPerson) {
            binding.hybridTagVirtual.setVisibility(virtual ? View.VISIBLE : View.GONE);
            binding.hybridTagInPerson.setVisibility(inPerson ? View.VISIBLE : View.GONE);
            return binding;
        }

        /**
         * Forwards a row click to onMeetingClicked when the clicked view's tag holds a ScheduleItem.
         */
        private static final void onItemClicked(MeetingItemViewHolder meetingItemViewHolder, View view) {
            ScheduleItem item;
            // The view here is the row root the listener was set on, so the tag must be stored on
            // that root.
            Object tag = view.getTag(R.id.meeting_item_tag_id);
            if (tag instanceof ScheduleItem) {
                item = (ScheduleItem) tag;
            } else {
                item = null;
            }
            // Without a ScheduleItem tag the click is dropped and no analytics event is sent. The
            // tracked position can be RecyclerView.NO_POSITION (-1) when the adapter position is
            // not known.
            if (item != null) {
                meetingItemViewHolder.onMeetingClicked.invoke(item);
                Analytics.Companion.trackMeetingClick(meetingItemViewHolder.getBindingAdapterPosition());
            }
        }

        // Entry point used by the hideRatingBar function references.
        public static final void hideRatingBarOf(MeetingItemViewHolder meetingItemViewHolder) {
            meetingItemViewHolder.hideRatingBar();
        }

        /**
         * Reached only through hideRatingBarOf from the three HideRatingBarRef objects. A later
         * bindScheduleVisibility can show the bar again if its rules still hold.
         */
        private final void hideRatingBar() {
            binding.ratingButtons.getRoot().setVisibility(View.GONE);
        }

        /**
         * Hides both the action row and the badge, so the row stops offering the recommendation
         * right after add or skip without waiting for a rebind.
         */
        private final MeetingItemBinding hideRecommendedActions() {
            binding.recommendedActions.getRoot().setVisibility(View.GONE);
            binding.recommendedBadge.setVisibility(View.GONE);
            return binding;
        }

        /**
         * Builds the title from the translated prefix followed by the other attendees. The first
         * two show by name, later ones by the "more" label, joined by " & ", each followed by a
         * non-blank company in brackets. Example with prefix P and others A, B, C without
         * companies: P then "A & B & " then the more label. A null list leaves only the prefix.
         */
        private final void setAttendeeNames(List<Attendee> attendees) {
            String str;
            Translation translation = this.translation;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(translation != null ? translation.getMultiuserMeetingMeetingTitlePrefix() : null);
            if (attendees != null) {
                // The first pass keeps only attendees that isCurrentUser rejects, preserving their
                // order.
                List otherAttendees = new ArrayList();
                for (Object obj : attendees) {
                    Function1<? super String, Boolean> function1 = this.isCurrentUser;
                    String thingId = ((Attendee) obj).getThingId();
                    if (thingId == null) {
                        thingId = "";
                    }
                    if (!function1.invoke(thingId).booleanValue()) {
                        otherAttendees.add(obj);
                    }
                }
                int i = 0;
                Iterator it = otherAttendees.iterator();
                while (it.hasNext()) {
                    Attendee attendee = (Attendee) it.next();
                    // Start of this attendee's text, taken before any separator is appended; each
                    // colour span starts here.
                    int length = spannableStringBuilder.length();
                    if (i > 0) {
                        spannableStringBuilder.append(" & ");
                    }
                    // From the third remaining attendee on, the "more" label is written in place
                    // of a name.
                    if (i >= 2) {
                        Translation translation2 = this.translation;
                        spannableStringBuilder.append(translation2 != null ? translation2.getMultiuserMeetingMoreLabel() : null);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.textIconColor);
                        Translation translation3 = this.translation;
                        int length2 = 0;
                        if (translation3 != null && (str = translation3.getMultiuserMeetingMoreLabel()) != null) {
                            length2 = str.length();
                        }
                        // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Without a translation the
                        // label length falls back to 0, which gives an empty span.
                        spannableStringBuilder.setSpan(foregroundColorSpan, length, length + length2, 34);
                    } else {
                        spannableStringBuilder.append(attendee.getName());
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(this.textIconColor);
                        String name = attendee.getName();
                        spannableStringBuilder.setSpan(foregroundColorSpan2, length, length + (name != null ? name.length() : 0), 34);
                    }
                    // Start of the optional company suffix, taken after the name or label has been
                    // appended.
                    int length3 = spannableStringBuilder.length();
                    int i2 = i + 1;
                    String companyName = attendee.getCompanyName();
                    if (companyName != null) {
                        // Blank company names count as absent, so no empty brackets appear.
                        boolean t = StringsKt.isBlank(companyName);
                        if (t) {
                            companyName = null;
                        }
                        String str2 = companyName;
                        if (str2 != null) {
                            spannableStringBuilder.append(" (").append(str2).append(")");
                            // " (" and ")" add three characters, so the span covers exactly the
                            // suffix: company "Acme" gives " (Acme)", 4 + 3 = 7 characters.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.textIconColor), length3, length3 + str2.length() + 3, 34);
                        }
                    }
                    i = i2;
                }
            }
            binding.title.setText(spannableStringBuilder);
        }

        /**
         * Each bind replaces all eight button listeners with new ones that capture the current
         * item, so a recycled row never acts on an item bound earlier.
         */
        private final MeetingItemBinding bindActionButtons(final ScheduleItem item) {
            final MeetingItemBinding meetingItemBinding = binding;
            MeetingActionsBinding meetingActionsBinding = meetingItemBinding.meetingActions;
            meetingActionsBinding.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onAcceptClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            meetingActionsBinding.declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onDeclineClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            meetingActionsBinding.rescheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRescheduleClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            RecommendedActionsBinding recommendedActionsBinding = meetingItemBinding.recommendedActions;
            recommendedActionsBinding.recommendedAddToScheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRecommendedAddClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            recommendedActionsBinding.recommendedSkipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRecommendedSkipClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            RatingButtonsBinding ratingButtonsBinding = meetingItemBinding.ratingButtons;
            ratingButtonsBinding.ratingButtonGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRatingGoodClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            ratingButtonsBinding.ratingButtonBad.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRatingBadClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            ratingButtonsBinding.ratingButtonNoMeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MeetingViewHolder.MeetingItemViewHolder.onRatingNoMeetingClick(MeetingViewHolder.MeetingItemViewHolder.this, item, view);
                }
            });
            return meetingItemBinding;
        }

        /**
         * The View argument of these click handlers is ignored; each handler forwards the captured
         * item to the matching callback.
         */
        private static final void onAcceptClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onAcceptMeetingClicked.invoke(scheduleItem);
        }

        private static final void onDeclineClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onDeclineMeetingClicked.invoke(scheduleItem);
        }

        private static final void onRescheduleClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRescheduleMeetingClicked.invoke(scheduleItem);
        }

        /**
         * The callback runs first, then the recommended UI is hidden locally, whatever the
         * callback did.
         */
        private static final void onRecommendedAddClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRecommendedAddClicked.invoke(scheduleItem);
            meetingItemViewHolder.hideRecommendedActions();
        }

        private static final void onRecommendedSkipClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRecommendedSkipClicked.invoke(scheduleItem);
            meetingItemViewHolder.hideRecommendedActions();
        }

        /**
         * Each rating click builds a fresh HideRatingBarRef bound to this holder; whether and when
         * the bar hides is up to the callback.
         */
        private static final void onRatingGoodClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRatingGoodClicked.invoke(scheduleItem, (Function0<Unit>) new HideRatingBarRef1(meetingItemViewHolder));
        }

        private static final void onRatingBadClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRatingBadClicked.invoke(scheduleItem, (Function0<Unit>) new HideRatingBarRef2(meetingItemViewHolder));
        }

        private static final void onRatingNoMeetingClick(MeetingItemViewHolder meetingItemViewHolder, ScheduleItem scheduleItem, View view) {
            meetingItemViewHolder.onRatingNoMeetingClicked.invoke(scheduleItem, (Function0<Unit>) new HideRatingBarRef3(meetingItemViewHolder));
        }

        /**
         * Decline and cancel share one button. It shows if either is allowed and reads the cancel
         * label when cancel is allowed, else the decline label. Example: decline false, cancel
         * true gives a visible button labelled utilCancel. bind runs this after bindTranslations,
         * so this label is the one that stays.
         */
        private final MeetingItemBinding setActionButtons(boolean acceptVisible, boolean declineVisible, boolean cancelVisible, boolean rescheduleVisible) {
            String str;
            String str2;
            MeetingItemBinding meetingItemBinding = binding;
            meetingItemBinding.meetingActions.acceptButton.setVisibility(acceptVisible ? View.VISIBLE : View.GONE);
            meetingItemBinding.meetingActions.declineButton.setVisibility((declineVisible || cancelVisible) ? View.VISIBLE : View.GONE);
            meetingItemBinding.meetingActions.rescheduleButton.setVisibility(rescheduleVisible ? View.VISIBLE : View.GONE);
            TextView textView = meetingItemBinding.meetingActions.declineButton;
            // With a null translation both branches end with null text on the button.
            if (cancelVisible) {
                Translation translation = this.translation;
                str = translation != null ? translation.utilCancel : null;
            } else {
                Translation translation2 = this.translation;
                if (translation2 != null) {
                    str2 = translation2.getMeetingsDeclineButton();
                    textView.setText(str2);
                    return meetingItemBinding;
                }
                str = null;
            }
            str2 = str;
            textView.setText(str2);
            return meetingItemBinding;
        }

        /**
         * Reapplies all row colours on every bind, so a recycled row shows the current item's
         * track colour. The item's colour string is parsed once and reused for the track name, the
         * accent bar, the mandatory chip background and that chip's contrasting text.
         */
        private final MeetingItemBinding bindItemStyle(ScheduleItem item) {
            MeetingItemBinding meetingItemBinding = binding;
            View root = meetingItemBinding.getRoot();
            ViewExtensionsKt.tintBackground(root, this.backgroundColor);
            ViewUtils.setTextColor(this.textIconColor, meetingItemBinding.title, meetingItemBinding.recommendedBadge, meetingItemBinding.hybridTagInPerson, meetingItemBinding.hybridTagVirtual, meetingItemBinding.waveSessionWarning, meetingItemBinding.timeRange, meetingItemBinding.meetingLocation, meetingItemBinding.startDate, meetingItemBinding.meetingActions.declineButton, meetingItemBinding.meetingActions.acceptButton, meetingItemBinding.meetingActions.rescheduleButton, meetingItemBinding.recommendedActions.recommendedSkipButton, meetingItemBinding.recommendedActions.recommendedAddToScheduleButton);
            TextView liveBadge = meetingItemBinding.liveBadge;
            // The live badge text uses a blend of textIconColor and white at 0.7f instead of the
            // plain text colour.
            ViewExtensionsKt.setTextColorBlended(liveBadge, this.textIconColor, Color.WHITE, 0.7f);
            TextView recommendedBadge = meetingItemBinding.recommendedBadge;
            ViewExtensionsKt.tintBackgroundNullable(recommendedBadge, this.backgroundColor, null, 0.5f);
            TextView hybridTagInPerson = meetingItemBinding.hybridTagInPerson;
            ViewExtensionsKt.tintBackgroundNullable(hybridTagInPerson, this.backgroundColor, null, 0.5f);
            TextView hybridTagVirtual = meetingItemBinding.hybridTagVirtual;
            ViewExtensionsKt.tintBackgroundNullable(hybridTagVirtual, this.backgroundColor, null, 0.5f);
            int parseColorOrDefault = StringUtils.parseColorOrDefault(item.getColor());
            ViewUtils.setTextColor(parseColorOrDefault, meetingItemBinding.trackName);
            ViewUtils.setBackgroundTint(parseColorOrDefault, meetingItemBinding.accentBar, meetingItemBinding.mandatoryAttendance);
            TextView mandatoryAttendance = meetingItemBinding.mandatoryAttendance;
            ViewExtensionsKt.setContrastTextColor(mandatoryAttendance, parseColorOrDefault);
            return meetingItemBinding;
        }

        /**
         * Visibility follows isMandatory alone, but the text is always set: the confirmed label
         * when attending, the mandatory popup title otherwise.
         */
        private final TextView bindMandatoryAttendance(boolean isMandatory, boolean isAttending) {
            TextView textView = binding.mandatoryAttendance;
            textView.setVisibility(isMandatory ? View.VISIBLE : View.GONE);
            if (isAttending) {
                Translation translation = this.translation;
                textView.setText(translation != null ? translation.getMandatoryConfirmedLabel() : null);
                return textView;
            }
            Translation translation2 = this.translation;
            textView.setText(translation2 != null ? translation2.getMandatoryPopupTitle() : null);
            return textView;
        }

        /**
         * Picks the label and colours by checking hasEnded first, then accepted, declined and
         * pending, in that order. Ended: accepted gives completed, declined gives declined,
         * anything else gives expired. Not ended: accepted gives confirmed and declined gives
         * declined. Pending gives awaiting response for the requestor and pending otherwise. No
         * flag set also falls back to pending.
         */
        private final TextView bindStatusBadge(boolean hasEnded, boolean isAccepted, boolean isDeclined, boolean isPending, boolean isRequestor) {
            String statusText;
            TextView textView;
            if (hasEnded) {
                if (isAccepted) {
                    Translation translation2 = this.translation;
                    textView = styleStatusBadge(translation2 != null ? translation2.getUtilCompleted() : null, "#007E33", "#FFFFFF");
                } else if (isDeclined) {
                    Translation translation3 = this.translation;
                    textView = styleStatusBadge(translation3 != null ? translation3.getMeetingsDeclined() : null, "#CC0000", "#FFFFFF");
                } else {
                    Translation translation4 = this.translation;
                    textView = styleStatusBadge(translation4 != null ? translation4.getMeetingsExpired() : null, "#CC0000", "#FFFFFF");
                }
            } else if (isAccepted) {
                Translation translation5 = this.translation;
                textView = styleStatusBadge(translation5 != null ? translation5.getUtilConfirmed() : null, "#007E33", "#FFFFFF");
            } else if (isDeclined) {
                Translation translation6 = this.translation;
                textView = styleStatusBadge(translation6 != null ? translation6.getMeetingsDeclined() : null, "#CC0000", "#FFFFFF");
            } else if (isPending) {
                if (isRequestor) {
                    Translation translation7 = this.translation;
                    if (translation7 != null) {
                        statusText = translation7.getAwaitingResponseText();
                    } else {
                        statusText = null;
                    }
                } else {
                    Translation translation8 = this.translation;
                    if (translation8 != null) {
                        statusText = translation8.getMeetingsPending();
                    } else {
                        statusText = null;
                    }
                }
                // Both pending texts share one colour pair, so only the label tells the requestor
                // apart.
                textView = styleStatusBadge(statusText, "#FFBB33", "#FFFFFF");
            } else {
                Translation translation9 = this.translation;
                textView = styleStatusBadge(translation9 != null ? translation9.getMeetingsPending() : null, "#FFBB33", "#FFFFFF");
            }
            return textView;
        }

        /**
         * Sets only the text and colours; visibility belongs to setStatusVisibility. The hex
         * strings go through parseColorOrDefault like item colours do.
         */
        private final TextView styleStatusBadge(String text, String backgroundHex, String textColorHex) {
            TextView textView = binding.statusBadge;
            textView.setText(text);
            ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(backgroundHex), textView);
            textView.setTextColor(StringUtils.parseColorOrDefault(textColorHex));
            return textView;
        }

        /**
         * The badge shows for meetings only. The actions container shows only for one-to-one
         * meetings, so the buttons setActionButtons makes visible are seen only inside that
         * container.
         */
        private final MeetingItemBinding setStatusVisibility(boolean showStatus, boolean isOneToOne) {
            MeetingItemBinding meetingItemBinding = binding;
            meetingItemBinding.statusBadge.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            meetingItemBinding.meetingActions.getRoot().setVisibility(isOneToOne ? View.VISIBLE : View.GONE);
            return meetingItemBinding;
        }

        /**
         * Sets labels and hides the badge. bind calls this before bindScheduleVisibility, which
         * may show the badge again; run after it, this would hide every recommendation badge.
         */
        private final MeetingItemBinding bindRecommendedLabels() {
            String str;
            String str2;
            String str3;
            MeetingItemBinding meetingItemBinding = binding;
            meetingItemBinding.recommendedBadge.setVisibility(View.GONE);
            TextView textView = meetingItemBinding.recommendedBadge;
            Translation translation = this.translation;
            if (translation != null) {
                str = translation.getHomeRecommendations();
            } else {
                str = null;
            }
            textView.setText(str);
            TextView textView2 = meetingItemBinding.recommendedActions.recommendedAddToScheduleButton;
            Translation translation2 = this.translation;
            if (translation2 != null) {
                str2 = translation2.getSessionScreenAddToSchedule();
            } else {
                str2 = null;
            }
            textView2.setText(str2);
            TextView textView3 = meetingItemBinding.recommendedActions.recommendedSkipButton;
            Translation translation3 = this.translation;
            if (translation3 != null) {
                str3 = translation3.skip;
            } else {
                str3 = null;
            }
            textView3.setText(str3);
            return meetingItemBinding;
        }

        /**
         * Shown for meetings only. The drawable switches between the seen and sent icons, and the
         * tint is applied after the image is set.
         */
        private final ImageView bindSeenIcon(boolean show, boolean seen) {
            ImageView imageView = binding.seenIcon;
            imageView.setVisibility(show ? View.VISIBLE : View.GONE);
            imageView.setImageResource(seen ? R.drawable.ic_meeting_status_seen : R.drawable.ic_meeting_sent);
            ViewUtils.setImageTint(this.textIconColor, imageView);
            return imageView;
        }

        /**
         * A null or blank track name becomes empty text; otherwise it gets a bullet prefix, so
         * "Main Stage" becomes "• Main Stage". The location's compound drawables take the item's
         * parsed colour.
         */
        private final MeetingItemBinding bindLocationAndTrack(ScheduleItem item) {
            String trackName;
            MeetingItemBinding meetingItemBinding = binding;
            String trackName2 = item.getTrackName();
            if (trackName2 == null || StringsKt.isBlank(trackName2)) {
                trackName2 = null;
            }
            if (trackName2 != null) {
                trackName = "• " + trackName2;
            } else {
                trackName = null;
            }
            if (trackName == null) {
                trackName = "";
            }
            meetingItemBinding.meetingLocation.setText(item.getLocation());
            TextView meetingLocation = meetingItemBinding.meetingLocation;
            ViewExtensionsKt.tintRelativeCompoundDrawables(meetingLocation, StringUtils.parseColorOrDefault(item.getColor()));
            meetingItemBinding.trackName.setText(trackName);
            return meetingItemBinding;
        }

        /**
         * Acts only when both start and end seconds are non-negative. Otherwise time texts and
         * visibilities stay as the earlier steps of bind, or an earlier bind, left them.
         */
        private final MeetingItemBinding bindScheduleVisibility(ScheduleItem item, int position, boolean isGroupedContainer) {
            MeetingItemBinding meetingItemBinding = binding;
            if (item.getDateStartSec() >= 0 && item.getDateEndSec() >= 0) {
                meetingItemBinding.timeRange.setText(this.timeHelper.formatScheduleTimeRange(item, isGroupedContainer));
                meetingItemBinding.startDate.setText(this.timeHelper.formatScheduleStartDate(item, isGroupedContainer));
                // position is used only to ask isSameDayAsPreviousItem.
                meetingItemBinding.startDate.setVisibility(this.isSameDayAsPreviousItem.invoke(item, Integer.valueOf(position)).booleanValue() ? View.INVISIBLE : View.VISIBLE);
                boolean booleanValue = this.hasFeedback.invoke(item).booleanValue();
                String type = item.getType();
                // Type and status comparisons ignore case; a null type or status counts as not
                // matching.
                boolean z = false;
                if (type != null) {
                    z = StringsKt.equals(type, "team_meeting", true);
                }
                String status = item.getStatus();
                boolean z2 = false;
                if (status != null) {
                    z2 = StringsKt.equals(status, MeetingStatus.MEETING_ACCEPTED.getValue(), true);
                }
                // With an end date every rule depends on isInPast. Recommendations show only for
                // future items the user is not attending. The rating bar shows only for past,
                // accepted, non-team meetings without feedback. The wave warning shows only for
                // future wave sessions. Example: a past accepted item of type "Team_Meeting" keeps
                // the rating bar hidden.
                if (item.getDateEnd() != null) {
                    boolean isInPast = item.isInPast();
                    TextView recommendedBadge = meetingItemBinding.recommendedBadge;
                    recommendedBadge.setVisibility(!isInPast && !item.isAttending() && item.isRecommended() ? View.VISIBLE : View.GONE);
                    View root = meetingItemBinding.recommendedActions.getRoot();
                    root.setVisibility(!isInPast && !item.isAttending() && item.isRecommended() ? View.VISIBLE : View.GONE);
                    View ratingButtons = meetingItemBinding.ratingButtons.getRoot();
                    ratingButtons.setVisibility(isInPast && !booleanValue && !z && z2 ? View.VISIBLE : View.GONE);
                    TextView waveSessionWarning = meetingItemBinding.waveSessionWarning;
                    waveSessionWarning.setVisibility(item.isWaveSession() && !isInPast ? View.VISIBLE : View.GONE);
                } else {
                    TextView recommendedBadge2 = meetingItemBinding.recommendedBadge;
                    recommendedBadge2.setVisibility(!item.isAttending() && item.isRecommended() ? View.VISIBLE : View.GONE);
                    View root2 = meetingItemBinding.recommendedActions.getRoot();
                    root2.setVisibility(item.isAttending() || !item.isRecommended() ? View.GONE : View.VISIBLE);
                }
            }
            return meetingItemBinding;
        }

        /**
         * Sets default button, warning and tag texts. setActionButtons later in bind replaces the
         * decline button text, so the decline label set here does not stay.
         */
        private final MeetingItemBinding bindTranslations(Translation translation) {
            String str;
            String str2;
            MeetingItemBinding meetingItemBinding = binding;
            TextView textView = meetingItemBinding.meetingActions.acceptButton;
            if (translation != null) {
                str = translation.getMeetingsAcceptButton();
            } else {
                str = null;
            }
            textView.setText(str);
            TextView textView2 = meetingItemBinding.meetingActions.declineButton;
            if (translation != null) {
                str2 = translation.getMeetingsDeclineButton();
            } else {
                str2 = null;
            }
            textView2.setText(str2);
            meetingItemBinding.meetingActions.rescheduleButton.setText(translation != null ? translation.getMeetingsRescheduleButton() : null);
            meetingItemBinding.waveSessionWarning.setText(translation != null ? translation.getWaveSessionWarningUnavailableOnMobile() : null);
            meetingItemBinding.hybridTagInPerson.setText(translation != null ? translation.getInPersonMeetingTag() : null);
            meetingItemBinding.hybridTagVirtual.setText(translation != null ? translation.getScheduleVirtualMeetingLabel() : null);
            return meetingItemBinding;
        }

        /**
         * Picks the title format. Workshops get the title plus a company, sessions and team
         * meetings the plain title, and every other item the attendee list from setAttendeeNames.
         * bind ignores the return value.
         */
        private final Object bindDetails(ScheduleItem item) {
            MeetingItemBinding meetingItemBinding = binding;
            if (item.isWorkshop()) {
                return bindWorkshopDetails(item.getTitle(), item.getAttendees());
            }
            if (item.isSession() || item.isTeamMeeting()) {
                meetingItemBinding.title.setText(item.getTitle());
                return Unit.INSTANCE;
            }
            setAttendeeNames(item.getAttendees());
            return Unit.INSTANCE;
        }

        /**
         * Scans attendees from the end and stops at the first one isCurrentUser rejects, so the
         * last non-current attendee supplies the company. A null list, no such attendee or a blank
         * company leaves the plain title.
         */
        private final MeetingItemBinding bindWorkshopDetails(String title, List<Attendee> attendees) {
            Attendee attendee;
            String companyName;
            MeetingItemBinding meetingItemBinding = binding;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            if (attendees != null) {
                ListIterator<Attendee> listIterator = attendees.listIterator(attendees.size());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        attendee = null;
                        break;
                    }
                    attendee = listIterator.previous();
                    Function1<? super String, Boolean> function1 = this.isCurrentUser;
                    String thingId = attendee.getThingId();
                    // A null thingId is checked as an empty string, as in setAttendeeNames.
                    if (thingId == null) {
                        thingId = "";
                    }
                    if (!function1.invoke(thingId).booleanValue()) {
                        break;
                    }
                }
                Attendee attendee2 = attendee;
                if (attendee2 != null) {
                    companyName = attendee2.getCompanyName();
                } else {
                    companyName = null;
                }
            } else {
                companyName = null;
            }
            Unit unit = null;
            if (companyName != null) {
                boolean z = !StringsKt.isBlank(companyName);
                String str = companyName;
                if (!z) {
                    str = null;
                }
                String str2 = str;
                if (str2 != null) {
                    // Title length before the company suffix: bold title, regular coloured suffix.
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append(" (").append(str2).append(")");
                    spannableStringBuilder.setSpan(new TypefaceSpan("", App.Companion.getInstance().getLatoBold()), 0, length, 34);
                    // Example: title "Intro" (length 5) and company "Acme" give "Intro (Acme)",
                    // bold over 0 to 5 and regular coloured text over 5 to 12.
                    spannableStringBuilder.setSpan(new TypefaceSpan("", App.Companion.getInstance().getLatoRegular()), length, str2.length() + length + 3, 34);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(this.textIconColor), length, length + str2.length() + 3, 34);
                    meetingItemBinding.title.setText(spannableStringBuilder);
                    unit = Unit.INSTANCE;
                }
            }
            // unit stays null on every path that did not set the styled title, so this is the
            // single fallback to the plain title.
            if (unit == null) {
                meetingItemBinding.title.setText(title);
            }
            return meetingItemBinding;
        }

        @NotNull
        public final MeetingItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Binds a meeting/session row and applies state-driven visibility and styling.
         */
        @NotNull
        public final MeetingItemBinding bind(@NotNull ScheduleItem item, int position, boolean isGroupedContainer) {
            // Every step writes into the same binding. Keep the order: setActionButtons must
            // follow bindTranslations, and bindScheduleVisibility must follow
            // bindRecommendedLabels.
            MeetingItemBinding meetingItemBinding = binding;
            bindSeenIcon(item.isMeeting(), this.isSeen.invoke(item).booleanValue());
            // Virtual tag: a virtual container, or a hybrid container whose item has locationType
            // "virtual". In-person tag: an in-person container, or a hybrid container with a
            // public location. Both also need item.isMeeting(). Example: in a hybrid container, a
            // virtual meeting at a non-public location shows only the virtual tag.
            setHybridTagsVisibility(this.isContainerEventVirtual || (this.isContainerEventHybrid && Intrinsics.areEqual(item.getLocationType(), "virtual")) ? item.isMeeting() : false, ((!this.isContainerEventInPerson && (!this.isContainerEventHybrid || !ScheduleItemStatusKt.isPublicLocation(item))) || !item.isMeeting()) ? false : true);
            bindDetails(item);
            setStatusVisibility(item.isMeeting(), ScheduleItemStatusKt.isOneToOneMeeting(item));
            bindStatusBadge(item.hasEnded(), ScheduleItemStatusKt.isAccepted(item), ScheduleItemStatusKt.isDeclined(item), ScheduleItemStatusKt.isPending(item), item.isRequestor());
            bindTranslations(this.translation);
            // Mandatory chip only surfaces for rows with explicit mandatory attendance.
            bindMandatoryAttendance(item.isMandatory(), item.isAttending());
            // Each predicate runs once per bind, in accept, decline, cancel, reschedule order.
            setActionButtons(this.canAcceptMeeting.invoke(item).booleanValue(), this.canDeclineMeeting.invoke(item).booleanValue(), this.canCancelMeeting.invoke(item).booleanValue(), this.canRescheduleMeeting.invoke(item).booleanValue());
            bindRecommendedLabels();
            // Listeners are replaced only here, so clicks after a rebind act on the new item.
            bindActionButtons(item);
            bindLocationAndTrack(item);
            bindItemStyle(item);
            bindScheduleVisibility(item, position, isGroupedContainer);
            return meetingItemBinding;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Equality covers every constructor argument, callbacks included, each compared with
            // its own equals.
            if (this == other) {
                return true;
            }
            if (!(other instanceof MeetingItemViewHolder)) {
                return false;
            }
            MeetingItemViewHolder meetingItemViewHolder = (MeetingItemViewHolder) other;
            if (!Intrinsics.areEqual(this.binding, meetingItemViewHolder.binding)) {
                return false;
            }
            if (this.mainBackgroundColor != meetingItemViewHolder.mainBackgroundColor) {
                return false;
            }
            if (this.mainTextIconColor != meetingItemViewHolder.mainTextIconColor) {
                return false;
            }
            if (this.backgroundColor != meetingItemViewHolder.backgroundColor) {
                return false;
            }
            if (this.textIconColor != meetingItemViewHolder.textIconColor) {
                return false;
            }
            if (!Intrinsics.areEqual(this.translation, meetingItemViewHolder.translation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timeHelper, meetingItemViewHolder.timeHelper)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onMeetingClicked, meetingItemViewHolder.onMeetingClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.canAcceptMeeting, meetingItemViewHolder.canAcceptMeeting)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.canDeclineMeeting, meetingItemViewHolder.canDeclineMeeting)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.canCancelMeeting, meetingItemViewHolder.canCancelMeeting)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.canRescheduleMeeting, meetingItemViewHolder.canRescheduleMeeting)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isSeen, meetingItemViewHolder.isSeen)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isCurrentUser, meetingItemViewHolder.isCurrentUser)) {
                return false;
            }
            if (this.isContainerEventInPerson != meetingItemViewHolder.isContainerEventInPerson) {
                return false;
            }
            if (this.isContainerEventHybrid != meetingItemViewHolder.isContainerEventHybrid) {
                return false;
            }
            if (this.isContainerEventVirtual != meetingItemViewHolder.isContainerEventVirtual) {
                return false;
            }
            if (this.canUserMeet != meetingItemViewHolder.canUserMeet) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onAcceptMeetingClicked, meetingItemViewHolder.onAcceptMeetingClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onDeclineMeetingClicked, meetingItemViewHolder.onDeclineMeetingClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRescheduleMeetingClicked, meetingItemViewHolder.onRescheduleMeetingClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRecommendedAddClicked, meetingItemViewHolder.onRecommendedAddClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRecommendedSkipClicked, meetingItemViewHolder.onRecommendedSkipClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRatingGoodClicked, meetingItemViewHolder.onRatingGoodClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRatingBadClicked, meetingItemViewHolder.onRatingBadClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onRatingNoMeetingClicked, meetingItemViewHolder.onRatingNoMeetingClicked)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isSameDayAsPreviousItem, meetingItemViewHolder.isSameDayAsPreviousItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasFeedback, meetingItemViewHolder.hasFeedback)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the same fields as equals in the same order, multiplying by 31 between them. A
            // null translation adds 0 and each boolean adds 1 or 0; int overflow simply wraps.
            int hashCode = (this.binding.hashCode() * 31) + Integer.hashCode(this.mainBackgroundColor);
            int hashCode2 = Integer.hashCode(this.mainTextIconColor);
            int hashCode3 = (((((hashCode * 31) + hashCode2) * 31) + Integer.hashCode(this.backgroundColor)) * 31) + Integer.hashCode(this.textIconColor);
            Translation translation = this.translation;
            int hashCode4 = ((((((((((((((((((((((((((((((((((((((((((((hashCode3 + (translation == null ? 0 : translation.hashCode())) * 31) + this.timeHelper.hashCode()) * 31) + this.onMeetingClicked.hashCode()) * 31) + this.canAcceptMeeting.hashCode()) * 31) + this.canDeclineMeeting.hashCode()) * 31) + this.canCancelMeeting.hashCode()) * 31) + this.canRescheduleMeeting.hashCode()) * 31) + this.isSeen.hashCode()) * 31) + this.isCurrentUser.hashCode()) * 31) + (this.isContainerEventInPerson ? 1 : 0)) * 31) + (this.isContainerEventHybrid ? 1 : 0)) * 31) + (this.isContainerEventVirtual ? 1 : 0)) * 31) + (this.canUserMeet ? 1 : 0)) * 31) + this.onAcceptMeetingClicked.hashCode()) * 31) + this.onDeclineMeetingClicked.hashCode()) * 31) + this.onRescheduleMeetingClicked.hashCode()) * 31) + this.onRecommendedAddClicked.hashCode()) * 31) + this.onRecommendedSkipClicked.hashCode()) * 31) + this.onRatingGoodClicked.hashCode()) * 31) + this.onRatingBadClicked.hashCode()) * 31) + this.onRatingNoMeetingClicked.hashCode()) * 31) + this.isSameDayAsPreviousItem.hashCode()) * 31) + this.hasFeedback.hashCode();
            return hashCode4;
        }

        @NotNull
        @Override
        public String toString() {
            // Lists every field; callbacks print whatever their own toString returns.
            return "MeetingItemViewHolder(binding=" + this.binding + ", mainBackgroundColor=" + this.mainBackgroundColor + ", mainTextIconColor=" + this.mainTextIconColor + ", backgroundColor=" + this.backgroundColor + ", textIconColor=" + this.textIconColor + ", translation=" + this.translation + ", timeHelper=" + this.timeHelper + ", onMeetingClicked=" + this.onMeetingClicked + ", canAcceptMeeting=" + this.canAcceptMeeting + ", canDeclineMeeting=" + this.canDeclineMeeting + ", canCancelMeeting=" + this.canCancelMeeting + ", canRescheduleMeeting=" + this.canRescheduleMeeting + ", isSeen=" + this.isSeen + ", isCurrentUser=" + this.isCurrentUser + ", isContainerEventInPerson=" + this.isContainerEventInPerson + ", isContainerEventHybrid=" + this.isContainerEventHybrid + ", isContainerEventVirtual=" + this.isContainerEventVirtual + ", canUserMeet=" + this.canUserMeet + ", onAcceptMeetingClicked=" + this.onAcceptMeetingClicked + ", onDeclineMeetingClicked=" + this.onDeclineMeetingClicked + ", onRescheduleMeetingClicked=" + this.onRescheduleMeetingClicked + ", onRecommendedAddClicked=" + this.onRecommendedAddClicked + ", onRecommendedSkipClicked=" + this.onRecommendedSkipClicked + ", onRatingGoodClicked=" + this.onRatingGoodClicked + ", onRatingBadClicked=" + this.onRatingBadClicked + ", onRatingNoMeetingClicked=" + this.onRatingNoMeetingClicked + ", isSameDayAsPreviousItem=" + this.isSameDayAsPreviousItem + ", hasFeedback=" + this.hasFeedback + ")";
        }
    }
}
