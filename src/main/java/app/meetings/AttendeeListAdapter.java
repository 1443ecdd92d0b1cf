/*
 * Shows meeting attendees in a RecyclerView, one row per attendee with the name, a translated
 * status, a headline line and a picture. The adapter owns a private copy of the attendee list and
 * two colors, and its inner view holder reads those colors from the adapter on every bind. Binding
 * also stores the attendee as a tag on the row. The click listener, set up once per holder, reads
 * that tag back, so a recycled row always reports the attendee it currently shows.
 */
package app.meetings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Attendee;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import app.ui.binding.ItemMeetingParticipantBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import app.image.ImageLoader;
import app.image.ImageScale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

public final class AttendeeListAdapter extends RecyclerView.Adapter<AttendeeListAdapter.AttendeeViewHolder> {
    public static final Companion Companion = new Companion(null);

    /**
     * Private copy filled only by setAttendees; indexes in this list are the adapter positions.
     */
    private final ArrayList<Attendee> attendees = new ArrayList();
    private final Function1<Attendee, Unit> onAttendeeClicked;
    /**
     * Row background and text tint; both stay 0 until setColors is called, and every bind reads
     * them.
     */
    private int backgroundColor;
    private int textColor;
    private final Function1<String, String> getTranslationForKey;

    public AttendeeListAdapter(
            Function1<Attendee, Unit> onAttendeeClicked,
            Function1<String, String> getTranslationForKey
    ) {
        Intrinsics.checkNotNullParameter(onAttendeeClicked, "onAttendeeClicked");
        Intrinsics.checkNotNullParameter(getTranslationForKey, "getTranslationForKey");
        this.onAttendeeClicked = onAttendeeClicked;
        this.getTranslationForKey = getTranslationForKey;
    }

    /**
     * Colors are applied only inside bind, so notifyDataSetChanged is what makes visible rows
     * rebind and pick up the new values.
     */
    public final void setColors(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public final void setAttendees(List<Attendee> attendeeList) {
        Intrinsics.checkNotNullParameter(attendeeList, "attendeeList");
        // Clearing and then copying means later changes to the caller's list are not seen until
        // the next call; an empty list empties the adapter.
        attendees.clear();
        attendees.addAll(attendeeList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AttendeeViewHolder viewHolder, int position) {
        bindAttendee(viewHolder, position);
    }

    public void bindAttendee(AttendeeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null entry in the list fails the check below and throws instead of binding.
        Attendee attendee = attendees.get(position);
        Intrinsics.checkNotNull(attendee);
        holder.bind(attendee);
        // The tag must be refreshed on each bind because holders are reused, and the click handler
        // reads the attendee from this tag rather than from a stored position.
        holder.getBinding().getRoot().setTag(R.id.participant_item_tag_id, attendee);
    }

    @NonNull
    @Override
    public AttendeeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemMeetingParticipantBinding binding = ItemMeetingParticipantBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Every holder gets the same two callbacks the adapter was built with.
        return new AttendeeViewHolder(binding, this.onAttendeeClicked, this.getTranslationForKey);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Inner (non-static) class, so applyColors can read the adapter's current colors through
     * AttendeeListAdapter.this.
     */
    public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private final ItemMeetingParticipantBinding binding;
        private final Function1<Attendee, Unit> onAttendeeClicked;
        private final Function1<String, String> getTranslationForKey;

        public AttendeeViewHolder(
                ItemMeetingParticipantBinding binding,
                Function1<Attendee, Unit> onAttendeeClicked,
                Function1<String, String> getTranslationForKey
        ) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onAttendeeClicked, "onAttendeeClicked");
            Intrinsics.checkNotNullParameter(getTranslationForKey, "getTranslationForKey");
            this.binding = binding;
            this.onAttendeeClicked = onAttendeeClicked;
            this.getTranslationForKey = getTranslationForKey;

            final TextView itemParticipantName = binding.itemParticipantName;
            final TextView itemParticipantInfo = binding.itemParticipantInfo;
            // The typeface does not depend on the attendee, so it is applied once per holder here
            // rather than on every bind.
            TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoRegular(),
                    itemParticipantName,
                    itemParticipantInfo
            );

