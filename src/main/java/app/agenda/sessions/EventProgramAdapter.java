/*
 * Renders a list of event program sessions in a RecyclerView, one EventProgramItem per row, and
 * relays row taps and calendar-icon taps to the callbacks given at construction. Callers drive it
 * through EventProgramUpdater: setPrograms replaces the list, setColors stores the colors that
 * each holder's default styling reads, and updateProgram swaps one refreshed item in place. For
 * each row the adapter formats the date range and start date with the MeetingTimeFormatter. The
 * holder then resets its views to their defaults and restyles them with the item's color. A
 * calendar-icon tap swaps the icon for a spinner and calls the add or remove callback, and the
 * spinner stays until the row is bound again.
 */
package app.agenda.sessions;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.SessionRole;
import at.intros.api.models.SessionSpecialSponsor;
import at.intros.api.models.User;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import events.grip.ngashow.R;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.ui.binding.ItemEventSearchBinding;

import app.ui.tint.ColorUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.image.ImageLoader;
import app.image.ImageScale;
import app.image.MeetingTimeFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventProgramAdapter extends RecyclerView.Adapter implements EventProgramUpdater {
    /**
     * Receives the whole EventProgramItem when a row is tapped.
     */
    private final Function1 onSessionClicked;
    /**
     * Both schedule callbacks receive the item and the holder's adapter position at tap time.
     */
    private final Function2 onAddToSchedule;
    private final Function2 onRemoveFromSchedule;
    /**
     * Passed to EventProgramItem.isContributor on each bind to decide whether the calendar icon
     * shows. May be null.
     */
    private final Long contributorId;
    /**
     * May be null; the sponsor label then falls back to an empty string.
     */
    private final Translation translation;
    private final MeetingTimeFormatter timeHelper;
    /**
     * Forwarded to formatEventDateRange for every row.
     */
    private final boolean showTimes;
    private final ArrayList programs;
    /**
     * These colors are set only by setColors and stay 0 until it runs. applyDefaultStyle paints
     * the row background with timeColor, and the location icon and texts with trackColor.
     */
    private int timeColor;
    private int trackColor;
    private int textColor;
    private int accentColor;

    public static final Companion Companion = new Companion(null);

    public EventProgramAdapter(Function1 onSessionClicked, Function2 onAddToSchedule, Function2 onRemoveFromSchedule, Long contributorId, Translation translation, MeetingTimeFormatter meetingTimeFormatter, boolean showTimes) {
        super();
        Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
        Intrinsics.checkNotNullParameter(onAddToSchedule, "onAddToSchedule");
        Intrinsics.checkNotNullParameter(onRemoveFromSchedule, "onRemoveFromSchedule");
        Intrinsics.checkNotNullParameter(meetingTimeFormatter, "timeHelper");
        this.onSessionClicked = onSessionClicked;
        this.onAddToSchedule = onAddToSchedule;
        this.onRemoveFromSchedule = onRemoveFromSchedule;
        this.contributorId = contributorId;
        this.translation = translation;
        this.timeHelper = meetingTimeFormatter;
        this.showTimes = showTimes;
        this.programs = new ArrayList();
    }

    public static final Function1 getOnSessionClicked(EventProgramAdapter adapter) {
        return adapter.onSessionClicked;
    }

    public static final Translation getTranslation(EventProgramAdapter adapter) {
        return adapter.translation;
    }

    public static final Long getContributorId(EventProgramAdapter adapter) {
        return adapter.contributorId;
    }

    @Override
    public EventProgramViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        ItemEventSearchBinding binding = ItemEventSearchBinding.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // The holder receives timeColor and trackColor. Its default styling reads the adapter's
        // current colors on each bind, so later setColors calls restyle existing holders.
        return new EventProgramViewHolder(binding, this.timeColor, this.trackColor, this.onAddToSchedule, this.onRemoveFromSchedule);
    }

    public final void bindItem(EventProgramViewHolder eventProgramViewHolder, int position) {
        Intrinsics.checkNotNullParameter(eventProgramViewHolder, "holder");
        EventProgramItem eventProgramItem = (EventProgramItem) this.programs.get(position);
        Intrinsics.checkNotNull(eventProgramItem);
        // Position 0 never counts as the same day. Later rows compare with the row just above, so
        // with three sessions on one day only the first shows its date.
        boolean sameDay = position > 0 && this.timeHelper.isSameEventDay(eventProgramItem, (EventProgramItem) this.programs.get(position - 1));
        String eventDateRange = this.timeHelper.formatEventDateRange(eventProgramItem, this.showTimes);
        // A new formatter is built per bind. The pattern puts the day of month over the short
        // month name, e.g. 5 over Mar.
        String startDate = this.timeHelper.formatStartDate(eventProgramItem, new SimpleDateFormat("d\nMMM", Locale.getDefault()));
        // The formatted range goes to the holder as its time text and the start date as its date
        // text.
        eventProgramViewHolder.bind(eventProgramItem, sameDay, eventDateRange, startDate);
        // the clicked session is read back from the root view's tag
        eventProgramViewHolder.getBinding().getRoot().setTag(R.id.event_program_item_search_tag_id, eventProgramItem);
    }

    @Override
    public void setPrograms(List list) {
        Intrinsics.checkNotNullParameter(list, "eventProgramList");
        // Entries are copied into the adapter's own list, so the caller's list can change
        // afterwards without affecting what is shown.
        this.programs.clear();
        this.programs.addAll(list);
        // A full rebind is needed because sameDay depends on the neighbouring row, so any change
        // can alter another row's date visibility.
        notifyDataSetChanged();
    }

    @Override
    public void setColors(int timeColor, int trackColor, int textColor, int accentColor) {
        this.timeColor = timeColor;
        this.trackColor = trackColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
        // Rebinds rows, which reruns the holders' default styling; see onCreateViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public void updateProgram(List list, int position) {
        Intrinsics.checkNotNullParameter(list, "eventProgramList");
        // Replaces only the entry at position, using the first item in the list whose id equals
        // the id already there. Example: with five programs and position 2, the list is scanned
        // until an item with the same id as programs[2] turns up. If position is at or past the
        // end the loop stops at once, and an empty list or no match changes nothing.
        for (EventProgramItem eventProgramItem : (List<EventProgramItem>) list) {
            if (this.programs.size() <= position) {
                break;
            }

            if (Intrinsics.areEqual(eventProgramItem.getId(), ((EventProgramItem) this.programs.get(position)).getId())) {
                this.programs.set(position, eventProgramItem);
                // Only that row is rebound, which also hides its spinner again through
                // applyDefaultStyle and bindCalendarIcon.
                notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((EventProgramViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final class EventProgramViewHolder extends RecyclerView.ViewHolder {
        private final int timeColor;
        private final int trackColor;
        private final Function2 onAddToSchedule;
        private final Function2 onRemoveFromSchedule;
        private final ItemEventSearchBinding binding;

        public EventProgramViewHolder(ItemEventSearchBinding itemEventSearchBinding, int timeColor, int trackColor, Function2 onAddToSchedule, Function2 onRemoveFromSchedule) {
            super(itemEventSearchBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemEventSearchBinding, "binding");
            Intrinsics.checkNotNullParameter(onAddToSchedule, "onAddToSchedule");
            Intrinsics.checkNotNullParameter(onRemoveFromSchedule, "onRemoveFromSchedule");
            this.timeColor = timeColor;
            this.trackColor = trackColor;
            this.onAddToSchedule = onAddToSchedule;
            this.onRemoveFromSchedule = onRemoveFromSchedule;
            this.binding = itemEventSearchBinding;
            // One listener per holder. The item is read from the root tag at tap time, so it
            // matches the most recent bind.
            itemEventSearchBinding.getRoot().setOnClickListener(view -> EventProgramViewHolder.handleClick(EventProgramAdapter.this, view));
            App.Companion companion = App.Companion;
            TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoBold(), itemEventSearchBinding.title, itemEventSearchBinding.dateText);
            TextViewTypefaceHelper.applyTypeface(companion.getInstance().getLatoRegular(), itemEventSearchBinding.location, itemEventSearchBinding.description, itemEventSearchBinding.timeText, itemEventSearchBinding.trackName);
            // Default colors and visibilities are set here and again on each bind.
            applyDefaultStyle();
        }

        private static final void handleClick(EventProgramAdapter eventProgramAdapter, View view) {
            Intrinsics.checkNotNullParameter(eventProgramAdapter, "this$0");
            Object tagField = view.getTag(R.id.event_program_item_search_tag_id);
            EventProgramItem item = tagField instanceof EventProgramItem ? (EventProgramItem) tagField : null;
            if (item != null) {
                Function1 onClicked = EventProgramAdapter.getOnSessionClicked(eventProgramAdapter);
                onClicked.invoke(item);
            }
        }

        /**
         * With no places left, add does not run and the result is null; an item already attended
         * can still be removed.
         */
        private final Unit toggleAttendance(EventProgramItem eventProgramItem) {
            // attended sessions can always be removed; others need places left to be added
            EventProgramItem item = eventProgramItem.isAttending() || eventProgramItem.getPlacesLeft() > 0 ? eventProgramItem : null;

            if (item != null) {
                ItemEventSearchBinding binding = this.binding;
                // The spinner replaces the icon until bindCalendarIcon
                // resets both on the next bind.
                binding.itemEventSearchProgress.setVisibility(View.VISIBLE);
                binding.itemEventSearchCalendarIcon.setVisibility(View.GONE);
                // The branch follows the item as bound. The row keeps its spinner until it is
                // rebound, e.g. after updateProgram for this position.
                if (item.isAttending()) {
                    this.onRemoveFromSchedule.invoke(item, this.getBindingAdapterPosition());
                } else {
                    this.onAddToSchedule.invoke(item, this.getBindingAdapterPosition());
                }
                return Unit.INSTANCE;
            } else {
                return null;
            }
        }

        private final ItemEventSearchBinding applyAttendanceIcon(boolean attending, int color) {
            ItemEventSearchBinding binding = this.binding;
            // Attending selects the meeting variant of the icon. The same item color tints both
            // the icon and the colored divider.
            binding.itemEventSearchCalendarIcon.setImageResource(attending ? R.drawable.ic_add_active_meeting : R.drawable.ic_add_active);
            binding.itemEventSearchCalendarIcon.setColorFilter(color);
            binding.colorDivider.setBackgroundColor(color);
            return binding;
        }

        private final TextView bindSpeakers(List list, int color) {
            TextView description = this.binding.description;
            // Builds text like "A, B and C": the last separator is " and ", earlier ones are ", ",
            // and a non-blank company adds " (X)" after the name. Separators and company suffixes
            // take the item color, while names keep the text view's own color.
            SpannableStringBuilder builder = new SpannableStringBuilder("");

            if (list != null) {
                int index = 0;
                for (Object element : list) {
                    int nextIndex = index + 1;
                    // The index goes negative only if the counter overflows past Integer.MAX_VALUE
                    // elements.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    User user = (User) element;
                    if (index > 0) {
                        // separators are drawn in the item color
                        int start = builder.length();
                        if (index == list.size() - 1) {
                            builder.append(" and ");
                        } else {
                            builder.append(", ");
                        }

                        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), 33);
                    }

                    String name = user.getName();
                    // Users without a name contribute neither a name nor a company.
                    if (name != null) {
                        builder.append(name);
                        String companyName = user.getCompanyName();
                        if (companyName != null && !StringsKt.isBlank(companyName)) {
                            int start = builder.length();
                            builder.append(" (").append(companyName).append(")");
                            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), 33);
                        }
                    }

                    index = nextIndex;
                }
            }

            description.setText(builder);
            Intrinsics.checkNotNullExpressionValue(description, "apply(...)");
            return description;
        }

        private final void bindRoles(List list, int color) {
            // contributors of all non-sponsor roles are listed as speakers
            ArrayList speakers = new ArrayList();
            // Null and empty role lists both end in an empty description, which also clears text
            // left from a previous bind.
            List roles = list != null && !list.isEmpty() ? list : null;

            if (roles != null) {
                ArrayList nonSponsorRoles = new ArrayList();
                // Roles flagged as sponsor are left out, and the people of the remaining roles are
                // appended in role order.
                for (Object role : roles) {
                    if (!((SessionRole) role).isSponsor()) {
                        nonSponsorRoles.add(role);
                    }
                }

                Iterator iterator = nonSponsorRoles.iterator();
                while (iterator.hasNext()) {
                    speakers.addAll((Collection) ((SessionRole) iterator.next()).getThings());
                }
            }

            this.bindSpeakers(speakers, color);
        }

        /**
         * Resets state that a previous bind or a tap may have changed: hides the spinner, shows
         * the calendar icon and reapplies the adapter's current colors. bindItem runs it first so
         * later steps can override it.
         */
        private final ItemEventSearchBinding applyDefaultStyle() {
            ItemEventSearchBinding binding = this.binding;
            binding.itemEventSearchProgress.setVisibility(View.GONE);
            binding.itemEventSearchCalendarIcon.setVisibility(View.VISIBLE);
            binding.getRoot().setBackgroundColor(EventProgramAdapter.this.timeColor);
            ViewUtils.setImageTint(EventProgramAdapter.this.trackColor, binding.locationIcon);
            ViewUtils.setTextColor(EventProgramAdapter.this.trackColor, binding.title, binding.location, binding.sessionSponsorLabel, binding.sessionSponsorName, binding.description, binding.dateText, binding.timeText);
            return binding;
        }

        private final ItemEventSearchBinding bindTexts(EventProgramItem eventProgramItem, String time, String date) {
            ItemEventSearchBinding binding = this.binding;
            binding.title.setText(eventProgramItem.getName());
            // Location text is set here and again in bindLocation, which also decides its
            // visibility.
            binding.location.setText(eventProgramItem.getSessionLocation());
            binding.dateText.setText(date);
            binding.timeText.setText(time);
            return binding;
        }

        private final ItemEventSearchBinding bindAddClick(EventProgramItem eventProgramItem) {
            ItemEventSearchBinding binding = this.binding;
            // Replaced on every bind so a recycled holder toggles the item it currently shows
            // rather than an earlier one.
            binding.itemEventSearchCalendarIcon.setOnClickListener(view -> {
                EventProgramViewHolder.handleAddClick(this, eventProgramItem, view);
            });
            return binding;
        }

        private static final void handleAddClick(EventProgramViewHolder holder, EventProgramItem eventProgramItem, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(eventProgramItem, "$item");
            holder.toggleAttendance(eventProgramItem);
        }

        private final ItemEventSearchBinding bindLocation(String location) {
            ItemEventSearchBinding binding = this.binding;
            // Null, empty or whitespace-only locations hide both the text and its icon.
            if (location == null || StringsKt.isBlank(location)) {
                binding.location.setVisibility(View.GONE);
                binding.locationIcon.setVisibility(View.GONE);
            } else {
                TextView textView = binding.location;
                textView.setVisibility(View.VISIBLE);
                textView.setText(location);
                binding.locationIcon.setVisibility(View.VISIBLE);
            }
            return binding;
        }

        private final void bindSponsor(SessionSpecialSponsor sessionSpecialSponsor, int color) {
            // the sponsor block stays hidden unless the sponsor has a logo
            Unit logoLoaded = null;
            if (sessionSpecialSponsor != null) {
                ItemEventSearchBinding binding = this.binding;
                binding.sessionSponsorContainer.setVisibility(View.VISIBLE);
                TextView sponsorName = binding.sessionSponsorName;
                sponsorName.setText(sessionSpecialSponsor.getName());
                sponsorName.setTextColor(color);
                TextView sponsorLabel = binding.sessionSponsorLabel;
                Translation translation = EventProgramAdapter.getTranslation(EventProgramAdapter.this);
                // A missing translation and a missing string both give an empty label.
                String sessionSponsor = translation != null ? translation.getSessionSponsor() : null;
                sponsorLabel.setText(sessionSponsor != null ? sessionSponsor : "");
                String pictureUrl = sessionSpecialSponsor.getPictureUrl();
                // A sponsor without a picture url leaves the block hidden even though its name and
                // label were filled in above.
                if (pictureUrl != null) {
                    ImageLoader.loadUrl(binding.sessionSponsorLogo, pictureUrl, ImageScale.NONE, true);
                    logoLoaded = Unit.INSTANCE;
                }
            }

            if (logoLoaded == null) {
                this.binding.sessionSponsorContainer.setVisibility(View.GONE);
            }
        }

        private final ItemEventSearchBinding bindTrack(String trackName, int color) {
            ItemEventSearchBinding binding = this.binding;
            // A blank track name hides the name and its divider; otherwise both take the item
            // color.
            if (trackName == null || StringsKt.isBlank(trackName)) {
                binding.trackName.setVisibility(View.GONE);
                binding.trackNameDivider.setVisibility(View.GONE);
            } else {
                TextView trackNameView = binding.trackName;
                trackNameView.setVisibility(View.VISIBLE);
                trackNameView.setText(trackName);
                trackNameView.setTextColor(color);
                binding.trackNameDivider.setVisibility(View.VISIBLE);
                View divider = binding.trackNameDivider;
                Intrinsics.checkNotNullExpressionValue(divider, "trackNameDivider");
                ViewExtensionsKt.tintBackground(divider, color);
            }
            return binding;
        }

        private final ItemEventSearchBinding bindItem(EventProgramItem eventProgramItem, boolean sameDay, String time, String date) {
            ItemEventSearchBinding binding = this.binding;
            // Order matters: the defaults come first. bindCalendarIcon then overrides the icon's
            // default visibility, and bindSponsor overrides the sponsor name's default color.
            this.applyDefaultStyle();
            this.bindTexts(eventProgramItem, time, date);
            this.bindCalendarIcon(sameDay, eventProgramItem);
            this.bindAddClick(eventProgramItem);
            // One color per item, shared by the attendance icon, divider, sponsor name, speaker
            // separators and track.
            int color = ColorUtils.getItemColorOrDefault$default(eventProgramItem, 0, 2, null);
            this.applyAttendanceIcon(eventProgramItem.isAttending(), color);
            this.bindSponsor(eventProgramItem.getSessionSpecialSponsor(), color);
            this.bindRoles(eventProgramItem.getRoles(), color);
            this.bindTrack(eventProgramItem.getSessionTrackName(), color);
            this.bindLocation(eventProgramItem.getSessionLocation());
            return binding;
        }

        private final ItemEventSearchBinding bindCalendarIcon(boolean sameDay, EventProgramItem eventProgramItem) {
            ItemEventSearchBinding binding = this.binding;
            // the date is only shown on the first session of a day
            binding.dateText.setVisibility(sameDay ? View.INVISIBLE : View.VISIBLE);
            View calendarIcon = binding.itemEventSearchCalendarIcon;
            Intrinsics.checkNotNullExpressionValue(calendarIcon, "itemEventSearchCalendarIcon");
            // Shown only when isContributor returns true for the adapter's contributorId, so a row
            // whose icon is hidden cannot be toggled.
            calendarIcon.setVisibility(eventProgramItem.isContributor(EventProgramAdapter.getContributorId(EventProgramAdapter.this)) ? View.VISIBLE : View.GONE);
            binding.itemEventSearchProgress.setVisibility(View.GONE);
            return binding;
        }

        public final ItemEventSearchBinding getBinding() {
            return this.binding;
        }

        public final void bind(EventProgramItem eventProgramItem, boolean sameDay, String time, String date) {
            // The checks on item, time and date fail before any view is touched.
            Intrinsics.checkNotNullParameter(eventProgramItem, "eventProgramItem");
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(date, "date");

            this.bindItem(eventProgramItem, sameDay, time, date);
        }
    }
}
