/*
 * Shows an event schedule in a RecyclerView as session rows, "Happening now" and "Upcoming" header
 * rows, and an optional trailing banner-ad row. setPrograms runs the incoming sessions through
 * groupByTimeSlot, which mixes two marker strings into the shared items list. getItemViewType maps
 * each entry to a view type, onCreateViewHolder builds the matching holder, and bindViewHolder
 * fills only session rows. Colours and header titles are copied into each holder when it is
 * created. Session rows are bound from their item and the entry before it, and taps on a row or
 * its calendar icon go back out through the constructor's callbacks.
 */
package app.agenda.sessions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.BannerAdRegistry;
import app.ads2.BannerAdViewHolder;
import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.MeetingTimeFormatter;
import app.ui.binding.EventProgramItemBinding;
import app.ui.binding.HeaderTextItemBinding;
import app.ui.tint.ColorUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import at.intros.api.models.AdLocation;
import at.intros.api.models.EventProgramItem;
import at.intros.api.models.EventProgramItemKt;
import at.intros.api.models.SessionRole;
import at.intros.api.models.SessionSpecialSponsor;
import at.intros.api.models.User;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * The adapter implements EventProgramUpdater, so setPrograms, setColors and updateProgram are its
 * outside entry points; each of them notifies RecyclerView after changing state.
 */
public final class EventProgramAdapter2 extends RecyclerView.Adapter implements EventProgramUpdater {
    /**
     * Receives the EventProgramItem of a tapped row; SessionViewHolder reads that item from the
     * row's view tag.
     */
    private final Function1 onSessionClicked;
    /**
     * Called with the item's isAttending value, the item and the holder's binding adapter position
     * when the calendar icon is tapped.
     */
    private final Function3 onCalendarIconClicked;
    /**
     * Passed unchanged to each BannerAdView created for the trailing row, together with
     * logAdClicked.
     */
    private final Function1       getNextAd;
    private final Function1        logAdClicked;
    /**
     * When true, getItemCount reports one extra position after the last entry, and that position
     * is rendered as a banner ad.
     */
    private final boolean         showTrailingSpacer;
    /**
     * Compared with each session through isContributor; a contributor's rows hide the calendar
     * icon.
     */
    private final Long            userId;
    private final Translation     translation;
    /**
     * Formats a session's time range and decides whether two neighbouring sessions share a range,
     * both in the mode given by isCompact.
     */
    private final MeetingTimeFormatter timeHelper;
    private final boolean         isCompact;

    /**
     * Holds EventProgramItem objects mixed with the two header marker strings, in display order;
     * adapter positions below items.size() index straight into it.
     */
    private final ArrayList items = new ArrayList();
    /**
     * These four colours stay 0 until setColors runs, and they are read only when a holder is
     * created.
     */
    private int sessionTextColor;
    private int sessionBackgroundColor;
    private int headerTextColor;
    private int headerBackgroundColor;

    /**
     * Has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Walks the sessions once, keeping input order, and puts a header marker just before the first
     * upcoming session and before the first session happening now. For example, [past A, now B,
     * now C, future D] becomes [A, HAPPENING_NOW, B, C, UPCOMING, D]. Because each header goes
     * wherever its first member appears, an unsorted list can place the Upcoming header above the
     * Happening-now block. A session that none of the three checks accepts is dropped, and an
     * empty list gives an empty result.
     */
    private final List groupByTimeSlot(List programs) {
        List result = (List) (new ArrayList<>());
        // These flags allow at most one header of each kind per call.
        boolean upcomingAdded = false;
        boolean happeningNowAdded = false;
        Iterator iterator = ((Iterable)programs).iterator();

        while(iterator.hasNext()) {
            EventProgramItem item = (EventProgramItem)iterator.next();
            // Past sessions get no header of their own and are checked first, so a session
            // matching several checks counts as past.
            if (EventProgramItemKt.isInPast(item)) {
                result.add(item);
            } else if (EventProgramItemKt.isInFuture(item)) {
                // Future is tested before happening now, so an item matching both is listed under
                // Upcoming.
                if (!upcomingAdded) {
                    result.add("SESSION_HEADER_UPCOMING_VALUE");
                    upcomingAdded = true;
                }

                result.add(item);
            } else if (EventProgramItemKt.isHappeningNow(item)) {
                if (!happeningNowAdded) {
                    result.add("SESSION_HEADER_HAPPENING_NOW_VALUE");
                    happeningNowAdded = true;
                }

                result.add(item);
            }
        }

        return result;
    }