            binding.getRoot().setOnClickListener(view -> handleClick(this, view));
        }

        private static final void handleClick(AttendeeViewHolder viewHolder, View clickedView) {
            Intrinsics.checkNotNullParameter(viewHolder, "this$0");
            // The attendee comes from the row's tag; before the first bind, or if the tag holds
            // anything else, the click is ignored.
            Object object = clickedView.getTag(R.id.participant_item_tag_id);
            Attendee attendee = object instanceof Attendee ? (Attendee) object : null;
            if (attendee != null) {
                viewHolder.onAttendeeClicked.invoke(attendee);
            }
        }

        public final ItemMeetingParticipantBinding getBinding() {
            return binding;
        }

        public final ItemMeetingParticipantBinding bind(Attendee attendee) {
            Intrinsics.checkNotNullParameter(attendee, "attendee");
            ItemMeetingParticipantBinding itemBinding = this.binding;

            TextView nameView = itemBinding.itemParticipantName;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Builds "name (status)" with the default locale; for an attendee named X with status
            // "declined" this gives "X (", the translation for key meetingsDeclined, and ")".
            String format = String.format("%s (%s)", Arrays.copyOf(
                            new Object[]{attendee.getName(), getStatusLabel(attendee)},
                            2
                    )
            );
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            nameView.setText(format);

            loadPicture(attendee);

            TextView infoView = itemBinding.itemParticipantInfo;
            String headline = attendee.getHeadline();
            // A null headline becomes empty text, so a reused row does not keep the previous
            // attendee's headline.
            if (headline == null) {
                headline = "";
            }
            infoView.setText(headline);

            // Colors are reapplied on every bind, so rows created before setColors still show the
            // current values.
            applyColors();

            return itemBinding;
        }

        private final String getStatusLabel(Attendee attendee) {
            String status = attendee.getStatus();
            // Matching is exact and case-sensitive: only "accepted" and "declined" get their own
            // keys; null or any other status, such as "Accepted", maps to the key meetingsPending.
            return
                    Intrinsics.areEqual(status, "accepted")
                            ? this.getTranslationForKey.invoke("accepted")
                            :
                            Intrinsics.areEqual(status, "declined")
                                    ? this.getTranslationForKey.invoke("meetingsDeclined")
                                    : this.getTranslationForKey.invoke("meetingsPending");
        }

        // Falls back to the placeholder when the picture URL is missing or blank.
        private final void loadPicture(Attendee attendee) {
            final String pictureUrl = attendee.getPictureUrl();
            Object target = null;

            if (pictureUrl != null) {
                if (!StringsKt.isBlank((CharSequence) pictureUrl)) {
                    target = pictureUrl;
                }
            }

            // Remote pictures are drawn with rounded corners, while the placeholder is drawn with
            // no scaling; both calls pass the same TRUE flag to the loader.
            if (target != null) {
                ImageLoader.loadUrl(binding.itemParticipantImage, pictureUrl, ImageScale.ROUND_CORNERS, Boolean.TRUE);
            } else {
                ImageLoader.loadResource(binding.itemParticipantImage, R.drawable.ic_image_placeholder, ImageScale.NONE, Boolean.TRUE);
            }
        }

        private final ItemMeetingParticipantBinding applyColors() {
            ItemMeetingParticipantBinding binding = this.binding;
            AttendeeListAdapter adapter = AttendeeListAdapter.this;
            binding.getRoot().setBackgroundColor(adapter.backgroundColor);

            // The forward arrow is tinted with the text color rather than a separate color.
            ViewUtils.setImageTint(adapter.textColor, binding.arrowForward);

            final TextView itemParticipantName = binding.itemParticipantName;
            final TextView itemParticipantInfo = binding.itemParticipantInfo;
            ViewUtils.setTextColor(adapter.textColor, itemParticipantName, itemParticipantInfo);
            return binding;
        }
    }
}
