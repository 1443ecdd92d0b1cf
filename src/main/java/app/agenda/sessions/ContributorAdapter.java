/*
 * Lists session contributors in a RecyclerView. Each row shows a User's name, headline and picture
 * in the three colors given at construction, and a tap passes that user's id to
 * onContributorClicked. The adapter keeps the list it was given rather than copying it, so
 * getItemCount follows that list's current size. bindContributor fills the holder and stores the
 * User as a tag on the row's root view. The holder's click handler reads that tag back at tap
 * time, so a click reports the user most recently bound to that row.
 */
package app.agenda.sessions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.User;

import com.zenredor.App;

import events.grip.ngashow.R;

import kotlin.text.StringsKt;

import java.util.List;

import app.ui.binding.SessionContributorBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.jvm.functions.Function1;

import app.image.ImageLoader;
import app.image.ImageScale;

import kotlin.jvm.internal.Intrinsics;

public final class ContributorAdapter extends RecyclerView.Adapter {
    private final int backgroundColor;
    private final int secondaryColor;
    private final int accentColor;
    private final Function1 onContributorClicked;
    /**
     * Held by reference, not copied, so changes to it reach the screen only after the caller
     * notifies the adapter.
     */
    private final List contributors;

    public ContributorAdapter(int backgroundColor, int secondaryColor, int accentColor, Function1 onContributorClicked, List contributors) {
        super();

        this.backgroundColor = backgroundColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.onContributorClicked = onContributorClicked;
        this.contributors = contributors;
    }

    /**
     * These static accessors let the inner holder read the adapter's private colors and callback.
     */
    public static final int getBackgroundColor(ContributorAdapter adapter) {
        return adapter.backgroundColor;
    }

    public static final int getSecondaryColor(ContributorAdapter adapter) {
        return adapter.secondaryColor;
    }

    public static final int getAccentColor(ContributorAdapter adapter) {
        return adapter.accentColor;
    }

    @Override
    public ContributorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        SessionContributorBinding inflate = SessionContributorBinding.inflate(from, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ContributorViewHolder(inflate);
    }

    public final void bindContributor(ContributorViewHolder contributorViewHolder, int position) {
        Intrinsics.checkNotNullParameter(contributorViewHolder, "holder");
        // Guards against a position past the end. A null entry is skipped, so nothing is written
        // to that row.
        boolean inRange = position < this.contributors.size();
        List items = null;
        if (inRange && !this.contributors.isEmpty()) {
            items = this.contributors;
        }
        if (items != null) {
            User user = (User) items.get(position);
            if (user != null) {
                contributorViewHolder.bind(user);
                // the clicked contributor is read back from the root view's tag
                contributorViewHolder.getBinding().getRoot().setTag(R.id.contributor_profile_tag_id, user);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.contributors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindContributor((ContributorViewHolder) holder, position);
    }

    public static final Function1 getOnContributorClicked(ContributorAdapter adapter) {
        return adapter.onContributorClicked;
    }

    public final class ContributorViewHolder extends RecyclerView.ViewHolder {
        private final SessionContributorBinding binding;

        public ContributorViewHolder(SessionContributorBinding sessionContributorBinding) {
            super(sessionContributorBinding.getRoot());
            Intrinsics.checkNotNullParameter(sessionContributorBinding, "binding");
            this.binding = sessionContributorBinding;
            // The regular typeface from the App instance is applied once per holder, not on every
            // bind.
            TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), sessionContributorBinding.name, sessionContributorBinding.info);
            sessionContributorBinding.getRoot().setOnClickListener(view -> {
                ContributorViewHolder.handleClick(ContributorAdapter.this, view);
            });
        }

        private static final void handleClick(ContributorAdapter this$0, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Object tagField = view.getTag(R.id.contributor_profile_tag_id);
            // Views without a tag, or with a tag that is not a User, are ignored.
            User user = tagField instanceof User ? (User) tagField : null;
            if (user == null) {
                return;
            }
            Function1 onClicked = ContributorAdapter.getOnContributorClicked(this$0);
            // Only the user's id reaches the callback, not the User object.
            onClicked.invoke(user.getId());
        }

        /**
         * Background takes backgroundColor, the separator and both texts take secondaryColor, and
         * the arrow icon is tinted with accentColor. This runs again on every bind.
         */
        private final SessionContributorBinding applyColors() {
            SessionContributorBinding sessionContributorBinding = this.binding;
            ContributorAdapter adapter = ContributorAdapter.this;
            sessionContributorBinding.getRoot().setBackgroundColor(ContributorAdapter.getBackgroundColor(adapter));
            sessionContributorBinding.separator.setBackgroundColor(ContributorAdapter.getSecondaryColor(adapter));
            ViewUtils.setImageTint(ContributorAdapter.getAccentColor(adapter), sessionContributorBinding.arrowIcon);
            ViewUtils.setTextColor(ContributorAdapter.getSecondaryColor(adapter), sessionContributorBinding.name, sessionContributorBinding.info);
            return sessionContributorBinding;
        }

        private final void loadPicture(String str) {
            // blank urls fall back to the placeholder image
            String pictureUrl = str != null && !StringsKt.isBlank(str) ? str : null;
            // Rounded corners apply only to loaded pictures; the placeholder is drawn with
            // ImageScale.NONE.
            if (pictureUrl != null) {
                ImageLoader.loadUrl(this.binding.image, pictureUrl, ImageScale.ROUND_CORNERS, true);
            } else {
                ImageLoader.loadResource(this.binding.image, R.drawable.ic_image_placeholder, ImageScale.NONE, true);
            }
        }

        private final SessionContributorBinding bindText(User user) {
            SessionContributorBinding sessionContributorBinding = this.binding;
            sessionContributorBinding.name.setText(user.getName());
            sessionContributorBinding.info.setText(user.getHeadline());
            return sessionContributorBinding;
        }

        public final SessionContributorBinding getBinding() {
            return this.binding;
        }

        /**
         * Applies colors, then name and headline, then the picture. Each step overwrites what the
         * previous user left in a recycled row.
         */
        public final SessionContributorBinding bind(User user) {
            Intrinsics.checkNotNullParameter(user, "item");
            SessionContributorBinding sessionContributorBinding = this.binding;
            applyColors();
            bindText(user);
            loadPicture(user.getPictureUrl());
            return sessionContributorBinding;
        }
    }
}