    /**
     * Only session holders are bound here; header holders get their text and colours in their
     * constructor, and the ad holder has no per-position data.
     */
    public void bindViewHolder(EventProgramViewHolder holder, int position) {
        if (holder instanceof EventProgramViewHolder.SessionViewHolder) {
            Object eventProgramItem = this.items.get(position);
            EventProgramViewHolder.SessionViewHolder sessionHolder = (EventProgramViewHolder.SessionViewHolder)holder;
            // The instanceof check guards against a marker string at a position that was given a
            // session holder; in that case the row is left as it was.
            EventProgramItem programItem = eventProgramItem instanceof EventProgramItem ? (EventProgramItem)eventProgramItem : null;
            if (programItem != null) {
                EventProgramItem item = (EventProgramItem)eventProgramItem;
                boolean isSameTimeRange = false;
                // The first row has no predecessor, so it always shows its time. Otherwise the
                // previous entry is passed to isSameTimeRange, or null when it is a header marker,
                // so a session directly below a header is compared against null.
                if (position > 0) {
                    MeetingTimeFormatter formatter = this.timeHelper;
                    Object previous = this.items.get(position - 1);
                    isSameTimeRange = formatter.isSameTimeRange(item, previous instanceof EventProgramItem ? (EventProgramItem)previous : null, this.isCompact);
                }

                // The formatted range is always computed and passed in; updateVisibility only
                // decides whether it is visible.
                sessionHolder.bind(item, isSameTimeRange, this.timeHelper.formatEventTimeRangeMultiline(item, this.isCompact));
                // The tag carries the current item to the click listener set in the
                // SessionViewHolder constructor, so that a recycled holder reports the session it
                // now shows rather than the one it was created for.
                sessionHolder.getBinding().getRoot().setTag(R.id.event_program_item_session_tag_id, programItem);
            }
        }

    }

    /**
     * View types come from getItemViewType: 0 is a session, 1 the happening-now header, 2 the
     * upcoming header, and every other value, including 3 for the trailing position and -1 for an
     * unknown string, is built as a banner ad.
     */
    @Override
    public EventProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EventProgramViewHolder viewHolder;
        switch(viewType) {
            // The colours, callbacks, user id and translation are copied into the holder now, so a
            // later setColors call does not reach holders that RecyclerView reuses without
            // creating them again.
            case 0:
                EventProgramItemBinding sessionBinding = EventProgramItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                int sessionViewHolderBackgroundColor = this.sessionBackgroundColor;
                int sessionViewHolderTextColor = this.sessionTextColor;
                Function1 sessionViewHolderOnSessionClicked = this.onSessionClicked;
                Function3 sessionOnCalendarIconClicked = this.onCalendarIconClicked;
                Long sessionViewHolderUserId = this.userId;
                Translation sessionViewHolderTranslation = this.translation;
                viewHolder = new EventProgramViewHolder.SessionViewHolder(sessionBinding, sessionViewHolderBackgroundColor, sessionViewHolderTextColor, sessionViewHolderOnSessionClicked, sessionOnCalendarIconClicked, sessionViewHolderUserId, sessionViewHolderTranslation);
                break;
            case 1:
                HeaderTextItemBinding headerBinding = HeaderTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                int headerViewHolderBackgroundColor = this.headerBackgroundColor;
                int headerViewHolderTextColor = this.headerTextColor;
                Translation headerTranslation = this.translation;
                String happeningNowText;
                // Falls back to the English text when there is no translation object or the
                // translated string is null.
                if (headerTranslation == null || (happeningNowText = headerTranslation.getHappeningNow()) == null) {
                    happeningNowText = "Happening now";
                }

                viewHolder = new EventProgramViewHolder.HeaderViewHolder(headerBinding, headerViewHolderBackgroundColor, headerViewHolderTextColor, happeningNowText);
                break;
            case 2:
                HeaderTextItemBinding headerBinding2 = HeaderTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                int upcomingHeaderBackgroundColor = this.headerBackgroundColor;
                int upcomingHeaderTextColor = this.headerTextColor;
                Translation upcomingHeaderTranslation = this.translation;
                String upcomingHeaderText;
                // Same fallback rule as the happening-now header, using the schedule's
                // coming-up-next string.
                if (upcomingHeaderTranslation == null || (upcomingHeaderText = upcomingHeaderTranslation.getScheduleComingUpNext()) == null) {
                    upcomingHeaderText = "Upcoming";
                }

                viewHolder = new EventProgramViewHolder.HeaderViewHolder(headerBinding2, upcomingHeaderBackgroundColor, upcomingHeaderTextColor, upcomingHeaderText);
                break;
            // The ad view gets the session background colour and is registered under EVENT_AGENDA
            // before it is wrapped, first in BannerAdViewHolder and then in AdViewHolder.
            default:
                Function1 getNextAd = this.getNextAd;
                Function1 logAdClicked = this.logAdClicked;
                Context context = parent.getContext();
                int adBackgroundColor = this.sessionBackgroundColor;
                BannerAdView bannerAdView = new BannerAdView(getNextAd, logAdClicked, context, null, 0, adBackgroundColor);
                BannerAdRegistry.Companion.registerView(AdLocation.EVENT_AGENDA, bannerAdView);
                BannerAdViewHolder bannerAdViewHolder = new BannerAdViewHolder(bannerAdView, AdLocation.EVENT_AGENDA);
                // Applies the theme background resource to the ad holder after the view has been
                // built with the session colour.
                bannerAdViewHolder.applyBackgroundRes(R.color.theme_background);
                viewHolder = new EventProgramViewHolder.AdViewHolder(bannerAdViewHolder);
        }

