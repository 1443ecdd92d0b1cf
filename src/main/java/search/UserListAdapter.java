/*
 * Shows a paged list of users in a RecyclerView. Each row has a name, headline, meeting location,
 * photo and connected marker, tinted with two adapter-wide colors. setUsers replaces or extends
 * the one users list, and setColors stores the colors; both redraw every row through
 * notifyDataSetChanged. onBindViewHolder binds a row and then tags its root view with the User,
 * and the row's click listener reads that tag back to call the callback, so only bound rows
 * produce clicks.
 */
package search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Connection;
import at.intros.api.models.ConnectionStatus;
import at.intros.api.models.User;

import app.ui.binding.GlobalSearchItemBinding;

import events.grip.ngashow.R;

import kotlin.jvm.functions.Function1;

import app.image.ImageLoader;
import app.image.ImageScale;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.ui.tint.ViewUtils;

public final class UserListAdapter extends RecyclerView.Adapter {
    /**
     * Receives the clicked User; the same callback is handed to every view holder.
     */
    private final Function1 onUserClicked;
    /**
     * Holds User objects, cast back to User in bindUserAt.
     */
    private ArrayList users;
    /**
     * Both colors are 0 until setColors runs, so rows bound earlier get color value 0.
     */
    private int primaryColor;
    private int secondaryColor;


    public final class UserViewHolder extends RecyclerView.ViewHolder {
        private final GlobalSearchItemBinding binding;
        private final Function1 onUserClicked;

        // The clicked user is read from the tag set when the row was bound.
        private static final void handleClick(UserViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // The listener sits on the row root, so the view is the root that bindUserAt tagged.
            Object tagValue = it.getTag(R.id.global_search_user_tag_id);
            User targetUser = tagValue instanceof User ? (User) tagValue : null;
            // A missing or non-User tag makes the click do nothing.
            if (targetUser == null) {
                return;
            }
            this$0.onUserClicked.invoke(targetUser);
        }

        public UserViewHolder(GlobalSearchItemBinding binding, Function1 onUserClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onUserClicked, "onUserClicked");
            this.binding = binding;
            this.onUserClicked = onUserClicked;

            binding.getRoot().setOnClickListener(
                    new View.OnClickListener() {
                        public final void onClick(View view) {
                            handleClick(UserViewHolder.this, view);
                        }
                    });
        }

        /**
         * Colors are read from the adapter at bind time, so a new color pair reaches a row only
         * when it is rebound, which setColors triggers for all rows.
         */
        private final GlobalSearchItemBinding applyColors() {
            GlobalSearchItemBinding binding = this.binding;
            UserListAdapter adapter = UserListAdapter.this;
            ViewUtils.setBackgroundTint(adapter.primaryColor, binding.getRoot());
            binding.photo.setBackgroundColor(adapter.primaryColor);
            binding.locationDot.setBackgroundColor(adapter.primaryColor);
            binding.separator.setBackgroundColor(adapter.secondaryColor);
            ViewUtils.setTextColor(adapter.secondaryColor,
                    binding.name, binding.headline,
                    binding.defaultMeetingLocation, binding.location);
            ViewUtils.setImageTint(adapter.secondaryColor, binding.connectionIcon);
            return binding;
        }

        /**
         * A null location hides the container, while an empty string keeps it visible with no
         * text. Both flags are true when their string is null or empty, so the dot shows only when
         * both strings are non-empty. For example, "Hall A" and "Booth 3" show the dot, while
         * "Hall A" and null hide it.
         */
        private final GlobalSearchItemBinding applyLocation(String location, String defaultMeetingLocation) {
            GlobalSearchItemBinding binding = this.binding;
            binding.location.setText(location != null ? location : "");
            binding.locationContainer.setVisibility(location == null ? View.GONE : View.VISIBLE);
            boolean hasDefaultLocation = TextUtils.isEmpty(defaultMeetingLocation);
            boolean hasGeneralLocation = TextUtils.isEmpty(location);
            int locationDotVisibility;
            if (hasDefaultLocation || hasGeneralLocation) {
                // 8 and 0 are the values of View.GONE and View.VISIBLE.
                locationDotVisibility = 8;
            } else {
                locationDotVisibility = 0;
            }
            binding.locationDot.setVisibility(locationDotVisibility);
            return binding;
        }

