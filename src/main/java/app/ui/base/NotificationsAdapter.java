/*
 * Shows a list of notification entities in a RecyclerView, one row per entry, and reports row taps
 * through a two-argument callback. setNotifications replaces the whole list and setColors the two
 * theme colours, and both force a full rebind. onBindViewHolder hands each row to its holder,
 * which fills the title, icon, date, image, arrow and colours, and the entity is also stored as a
 * tag on the row view. The click listener set when a holder is created reads that tag back, so a
 * recycled row reports the entity it currently shows.
 */
package app.ui.base;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.NotificationItemBinding;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.image.DateFormatter;
import app.image.ImageLoader;
import app.image.ImageScale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.notification.NotificationEntity;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

public final class NotificationsAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and filled only by copying in setNotifications, so changes to a list
     * passed in later do not reach it.
     */
    private ArrayList notifications;
    /**
     * Invoked with the clicked entity and the holder's adapter position; the same instance is
     * shared by every holder created here.
     */
    private final Function2 onNotificationClicked;
    /**
     * Both stay 0 until setColors is called; applyStyle reads them on every bind.
     */
    private int primaryColor;
    private int secondaryColor;

    public NotificationsAdapter(Function2 onNotificationClicked) {
        this.onNotificationClicked = onNotificationClicked;
        this.notifications = new ArrayList();
    }

    /**
     * Called for each visible row. The tag written here is what onItemClicked reads, so it is
     * refreshed on every bind to keep a recycled row from reporting its previous entity.
     */
    public void bindNotification(NotificationViewHolder viewHolder, int position) {
        // position must lie within 0 to size-1, the range getItemCount reports. ArrayList.get
        // throws otherwise.
        NotificationEntity notification = (NotificationEntity) this.notifications.get(position);
        viewHolder.bind(notification);
        viewHolder.getBinding().getRoot().setTag(R.id.notification_tag_id, notification);
    }

    @Override
    public NotificationsAdapter.NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationItemBinding binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Each holder is given the colours here, but styling reads the adapter's current colours,
        // so setColors also reaches existing holders when they are rebound.
        return new NotificationsAdapter.NotificationViewHolder(binding, this.primaryColor, this.secondaryColor, this.onNotificationClicked);
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which reruns applyStyle with the new
     * colours.
     */
    public final void setColors(int primaryColor, int secondaryColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.notifyDataSetChanged();
    }

    /**
     * Clears and copies rather than keeping the caller's list, so later changes to that list are
     * not shown until this is called again; a null argument makes addAll throw a
     * NullPointerException.
     */
    public final void setNotifications(List notifications) {
        this.notifications.clear();
        this.notifications.addAll((Collection) notifications);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindNotification((NotificationsAdapter.NotificationViewHolder) holder, position);
    }

    // The clicked notification is read back from the tag set while binding.
    private static void onItemClicked(NotificationsAdapter.NotificationViewHolder holder, View view) {
        // If this row was never bound there is no tag, the instanceof check yields null and the
        // tap is ignored.
        Object tag = view.getTag(R.id.notification_tag_id);
        NotificationEntity notification = tag instanceof NotificationEntity ? (NotificationEntity) tag : null;
        if (notification != null) {
            // getBindingAdapterPosition can return RecyclerView.NO_POSITION when the row is no
            // longer in the adapter's data, and the callback receives that value unchanged.
            holder.onNotificationClicked.invoke(notification, holder.getBindingAdapterPosition());
        }
    }

    /**
     * Not static, so styling can read the enclosing adapter's current colours.
     */
    public final class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final NotificationItemBinding binding;
        private final int primaryColor;
        private final int secondaryColor;
        private final Function2 onNotificationClicked;

        public NotificationViewHolder(NotificationItemBinding binding, int primaryColor, int secondaryColor, Function2 onNotificationClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.primaryColor = primaryColor;
            this.secondaryColor = secondaryColor;
            this.onNotificationClicked = onNotificationClicked;
            // Applied once per holder rather than on each bind, since the typeface does not depend
            // on the notification.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.notificationText, binding.notificationDate);
            NotificationViewHolder holder = this;
            // Attached once per holder; it finds the entity through the view tag rather than a
            // captured item, so it stays correct after rebinding.
            binding.getRoot().setOnClickListener(view -> onItemClicked(holder, view));
        }

        // Hides the arrow when the notification has nothing to open.
        private void bindArrow(NotificationEntity notification) {
            // Traced through the branches, the arrow stays visible when the action is non-empty or
            // the parameter map is non-empty, and is hidden when both are null or empty.
            boolean showArrow = true;
            CharSequence action = notification.getAction();
            if (action == null || action.length() == 0) {
                Map data = notification.getActionParameters();
                if (data == null || data.isEmpty()) {
                    if (StringsKt.equals("view_website", notification.getAction(), true)) {
                        CharSequence url = notification.getUrl();
                        if (url == null || url.length() == 0) {
                            showArrow = false;
                        }
                    } else {
                        showArrow = false;
                    }
                }
            }
            binding.arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }

        /**
         * Bolds the first case-sensitive occurrence of the "meeting_thing_name" parameter inside
         * the message; when that parameter is absent or empty, the plain message is set.
         */
        private void bindTitle(NotificationEntity notification) {
            Map data = notification.getActionParameters();
            String componentName;
            if (data != null) {
                componentName = (String) data.get("meeting_thing_name");
            } else {
                componentName = null;
            }

            if (componentName != null && componentName.length() != 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(notification.getMessage());
                data = notification.getActionParameters();
                componentName = (String) data.get("meeting_thing_name");
                if (componentName != null) {
                    String text = notification.getMessage();
                    // Example: message "Meeting with Acme confirmed" and name "Acme" give a start
                    // index of 13 and an end of 17, so only "Acme" is bold; if the name is not
                    // found, the builder holds the message unstyled.
                    if (text != null && StringsKt.indexOf((CharSequence) text, componentName, 0, false) >= 0) {
                        builder.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf((CharSequence) text, componentName, 0, false), StringsKt.indexOf((CharSequence) text, componentName, 0, false) + componentName.length(), 17);
                    }
                }

                binding.notificationText.setText(builder);
                return;
            }

            binding.notificationText.setText(notification.getMessage());
        }

        /**
         * The action is lowercased with Locale.ROOT first, so "VIEW_CHAT" matches the same case as
         * "view_chat".
         */
        private void bindIcon(NotificationEntity notification) {
            ImageView iconView = binding.notificationIcon;
            String action = notification.getAction();
            if (action != null) {
                action = action.toLowerCase(Locale.ROOT);
            }

            if (action != null) {
                // The hashCode switch picks a candidate case and the equals call confirms it; an
                // action that matches no case falls through to the meeting icons below.
                switch (action.hashCode()) {
                    case -1573523278:
                        if (action.equals("view_chat")) {
                            iconView.setImageResource(R.drawable.ic_add_active_handshake);
                            return;
                        }
                        break;
                    case -1573367239:
                        if (action.equals("view_home")) {
                            iconView.setImageResource(R.drawable.ic_add_active_notification);
                            return;
                        }
                        break;
                    // An empty action gets the same notification icon as a null action.
                    case 0:
                        if (action.equals("")) {
                            iconView.setImageResource(R.drawable.ic_add_active_notification);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                // Any other action shows a meeting icon, using the black variant when the reason
                // is "meeting_cancelled" or "meeting_declined", ignoring case.
                if (!StringsKt.equals(notification.getReason(), "meeting_cancelled", true) && !StringsKt.equals(notification.getReason(), "meeting_declined", true)) {
                    iconView.setImageResource(R.drawable.ic_active_meeting);
                } else {
                    iconView.setImageResource(R.drawable.ic_add_active_meeting_black);
                }
            } else {
                iconView.setImageResource(R.drawable.ic_add_active_notification);
            }
        }

        private NotificationItemBinding applyStyle(NotificationEntity notification) {
            NotificationItemBinding itemBinding = this.binding;
            View itemView = this.itemView;
            // Only unread notifications pass the primary colour as the second value. Others
            // pass null.
            ViewExtensionsKt.tintBackgroundNullable(itemView, NotificationsAdapter.this.primaryColor, !notification.getReadFlag() ? Integer.valueOf(NotificationsAdapter.this.primaryColor) : null, 0.15F);
            ViewUtils.setTextColor(NotificationsAdapter.this.secondaryColor, itemBinding.notificationText, itemBinding.notificationDate);
            ViewUtils.setImageTint(NotificationsAdapter.this.secondaryColor, itemBinding.notificationIcon, itemBinding.arrow);
            itemBinding.separator.setBackgroundColor(NotificationsAdapter.this.secondaryColor);
            return itemBinding;
        }

        private void bindTime(NotificationEntity notification) {
            // The second argument is true only when the notification was created less than
            // 604800000 milliseconds before now; a creation time in the future also gives true.
            binding.notificationDate.setText(DateFormatter.getInstance().formatDateTime(notification.getDateCreated(), System.currentTimeMillis() - notification.getDateCreated() < 604800000L));
            String imageUrl = notification.getPictureUrl();
            Unit loaded;
            // The URL is trimmed before the length test, so a URL of only spaces counts as missing
            // and gets the placeholder.
            if (imageUrl != null && StringsKt.trim((CharSequence) imageUrl).toString().length() != 0) {
                ImageLoader.loadUrl(binding.notificationImage, notification.getPictureUrl(), ImageScale.NONE, Boolean.TRUE);
                loaded = Unit.INSTANCE;
            } else {
                loaded = null;
            }

            // Without an image URL the placeholder is shown.
            if (loaded == null) {
                ImageLoader.loadResource(binding.notificationImage, R.drawable.ic_image_placeholder, ImageScale.NONE, Boolean.TRUE);
            }
        }

        public final NotificationItemBinding getBinding() {
            return binding;
        }

        /**
         * Each step sets its views on every path, so a recycled holder keeps nothing from the item
         * it showed before.
         */
        public final void bind(NotificationEntity notification) {
            this.bindTitle(notification);
            this.bindIcon(notification);
            this.bindTime(notification);
            this.bindArrow(notification);
            this.applyStyle(notification);
        }
    }
}