        return viewHolder;
    }

    /**
     * Replaces the whole list, so header markers from an earlier call are cleared and then rebuilt
     * by groupByTimeSlot.
     */
    @Override
    public void setPrograms(List eventProgramList) {
        this.items.clear();
        this.items.addAll(this.groupByTimeSlot(eventProgramList));
        // A full refresh is needed because inserted headers move every later position.
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the colours and refreshes; rows bound after this keep the colours their holder
     * was created with.
     */
    @Override
    public void setColors(int headerBackgroundColor, int headerTextColor, int sessionBackgroundColor, int sessionTextColor) {
        this.headerBackgroundColor = headerBackgroundColor;
        this.headerTextColor = headerTextColor;
        this.sessionBackgroundColor = sessionBackgroundColor;
        this.sessionTextColor = sessionTextColor;
        this.notifyDataSetChanged();
    }

    /**
     * Tries to replace the entry at one known adapter position. Each updated item is compared by
     * id with the entry at that position, and the first match replaces it and stops the loop. A
     * header marker at that position compares as a null id, and if no id matches nothing changes.
     */
    @Override
    public void updateProgram(List eventProgramList, int position) {
        Iterator iterator = ((Iterable)eventProgramList).iterator();

        while(iterator.hasNext()) {
            EventProgramItem updatedItem = (EventProgramItem)iterator.next();
            // Stops at once when the position lies past the items, including the trailing ad
            // position.
            if (this.items.size() <= position) {
                break;
            }

            String updatedId = updatedItem.getId();
            Object current = this.items.get(position);
            boolean isProgramItem = current instanceof EventProgramItem;
            EventProgramItem currentItem = isProgramItem ? (EventProgramItem)current : null;
            EventProgramItem eventProgramItem = isProgramItem ? (EventProgramItem)current : null;
            // Intrinsics.areEqual is null-safe, so an updated item with a null id matches a header
            // marker or a current item whose id is null.
            if (Intrinsics.areEqual(updatedId, currentItem != null ? eventProgramItem.getId() : null)) {
                this.items.set(position, updatedItem);
                this.notifyItemChanged(position);
                // notifyItemChanged rebinds only this row, which also resets the progress spinner
                // and calendar icon through updateVisibility.
                break;
            }
        }

    }

    /**
     * Adds one position for the trailing ad row when showTrailingSpacer is set; for example, 5
     * entries with the flag set give 6.
     */
    @Override
    public int getItemCount() {
        boolean showSpacer = this.showTrailingSpacer;
        int count = this.items.size();
        byte extra = 1;
        if (!showSpacer) {
            extra = 0;
        }

        return count + extra;
    }

    @Override
    public int getItemViewType(int position) {
        // The check against items.size() comes first because that index lies outside the list; it
        // is reached only when the trailing row is counted. Strings map to 1 or 2 by their marker
        // value, any other string maps to -1, and every non-string entry maps to 0.
        return position == this.items.size() ? 3 : (this.items.get(position) instanceof String ? (Intrinsics.areEqual(this.items.get(position), "SESSION_HEADER_HAPPENING_NOW_VALUE") ? 1 : (Intrinsics.areEqual(this.items.get(position), "SESSION_HEADER_UPCOMING_VALUE") ? 2 : -1)) : 0);
    }

    /**
     * RecyclerView only holds holders made by onCreateViewHolder here, and every one of them is an
     * EventProgramViewHolder, so the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindViewHolder((EventProgramViewHolder)holder, position);
    }

    /**
     * Only stores its arguments; the four colours stay 0 until setColors is called, and items
     * stays empty until setPrograms.
     */
    public EventProgramAdapter2(Function1 onSessionClicked, Function3 onCalendarIconClicked, Function1 getNextAd, Function1 logAdClicked, boolean showTrailingSpacer, Long userId, Translation translation, MeetingTimeFormatter timeHelper, boolean isCompact) {
        super();
        this.onSessionClicked = onSessionClicked;
        this.onCalendarIconClicked = onCalendarIconClicked;
        this.getNextAd = getNextAd;
        this.logAdClicked = logAdClicked;
        this.showTrailingSpacer = showTrailingSpacer;
        this.userId = userId;
        this.translation = translation;
        this.timeHelper = timeHelper;
        this.isCompact = isCompact;
    }

    /**
     * Base type for the three row kinds; the constructor that takes a DefaultConstructorMarker
     * lets the nested subclasses reach the private one.
     */
    public abstract static class EventProgramViewHolder extends RecyclerView.ViewHolder {
        public EventProgramViewHolder(View view, DefaultConstructorMarker marker) {
            this(view);
        }

        private EventProgramViewHolder(View view) {
            super(view);
        }

        public static final class AdViewHolder extends EventProgramViewHolder {
            private final BannerAdViewHolder adViewHolder;

            /**
             * Uses the wrapped BannerAdViewHolder's itemView as its own, so both holders share one
             * view.
             */
            public AdViewHolder(BannerAdViewHolder adViewHolder) {
                super(adViewHolder.itemView, (DefaultConstructorMarker)null);
                this.adViewHolder = adViewHolder;
            }

            /**
             * toString, hashCode and equals are value-based over the wrapped holder only.
             */
            @Override
            public String toString() {
                return "EventProgramAdViewHolder(adViewHolder=" + this.adViewHolder + ")";
            }

            @Override
            public int hashCode() {
                return this.adViewHolder.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof AdViewHolder)) {
                    return false;
                } else {
                    AdViewHolder otherHolder = (AdViewHolder)other;
                    return Intrinsics.areEqual(this.adViewHolder, otherHolder.adViewHolder);
                }
            }
        }

        public static final class HeaderViewHolder extends EventProgramViewHolder {
            private final HeaderTextItemBinding binding;
            private final int backgroundColor;
            private final int textIconColor;
            private final String headerTitle;

            /**
             * Sets the text, text colour and background once here; the adapter never rebinds
             * headers, so these values last for the whole life of the holder.
             */
            public HeaderViewHolder(HeaderTextItemBinding binding, int backgroundColor, int textIconColor, String headerTitle) {
                super(binding.getRoot(), (DefaultConstructorMarker)null);
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textIconColor = textIconColor;
                this.headerTitle = headerTitle;
                HeaderTextItemBinding headerBinding = binding;
                headerBinding.headerText.setBackgroundColor(backgroundColor);
                headerBinding.headerText.setText(headerTitle);
                headerBinding.headerText.setTextColor(textIconColor);
            }

            @Override
            public String toString() {
                return "EventProgramHeaderType(binding=" + this.binding + ", backgroundColor=" + this.backgroundColor + ", textIconColor=" + this.textIconColor + ", headerTitle=" + this.headerTitle + ")";
            }

            /**
             * Combines the four fields with the usual multiply-by-31 scheme, in the same order
             * that equals compares them.
             */
            @Override
            public int hashCode() {
                int result = this.binding.hashCode();
                result = result * 31 + Integer.hashCode(this.backgroundColor);
                result = result * 31 + Integer.hashCode(this.textIconColor);
                result = result * 31 + this.headerTitle.hashCode();
                return result;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof HeaderViewHolder)) {
                    return false;
                } else {
                    HeaderViewHolder otherHolder = (HeaderViewHolder)other;
                    if (!Intrinsics.areEqual(this.binding, otherHolder.binding)) {
                        return false;
                    } else if (this.backgroundColor != otherHolder.backgroundColor) {
                        return false;
                    } else if (this.textIconColor != otherHolder.textIconColor) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.headerTitle, otherHolder.headerTitle);
                    }
                }
            }
        }

        /**
         * Binds one session row. bind fills every view from the item each time the holder is used,
         * because a recycled holder still carries the previous session's state.
         */
        public static final class SessionViewHolder extends EventProgramViewHolder {
            private final EventProgramItemBinding binding;
            private final int backgroundColor;
            private final int textIconColor;
            private final Function1 onSessionClicked;
            private final Function3 onCalendarIconClicked;
            private final Long userId;
            private final Translation translation;

            public final EventProgramItemBinding getBinding() {
                return this.binding;
            }

            /**
             * The root click listener is set once and reads the item from the view tag on each
             * tap; a tap before bindViewHolder has set the tag does nothing.
             */
            public SessionViewHolder(EventProgramItemBinding binding, int backgroundColor, int textIconColor, Function1 onSessionClicked, Function3 onCalendarIconClicked, Long userId, Translation translation) {
                super(binding.getRoot(), (DefaultConstructorMarker)null);
                this.binding = binding;
                this.backgroundColor = backgroundColor;
                this.textIconColor = textIconColor;
                this.onSessionClicked = onSessionClicked;
                this.onCalendarIconClicked = onCalendarIconClicked;
                this.userId = userId;
                this.translation = translation;
                binding.getRoot().setOnClickListener(view -> {
                    Object tag = view.getTag(R.id.event_program_item_session_tag_id);
                    EventProgramItem item = tag instanceof EventProgramItem ? (EventProgramItem)tag : null;
                    if (item != null) {
                        this.onSessionClicked.invoke(item);
                    }
                });
                // Puts the views in their starting state and applies the translated labels before
                // any item is bound.
                this.applyDefaultVisibility();
            }

            /**
             * A session is treated as full only for non-attendees: placesLeft 0 with attending
             * false shows the disclaimer and disables the icon, while placesLeft 0 with attending
             * true keeps the icon enabled so the user can leave. Because bindItem calls this last,
             * it sets the final enabled state over what bindCalendarIcon chose.
             */
            private final EventProgramItemBinding updatePlacesLeft(int placesLeft, boolean attending) {
                EventProgramItemBinding binding = this.binding;
                if (placesLeft <= 0 && !attending) {
                    binding.noPlacesDisclaimerLabel.setVisibility(View.VISIBLE);
                    binding.calendarIcon.setEnabled(false);
                } else {
                    binding.noPlacesDisclaimerLabel.setVisibility(View.GONE);
                    binding.calendarIcon.setEnabled(true);
                }
                return binding;
            }

            /**
             * The icon image shows attendance, and the same session colour tints both the icon and
             * the progress bar that replaces it during a calendar request.
             */
            private final ImageView bindCalendarIcon(EventProgramItem item, int color) {
                ImageView calendarIcon = this.binding.calendarIcon;
                calendarIcon.setImageResource(item.isAttending() ? R.drawable.ic_add_active_meeting : R.drawable.ic_add_active);
                calendarIcon.setEnabled(!EventProgramItemKt.isInPast(item));
                ProgressBar progress = this.binding.progress;
                ViewExtensionsKt.tintProgressBar(progress, color);
                ViewUtils.setImageTint(color, calendarIcon);
                return calendarIcon;
            }

            /**
             * Builds one line of names such as "Ann, Bob and Cy": every separator after the first
             * name is ", " except the one before the last name, which is " and ". Separators and
             * the bracketed company names are coloured, while names keep the view's text colour. A
             * null or empty list clears the text so a recycled row shows no old names.
             */
            private final EventProgramItemBinding bindUsers(List users, int color) {
                EventProgramItemBinding binding = this.binding;
                if (users == null || users.isEmpty()) {
                    binding.description.setText("");
                } else {
                    SpannableStringBuilder builder = new SpannableStringBuilder("");
                    int index = 0;
                    for (Object element : users) {
                        User user = (User) element;
                        // separators between names are drawn in the session color
                        if (index > 0) {
                            int start = builder.length();
                            // The last-separator test uses the list size, so a user whose name is
                            // null still adds a separator but no name.
                            if (index == users.size() - 1) {
                                builder.append(" and ");
                            } else {
                                builder.append(", ");
                            }
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later
                            // does not take on this colour.
                            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), 33);
                        }
                        String name = user.getName();
                        if (name != null) {
                            builder.append(name);
                            String companyName = user.getCompanyName();
                            // The company is added only after a non-null name and only when it is
                            // not blank, for example "Ann (Acme)".
                            if (companyName != null && !StringsKt.isBlank(companyName)) {
                                int start = builder.length();
                                builder.append(" (").append(companyName).append(")");
                                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), 33);
                            }
                        }
                        index++;
                    }
                    binding.description.setText(builder);
                }
                return binding;
            }

            /**
             * Collects the things of every role that is not a sponsor, in role order, and always
             * hands the list to bindUsers, even when it is empty, so the description is reset on
             * each bind.
             */
            private final void bindRoles(List roles, int color) {
                ArrayList users = new ArrayList<>();
                if (roles != null && !roles.isEmpty()) {
                    ArrayList nonSponsorRoles = new ArrayList<>();
                    for (Object role : roles) {
                        if (!((SessionRole) role).isSponsor()) {
                            nonSponsorRoles.add(role);
                        }
                    }
                    Iterator iterator = nonSponsorRoles.iterator();
                    while (iterator.hasNext()) {
                        users.addAll((Collection) ((SessionRole) iterator.next()).getThings());
                    }
                }
                bindUsers(users, color);
            }

            /**
             * The regular typeface goes to the secondary texts and the bold one to the title and
             * the two badges; both come from the App singleton instance.
             */
            private final EventProgramItemBinding applyFonts() {
                EventProgramItemBinding binding = this.binding;
                App.Companion companion = App.Companion;
                TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), binding.location, binding.description, binding.timeText, binding.trackName);
                TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), binding.title, binding.recommendedBadge, binding.mandatoryAttendance);
                return binding;
            }

            /**
             * Only called with a non-null translation; it sets the fixed label texts that do not
             * depend on the item.
             */
            private final EventProgramItemBinding applyTranslation(Translation translation) {
                EventProgramItemBinding binding = this.binding;
                binding.mandatoryAttendance.setText(translation.getMandatoryPopupTitle());
                binding.recommendedBadge.setText(translation.getHomeRecommendations());
                binding.waveSessionDisclaimerLabel.setText(translation.getWaveSessionWarningUnavailableOnMobile());
                binding.sessionSponsorLabel.setText(translation.getSessionSponsor());
                binding.noPlacesDisclaimerLabel.setText(translation.getNoMorePlacesAvailableSessionWarningMessageOnMobile());
                return binding;
            }

            /**
             * Hides the progress bar and both badges and applies the holder's colours;
             * updateVisibility later decides whether the badges show for each item.
             */
            private final EventProgramItemBinding applyDefaultVisibility() {
                EventProgramItemBinding binding = this.binding;
                binding.progress.setVisibility(View.GONE);
                binding.mandatoryAttendance.setVisibility(View.GONE);
                binding.recommendedBadge.setVisibility(View.GONE);
                binding.getRoot().setBackgroundColor(this.backgroundColor);
                binding.divider.setBackgroundColor(this.textIconColor);
                binding.title.setTextColor(this.textIconColor);
                Translation translation = this.translation;
                if (translation != null) {
                    applyTranslation(translation);
                }
                return binding;
            }

            /**
             * Sets a new listener on each bind so the click handler sees the item now shown, not
             * the one from an earlier bind.
             */
            private final EventProgramItemBinding setCalendarClickListener(EventProgramItem item) {
                EventProgramItemBinding binding = this.binding;
                SessionViewHolder holder = this;
                binding.calendarIcon.setOnClickListener(view -> onCalendarClicked(item, binding, holder, view));
                return binding;
            }

            /**
             * Hides the icon behind a spinner until the row is bound again, for example after
             * updateProgram calls notifyItemChanged, which restores them through updateVisibility.
             */
            private static final void onCalendarClicked(EventProgramItem item, EventProgramItemBinding binding, SessionViewHolder holder, View view) {
                // Taps on a full session that the user does not attend are ignored, matching the
                // disabled icon set by updatePlacesLeft.
                if (item.getPlacesLeft() <= 0 && !item.isAttending()) {
                    return;
                }
                binding.progress.setVisibility(View.VISIBLE);
                binding.calendarIcon.setVisibility(View.GONE);
                // Sends the current attendance state, so the callback can tell whether the tap
                // should join or leave; the position is read at tap time and can be NO_POSITION if
                // the row has been removed.
                holder.onCalendarIconClicked.invoke(item.isAttending(), item, holder.getBindingAdapterPosition());
            }

            /**
             * Attendees see the confirmed label and others see the popup title; with no
             * translation the text is set to null and the label is empty.
             */
            private final TextView bindMandatoryLabel(EventProgramItem item, int color) {
                TextView mandatoryLabel = this.binding.mandatoryAttendance;
                String text = null;
                if (item.isAttending()) {
                    Translation translation = this.translation;
                    if (translation != null) {
                        text = translation.getMandatoryConfirmedLabel();
                    }
                } else {
                    Translation translation = this.translation;
                    if (translation != null) {
                        text = translation.getMandatoryPopupTitle();
                    }
                }
                mandatoryLabel.setText(text);
                ViewUtils.setBackgroundTint(color, mandatoryLabel);
                ViewExtensionsKt.tintCompoundDrawables(mandatoryLabel, color);
                return mandatoryLabel;
            }

            /**
             * Session colour goes to the accents (colour bar, location icon, track name, badge and
             * divider tints), while the holder's text colour goes to the main texts, including the
             * recommended badge's text.
             */
            private final EventProgramItemBinding applySessionColor(int color) {
                EventProgramItemBinding binding = this.binding;
                binding.colorDivider.setBackgroundColor(color);
                ViewUtils.setImageTint(color, binding.locationIcon);
                ViewUtils.setTextColor(color, binding.trackName);
                ViewUtils.setBackgroundTint(color, binding.recommendedBadge, binding.trackNameDivider);
                ViewUtils.setTextColor(this.textIconColor, binding.title, binding.description, binding.location, binding.timeText, binding.recommendedBadge);
                return binding;
            }

            /**
             * A null or blank location hides both the text and its icon, overriding the text that
             * bindItem set just before.
             */
            private final EventProgramItemBinding bindLocation(String location) {
                EventProgramItemBinding binding = this.binding;
                if (location != null && !StringsKt.isBlank(location)) {
                    binding.location.setText(location);
                    binding.location.setVisibility(View.VISIBLE);
                    binding.locationIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.location.setVisibility(View.GONE);
                    binding.locationIcon.setVisibility(View.GONE);
                }
                return binding;
            }

            /**
             * The sponsor image is loaded only when there is a picture URL. Otherwise the image
             * view is cleared.
             */
            private final void bindSponsor(SessionSpecialSponsor sponsor, int color) {
                // A null sponsor hides the whole container, so a recycled row does not keep an
                // earlier session's sponsor.
                if (sponsor != null) {
                    this.binding.sessionSponsorContainer.setVisibility(View.VISIBLE);
                    TextView sponsorName = this.binding.sessionSponsorName;
                    sponsorName.setText(sponsor.getName());
                    sponsorName.setTextColor(color);
                    String pictureUrl = sponsor.getPictureUrl();
                    if (pictureUrl != null) {
                        ImageLoader.loadUrl(this.binding.sessionSponsorLogo, pictureUrl, ImageScale.NONE, Boolean.TRUE);
                    } else {
                        this.binding.sessionSponsorLogo.setImageDrawable(null);
                    }
                } else {
                    this.binding.sessionSponsorContainer.setVisibility(View.GONE);
                }
            }

            /**
             * The divider is shown and hidden together with the track name, so no separator is
             * left behind without a track.
             */
            private final EventProgramItemBinding bindTrackName(String trackName) {
                EventProgramItemBinding binding = this.binding;
                if (trackName != null && !StringsKt.isBlank(trackName)) {
                    binding.trackName.setText(trackName);
                    binding.trackName.setVisibility(View.VISIBLE);
                    binding.trackNameDivider.setVisibility(View.VISIBLE);
                } else {
                    binding.trackName.setVisibility(View.GONE);
                    binding.trackNameDivider.setVisibility(View.GONE);
                }
                return binding;
            }

            /**
             * Sets the plain texts, then derives one colour for the session and passes it to every
             * step that colours something. The steps run in a fixed order: visibility first, then
             * content and colours, and updatePlacesLeft last, because it overrides the calendar
             * icon's enabled state set in bindCalendarIcon.
             */
            private final EventProgramItemBinding bindItem(EventProgramItem item, boolean sameTimeRange, String time) {
                EventProgramItemBinding binding = this.binding;
                binding.title.setText(item.getName());
                binding.location.setText(item.getSessionLocation());
                binding.timeText.setText(time);
                // Uses the colour returned by getItemColorOrDefault for this item.
                int color = ColorUtils.getItemColorOrDefault$default(item, 0, 2, null);
                updateVisibility(sameTimeRange, item);
                bindRoles(item.getRoles(), color);
                bindCalendarIcon(item, color);
                bindTrackName(item.getSessionTrackName());
                bindLocation(item.getSessionLocation());
                applyFonts();
                applySessionColor(color);
                bindMandatoryLabel(item, color);
                bindWaveSessionWarning(item.isWaveSession());
                bindSponsor(item.getSessionSpecialSponsor(), color);
                updatePlacesLeft(item.getPlacesLeft(), item.isAttending());
                return binding;
            }

            /**
             * Sets per-item visibility. INVISIBLE, not GONE, keeps the time column's width on rows
             * that share a time range, so their titles stay lined up with the first row.
             */
            private final EventProgramItemBinding updateVisibility(boolean sameTimeRange, EventProgramItem item) {
                EventProgramItemBinding binding = this.binding;
                // the time is only shown on the first session of a time range
                binding.timeText.setVisibility(sameTimeRange ? View.INVISIBLE : View.VISIBLE);
                // Contributors to the session get no calendar icon; a null userId is passed to
                // isContributor as is.
                binding.calendarIcon.setVisibility(!item.isContributor(this.userId) ? View.VISIBLE : View.GONE);
                binding.progress.setVisibility(View.GONE);
                // dateEnd is in seconds and is scaled by 1000 to compare with currentTimeMillis.
                // For example, a dateEnd of 1,700,000,000 becomes 1,700,000,000,000 ms, and the
                // badge stays only while now is at or before that. A dateEnd of 0 or less skips
                // the time check.
                if (item.getDateEnd() > 0L) {
                    binding.recommendedBadge.setVisibility(System.currentTimeMillis() <= item.getDateEnd() * 1000 && item.recommended() ? View.VISIBLE
                            : View.GONE);
                } else {
                    binding.recommendedBadge.setVisibility(item.recommended() ? View.VISIBLE : View.GONE);
                }
                // Shows the mandatory label only for mandatory sessions; its text and tint come
                // later from bindMandatoryLabel.
                binding.mandatoryAttendance.setVisibility(!item.getMandatory() ? View.GONE : View.VISIBLE);
                return binding;
            }

            /**
             * Shows the wave-session warning only when the session is flagged as a wave session
             * and hides it otherwise.
             */
            private final TextView bindWaveSessionWarning(boolean isWaveSession) {
                TextView waveSessionWarning = this.binding.waveSessionDisclaimerLabel;
                waveSessionWarning.setVisibility(isWaveSession ? View.VISIBLE : View.GONE);
                return waveSessionWarning;
            }

            /**
             * Called by the adapter on each bind; it fills the views and then resets the calendar
             * listener for this item.
             */
            public final void bind(EventProgramItem eventProgramItem, boolean sameTimeRange, String time) {
                bindItem(eventProgramItem, sameTimeRange, time);
                setCalendarClickListener(eventProgramItem);
            }

            @Override
            public String toString() {
                return "EventProgramItemViewHolder(binding=" + this.binding + ", backgroundColor=" + this.backgroundColor + ", textIconColor=" + this.textIconColor + ", onSessionClicked=" + this.onSessionClicked + ", onCalendarIconClicked=" + this.onCalendarIconClicked + ", userId=" + this.userId + ", translation=" + this.translation + ")";
            }

            /**
             * Null-safe for userId and translation, which the constructor accepts as null; the two
             * callbacks are hashed directly.
             */
            @Override
            public int hashCode() {
                int result = this.binding.hashCode();
                result = result * 31 + Integer.hashCode(this.backgroundColor);
                result = result * 31 + Integer.hashCode(this.textIconColor);
                result = result * 31 + this.onSessionClicked.hashCode();
                result = result * 31 + this.onCalendarIconClicked.hashCode();
                result = result * 31 + (this.userId == null ? 0 : this.userId.hashCode());
                result = result * 31 + (this.translation == null ? 0 : this.translation.hashCode());
                return result;
            }

            /**
             * Compares all seven fields in the same order that hashCode combines them, using
             * null-safe equality for object fields.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof SessionViewHolder)) {
                    return false;
                } else {
                    SessionViewHolder otherHolder = (SessionViewHolder)other;
                    if (!Intrinsics.areEqual(this.binding, otherHolder.binding)) {
                        return false;
                    } else if (this.backgroundColor != otherHolder.backgroundColor) {
                        return false;
                    } else if (this.textIconColor != otherHolder.textIconColor) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.onSessionClicked, otherHolder.onSessionClicked)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.onCalendarIconClicked, otherHolder.onCalendarIconClicked)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.userId, otherHolder.userId)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.translation, otherHolder.translation);
                    }
                }
            }
        }
    }

    /**
     * Has only its constructors; the DefaultConstructorMarker overload delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
