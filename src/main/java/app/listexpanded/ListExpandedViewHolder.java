/*
 * View holders for the three row kinds of the expanded list: profile rows, section headers and
 * banner ads. The private base constructor limits subclasses to the nested types, and each one
 * wraps its root view. Profile and header holders take colours and display options at construction
 * and set fonts once. After that they style themselves on every bind, while the adapter decides
 * which holder to build and passes each item in. Each variant defines value-style equals, hashCode
 * and toString over its fields.
 */
package app.listexpanded;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ListExpandedModel;

import app.ads2.BannerAdViewHolder;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.binding.ExpandedProfileItemBinding;
import app.ui.binding.HeaderTextItemBinding;

import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import events.grip.ngashow.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ListExpandedViewHolder extends RecyclerView.ViewHolder {
    /**
     * Private, so only the nested holder classes can extend it.
     */
    private ListExpandedViewHolder(View view) {
        super(view);
    }

    public static final class ProfileViewHolder extends ListExpandedViewHolder {
        /**
         * View binding for one profile row; every bind call writes into these same views.
         */
        private final ExpandedProfileItemBinding binding;
        private final int backgroundColor;
        private final int textColor;
        private final Translation translation;
        private final boolean isExhibitorLayout;
        private final boolean shouldShowProfileIcon;
        /**
         * Receives the user read from the row tag when the row is tapped.
         */
        private final Function1<ListExpandedModel.ListExpandedUser, Unit> onItemClicked;

        public ProfileViewHolder(ExpandedProfileItemBinding binding, int backgroundColor, int textColor,
                                 Translation translation, boolean isExhibitorLayout, boolean shouldShowProfileIcon,
                                 Function1<ListExpandedModel.ListExpandedUser, Unit> onItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
            ConstraintLayout constraintLayout = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.translation = translation;
            this.isExhibitorLayout = isExhibitorLayout;
            this.shouldShowProfileIcon = shouldShowProfileIcon;
            this.onItemClicked = onItemClicked;

            // Fonts are fixed for each holder, so they are set once here rather than on every
            // bind.
            TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoBold(),
                    binding.featuredBadge, binding.userName
            );
            TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoRegular(),
                    binding.userMeetingLocation
            );
            // The badge label comes from translation, or is null when no translation was given.
            // bind decides its visibility for each item.
            binding.featuredBadge.setText(translation != null ? translation.promotedThingLabel : null);
            // Uses a single listener per holder. The user is read from the view tag at click time,
            // so the holder stays correct after it is rebound to a different user.
            binding.getRoot().setOnClickListener(view ->
                    onRootClicked(ProfileViewHolder.this, view));
        }

        private static final void onRootClicked(ProfileViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The adapter writes this tag before bind. A missing tag, or one that is not a user,
            // makes the click do nothing.
            Object tag = view.getTag(R.id.list_expanded_item_tag_id);
            ListExpandedModel.ListExpandedUser user = (ListExpandedModel.ListExpandedUser)
                    (tag instanceof ListExpandedModel.ListExpandedUser ? tag : null);
            if (user != null) {
                holder.onItemClicked.invoke(user);
            }
        }

        /**
         * Applies the background colour, the text colours, the arrow tint, the badge drawable tint
         * and the separator colour. The separator takes the text colour as its background.
         */
        private ExpandedProfileItemBinding applyColors() {
            ExpandedProfileItemBinding binding = this.binding;
            ConstraintLayout root = binding.getRoot();
            root.setBackgroundColor(this.backgroundColor);
            ViewUtils.setTextColor(this.textColor,
                    binding.userName, binding.userMeetingLocation, binding.userHeadline);
            ImageView arrowIcon = binding.arrowIcon;
            ViewUtils.setImageTint(this.textColor, arrowIcon);
            TextView badge = binding.featuredBadge;
            Intrinsics.checkNotNullExpressionValue(badge, "featuredBadge");
            ViewExtensionsKt.tintCompoundDrawables(badge, this.textColor);
            View separator = binding.separator;
            ViewUtils.setBackgroundColor(this.textColor, separator);
            return binding;
        }

        public final ExpandedProfileItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Sets content and visibility for one user, loads the picture, then applies colours.
         * showHeader is true when the row directly follows a header, and that hides the separator.
         */
        public final ExpandedProfileItemBinding bind(ListExpandedModel.ListExpandedUser item, boolean showHeader) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Bind all views
            ExpandedProfileItemBinding binding = this.binding;
            // The badge shows only for promoted users.
            binding.featuredBadge.setVisibility(item.isPromoted() ? View.VISIBLE : View.GONE);
            binding.userName.setText(item.getName());
            View userName = binding.userName;
            // The name is hidden when it is null, empty or whitespace only, e.g. "  ".
            userName.setVisibility((item.getName() == null || StringsKt.isBlank(item.getName()))
                    ? View.GONE : View.VISIBLE);
            binding.userMeetingLocation.setText(item.getDefaultMeetingLocation());
            // The meeting location shows only in the exhibitor layout, whatever its text.
            binding.userMeetingLocation.setVisibility(this.isExhibitorLayout ? View.VISIBLE : View.GONE);
            binding.userHeadline.setText(item.getHeadline());
            // The headline follows the same blank rule as the name.
            binding.userHeadline.setVisibility((item.getHeadline() == null
                    || StringsKt.isBlank(item.getHeadline())) ? View.GONE : View.VISIBLE);
            // The icon's visibility depends on the flag alone; a picture is still loaded into it
            // below.
            binding.profileIcon.setVisibility(this.shouldShowProfileIcon ? View.VISIBLE : View.GONE);
            View separator = binding.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            separator.setVisibility(showHeader ? View.GONE : View.VISIBLE);

            String pictureUrl = item.getPictureUrl();
            // Blank URLs count as missing. Example: "" or " " becomes null, and the placeholder
            // drawable is loaded instead.
            String validUrl = (pictureUrl == null || StringsKt.isBlank(pictureUrl)) ? null : pictureUrl;
            if (validUrl != null) {
                ImageLoader.loadUrl(binding.profileIcon, validUrl,
                        ImageScale.ROUND_CORNERS, Boolean.TRUE);
            } else {
                ImageLoader.loadResource(binding.profileIcon, R.drawable.ic_image_placeholder,
                        ImageScale.ROUND_CORNERS, Boolean.TRUE);
                Unit unit = Unit.INSTANCE;
            }

            // Runs last, so colours are applied after every view has been filled.
            applyColors();
            return binding;
        }

        /**
         * Value equality over all seven fields, including the binding and the click callback.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProfileViewHolder)) {
                return false;
            }
            ProfileViewHolder that = (ProfileViewHolder) other;
            if (!Intrinsics.areEqual(binding, that.binding)) {
                return false;
            }
            if (backgroundColor != that.backgroundColor) {
                return false;
            }
            if (textColor != that.textColor) {
                return false;
            }
            if (!Intrinsics.areEqual(translation, that.translation)) {
                return false;
            }
            if (isExhibitorLayout != that.isExhibitorLayout) {
                return false;
            }
            if (shouldShowProfileIcon != that.shouldShowProfileIcon) {
                return false;
            }
            return Intrinsics.areEqual(onItemClicked, that.onItemClicked);
        }

        @Override
        public int hashCode() {
            // Combines the same fields as equals with multiplier 31. Booleans add 1 or 0, and a
            // null translation adds 0.
            int result = ((binding.hashCode() * 31 + Integer.hashCode(backgroundColor)) * 31
                    + Integer.hashCode(textColor)) * 31;
            result = (result + (translation == null ? 0 : translation.hashCode())) * 31;
            result = (result + (isExhibitorLayout ? 1 : 0)) * 31;
            result = (result + (shouldShowProfileIcon ? 1 : 0)) * 31;
            return result + onItemClicked.hashCode();
        }

        @Override
        public String toString() {
            return "Profile(binding=" + binding + ", backgroundColor=" + backgroundColor + ", textColor=" + textColor
                    + ", translation=" + translation + ", isExhibitorLayout=" + isExhibitorLayout
                    + ", shouldShowProfileIcon=" + shouldShowProfileIcon + ", onItemClicked=" + onItemClicked + ")";
        }
    }

    /**
     * Header row holder. The colours captured here are applied again on every bindTitle call.
     */
    public static final class HeaderViewHolder extends ListExpandedViewHolder {
        public static final HeaderViewHolder.Companion Companion = new Companion();
        private final HeaderTextItemBinding binding;
        private final int backgroundColor;
        private final int textColor;

        public HeaderViewHolder(HeaderTextItemBinding binding, int backgroundColor, int textColor) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            LinearLayout linearLayout = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            // The header font is set once per holder.
            TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoBold(),
                    binding.headerText
            );
        }

        /**
         * Shows the title, or the literal "None" when the title is blank: "Speakers" shows as is,
         * while "" or " " shows None. It then tints the text background and sets the text colour.
         */
        public final HeaderTextItemBinding bindTitle(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            HeaderTextItemBinding binding = this.binding;
            TextView headerText = binding.headerText;
            Boolean isNotBlank = !StringsKt.isBlank(title);
            headerText.setText((CharSequence) (isNotBlank ? title : null) != null ? title : "None");
            TextView headerText2 = binding.headerText;
            Intrinsics.checkNotNullExpressionValue(headerText2, "itemHeaderTextTv");
            ViewExtensionsKt.tintBackground(headerText2, this.backgroundColor);
            binding.headerText.setTextColor(this.textColor);
            return binding;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderViewHolder)) {
                return false;
            }
            HeaderViewHolder that = (HeaderViewHolder) other;
            if (!Intrinsics.areEqual(binding, that.binding)) {
                return false;
            }
            if (backgroundColor != that.backgroundColor) {
                return false;
            }
            return textColor == that.textColor;
        }

        @Override
        public int hashCode() {
            // Combines the binding, background colour and text colour with multiplier 31, matching
            // the fields that equals compares.
            return (binding.hashCode() * 31 + Integer.hashCode(backgroundColor)) * 31 + Integer.hashCode(textColor);
        }

        @Override
        public String toString() {
            return "Header(binding=" + binding + ", backgroundColor=" + backgroundColor + ", textColor=" + textColor + ")";
        }

        public static final class Companion {
            private Companion() {}
        }
    }

    /**
     * Adapts a BannerAdViewHolder to the adapter's holder type by using the ad holder's itemView
     * as its own view.
     */
    public static final class BannerAdd extends ListExpandedViewHolder {
        private final BannerAdViewHolder adViewHolder;

        public BannerAdd(BannerAdViewHolder adViewHolder) {
            super(adViewHolder.itemView);
            Intrinsics.checkNotNullParameter(adViewHolder, "adViewHolder");
            Intrinsics.checkNotNullExpressionValue(adViewHolder.itemView, "itemView");
            this.adViewHolder = adViewHolder;
        }

        /**
         * Equality depends only on the wrapped ad holder.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerAdd)) {
                return false;
            }
            BannerAdd that = (BannerAdd) other;
            return Intrinsics.areEqual(adViewHolder, that.adViewHolder);
        }

        @Override
        public int hashCode() {
            return adViewHolder.hashCode();
        }

        @Override
        public String toString() {
            return "BannerAdd(adViewHolder=" + adViewHolder + ")";
        }
    }
}