        /**
         * A null value clears the text and hides the view; an empty string leaves it visible and
         * blank.
         */
        private final void setTextOrHide(TextView target, String value) {
            String str = "";
            if (value != null) {
                str = value;
            }
            target.setText(str);
            int visibility = 0;
            if (value == null) {
                visibility = 8;
            }
            target.setVisibility(visibility);
        }

        public final GlobalSearchItemBinding getBinding() {
            return binding;
        }

        /**
         * Texts, photo and location are filled first, then the connected marker, and colors are
         * applied last.
         */
        public final GlobalSearchItemBinding bind(User user) {
            Intrinsics.checkNotNullParameter(user, "user");
            GlobalSearchItemBinding binding = this.binding;
            binding.name.setText(user.getName());

            TextView headline = binding.headline;
            Intrinsics.checkNotNullExpressionValue(headline, "headline");
            setTextOrHide(headline, user.getHeadlineOrJobTitle());

            TextView defaultMeetingLocation = binding.defaultMeetingLocation;
            Intrinsics.checkNotNullExpressionValue(defaultMeetingLocation, "defaultMeetingLocation");
            setTextOrHide(defaultMeetingLocation, user.getDefaultMeetingLocation());

            ImageView photo = binding.photo;
            ImageLoader.loadUrl(photo, user.getPictureUrl(), ImageScale.ROUND_CORNERS, Boolean.TRUE);

            applyLocation(user.getLocation(), user.getDefaultMeetingLocation());

            ImageView connectionIcon = binding.connectionIcon;
            Connection connectionWithUser = user.getConnectionWithUser();
            ConnectionStatus connectionStatus = connectionWithUser != null
                    ? connectionWithUser.getStatus()
                    : null;
            // Only a CONNECTED status shows the icon; no connection or any other status hides it.
            connectionIcon.setVisibility(connectionStatus == ConnectionStatus.CONNECTED ? View.VISIBLE : View.GONE);

            applyColors();
            return binding;
        }
    }

    public UserListAdapter(Function1 onUserClicked) {
        super();
        Intrinsics.checkNotNullParameter(onUserClicked, "onUserClicked");
        this.onUserClicked = onUserClicked;
        this.users = new ArrayList();
    }

    /**
     * ArrayList.get throws for an index outside the list. The tag is set after bind so a recycled
     * row's click reports the user it now shows.
     */
    public void bindUserAt(UserViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        User user = (User) users.get(i);
        // A null entry in the list throws here before bind runs.
        Intrinsics.checkNotNull(user);
        holder.bind(user);
        holder.getBinding().getRoot().setTag(R.id.global_search_user_tag_id, user);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is not attached to parent here; RecyclerView adds it itself.
        GlobalSearchItemBinding binding = GlobalSearchItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        Function1 onUserClicked = this.onUserClicked;
        return new UserViewHolder(binding, onUserClicked);
    }

    /**
     * primary tints the row background, photo background and location dot. secondary colors the
     * separator, the four text views and the connection icon.
     */
    public final void setColors(int primary, int secondary) {
        this.primaryColor = primary;
        this.secondaryColor = secondary;
        notifyDataSetChanged();
    }

    // Page 1 replaces the list; later pages are appended.
    public final void setUsers(List userList, int pageNumber) {
        Intrinsics.checkNotNullParameter(userList, "userList");
        // Page 1 with 20 users leaves 20 rows, and page 2 with 20 more gives 40. Any other number,
        // including 0, appends, and sending the same page twice appends its users twice.
        if (pageNumber == 1) {
            this.users.clear();
        }
        users.addAll(userList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until the first setUsers call.
        return users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates UserViewHolder.
        bindUserAt((UserViewHolder) holder, position);
    }
}
