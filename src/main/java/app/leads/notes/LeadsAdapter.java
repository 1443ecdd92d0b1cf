/*
 * Shows paged Lead rows in a RecyclerView. PagingDataAdapter supplies the items and
 * LeadsDiffCallback diffs them, while bindLead fills each LeadViewHolder from getItem. The adapter
 * owns the style state (text color, background color and corner radius), which is set through
 * updateStyle, copied into holders at creation and reapplied on every bind. Each holder keeps its
 * bound Lead in the root view tag. Its listeners read that tag when they fire and pass the lead,
 * or the message text, to the three constructor callbacks, doing nothing when the tag is not a
 * Lead.
 */
package app.leads.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.App;

import androidx.paging.PagingDataAdapter;

import com.zenredor.database.entity.lead.Lead;

import app.image.DateFormatter;
import app.image.ImageLoader;
import app.ui.binding.LeadItemBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter for lead rows. Items come from getItem(position) and may be null, and rows count as the same
 * lead when their ids match.
 */
public final class LeadsAdapter extends PagingDataAdapter<Lead, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * One stateless callback instance is shared by all adapters.
     */
    private static final LeadsDiffCallback diffCallback = new LeadsDiffCallback();
    private final Function1 onUserNameClicked;
    private final Function2 onMenuOpened;
    private final Function1 onTextLongPressed;
    /**
     * The provider runs on the first getImageSize call; the pixel size is then cached for the
     * adapter's lifetime.
     */
    private final Lazy imageSize$delegate;
    /**
     * These three fields stay 0 until updateStyle is called. A color int of 0 is fully
     * transparent, and a radius of 0 means square image corners.
     */
    private int textColor;
    private int backgroundColor;
    private int cornerRadius;

    /**
     * The context is used only by the lazy image size provider and is kept only there.
     */
    public LeadsAdapter(Context context, Function1 onUserNameClicked, Function2 onMenuOpened, Function1 onTextLongPressed) {
        super(diffCallback);
        this.onUserNameClicked = onUserNameClicked;
        this.onMenuOpened = onMenuOpened;
        this.onTextLongPressed = onTextLongPressed;
        this.imageSize$delegate = LazyKt.lazy(new ImageSizeProvider(context));
    }

    private final int getImageSize() {
        // Unboxes the Integer returned by ImageSizeProvider.invoke.
        return ((Number)this.imageSize$delegate.getValue()).intValue();
    }

    public void bindLead(LeadViewHolder holder, int position) {
        Lead lead = (Lead)this.getItem(position);
        // Styling comes before the null check, so placeholder rows also take the current colors.
        ViewUtils.setTextColor(this.textColor, holder.getBinding().textUser, holder.getBinding().textMessage);
        ViewUtils.setImageTint(this.textColor, holder.getBinding().imageMenu);
        ViewExtensionsKt.setTextColorBlended(holder.getBinding().textDate, this.textColor, Color.WHITE, 0.7f);
        holder.getBinding().textMessage.setBackgroundColor(this.backgroundColor);
        // A null item clears the holder's content and tag, so its clicks report no lead.
        if (lead == null) {
            holder.getBinding().getRoot().setTag(null);
            holder.getBinding().textUser.setText(null);
            holder.getBinding().textDate.setText(null);
            holder.getBinding().textMessage.setText(null);
            holder.getBinding().imageUser.setImageDrawable(null);
            holder.getBinding().imageMenu.setVisibility(View.GONE);
            return;
        }
        // A real lead fills the name, the formatted timestamp and the message, then starts the
        // avatar load.
        holder.getBinding().textUser.setText(lead.getUserName());
        holder.getBinding().textDate.setText(DateFormatter.getInstance().formatTimeDate(lead.getDateTimestamp()));
        holder.getBinding().textMessage.setText(lead.getMessage());
        ImageView imageView = holder.getBinding().imageUser;
        // The image is requested at the cached pixel size with the cornerRadius current at bind
        // time.
        this.loadUserImage(imageView, lead.getImageUrl(), lead.getUserName());
        View imageMenu = holder.getBinding().imageMenu;
        // The menu icon appears only on leads where isMe is true. Because holders are recycled, it
        // must be set to GONE explicitly for other leads.
        imageMenu.setVisibility(lead.isMe() ? View.VISIBLE : View.GONE);
        // The tag is set last and replaces any lead left from a previous bind, so listeners on a
        // recycled holder always see the lead now shown.
        holder.getBinding().getRoot().setTag(lead);
    }

    @Override
    public LeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        LeadItemBinding leadItemBinding = LeadItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // textColor and backgroundColor are applied when a holder is created and again at bind
        // time, together with cornerRadius.
        return new LeadViewHolder(leadItemBinding, this.backgroundColor, this.textColor, this.onUserNameClicked, this.onMenuOpened, this.onTextLongPressed);
    }

    /**
     * Holders that already exist take the new colors when they are bound again. The new corner
     * radius is used from the next image load.
     */
    public final void updateStyle(int textColor, int backgroundColor, int cornerRadius) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
        // Rebinds every row, which is how existing holders receive the new colors through
        // bindLead.
        this.notifyDataSetChanged();
    }

    private final void loadUserImage(ImageView imageView, String imageUrl, String name) {
        ImageLoader.loadImageFull(imageView, imageUrl, name, this.getImageSize(), this.cornerRadius);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LeadViewHolder instances.
        this.bindLead((LeadViewHolder) holder, position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class LeadsDiffCallback
            extends DiffUtil.ItemCallback {
        /**
         * Intrinsics.areEqual is a null-tolerant equals, so this check relies on Lead.equals.
         */
        public boolean contentsMatch(Lead oldItem, Lead newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean itemsMatch(Lead oldItem, Lead newItem) {
            // Rows are the same item when their ids are equal by ==, even if other fields changed.
            return oldItem.getId() == newItem.getId();
        }

        /**
         * areContentsTheSame must stay the contents check and areItemsTheSame the identity check.
         */
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return this.contentsMatch((Lead) oldItem, (Lead) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return this.itemsMatch((Lead) oldItem, (Lead) newItem);
        }
    }

    public static final class LeadViewHolder
            extends RecyclerView.ViewHolder {
        /**
         * These are copies of the adapter colors at creation time. They are never updated and are
         * used only by applyStyle in the constructor.
         */
        private final int textColor;
        private final int backgroundColor;
        private final LeadItemBinding binding;

        /**
         * Applies the same styling steps as bindLead, including passing white and 0.7 to
         * setTextColorBlended for the date, but with the creation-time colors.
         */
        private final LeadItemBinding applyStyle() {
            LeadItemBinding leadItemBinding = this.binding;
            ViewUtils.setTextColor(this.textColor, leadItemBinding.textUser, leadItemBinding.textMessage);
            ViewUtils.setImageTint(this.textColor, leadItemBinding.imageMenu);
            TextView textView = leadItemBinding.textDate;
            ViewExtensionsKt.setTextColorBlended(textView, this.textColor, Color.WHITE, 0.7f);
            leadItemBinding.textMessage.setBackgroundColor(this.backgroundColor);
            return leadItemBinding;
        }

        public final LeadItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Typefaces and listeners are set once per holder. The listeners read the root tag when
         * they fire rather than capturing a lead, so they stay correct when the holder is rebound
         * to another position.
         */
        public LeadViewHolder(LeadItemBinding binding, int backgroundColor, int textColor, Function1 onUserNameClicked,
                              Function2 onMenuOpened, Function1 onTextLongPressed) {
            super(binding.getRoot());
            // A single handler serves both the user name and the avatar, and it forwards only a
            // tagged Lead to onUserNameClicked.
            final class LeadClickHandler extends Lambda implements Function1 {
                LeadClickHandler() {
                    super(1);
                }

                public final void handleClick(View view) {
                    Object tag = LeadViewHolder.this.getBinding().getRoot().getTag();
                    Lead lead = tag instanceof Lead ? (Lead) tag : null;
                    if (lead != null) {
                        onUserNameClicked.invoke(lead);
                    }
                }

                @Override
                public Object invoke(Object object) {
                    this.handleClick((View) object);
                    return Unit.INSTANCE;
                }
            }
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            App.Companion companion = App.Companion;
            // The user name gets the bold typeface, and the date and message get the regular one.
            // Both typefaces come from the application instance.
            Typeface typeface = companion.getInstance().getLatoBold();
            TextView[] boldViews = new TextView[1];
            TextView textView = binding.textUser;
            boldViews[0] = textView;
            TypefaceExtensions.applyTypeface(typeface, boldViews);
            Typeface regularTypeface = companion.getInstance().getLatoRegular();
            TextView[] regularViews = new TextView[2];
            TextView textDate = binding.textDate;
            regularViews[0] = textDate;
            TextView textMessage = binding.textMessage;
            regularViews[1] = textMessage;
            TypefaceExtensions.applyTypeface(regularTypeface, regularViews);
            LeadClickHandler leadClickHandler = new LeadClickHandler();
            binding.textUser.setOnClickListener(view -> LeadViewHolder.onUserClick(leadClickHandler, view));
            binding.imageUser.setOnClickListener(view -> LeadViewHolder.onImageClick(leadClickHandler, view));
            // The menu callback receives the clicked view together with the lead.
            binding.imageMenu.setOnClickListener(view -> LeadViewHolder.onMenuClick(LeadViewHolder.this, onMenuOpened, view));
            binding.textMessage.setOnLongClickListener(view -> LeadViewHolder.onMessageLongClick(LeadViewHolder.this, onTextLongPressed, view));
            // The initial style is applied here; bindLead applies the current colors on each bind.
            this.applyStyle();
        }

        private static final void onUserClick(Function1 handler, View view) {
            handler.invoke(view);
        }

        private static final void onImageClick(Function1 handler, View view) {
            handler.invoke(view);
        }

        private static final void onMenuClick(LeadViewHolder holder, Function2 onMenuOpened, View view) {
            Object tag = holder.binding.getRoot().getTag();
            Lead lead = tag instanceof Lead ? (Lead) tag : null;
            if (lead != null) {
                onMenuOpened.invoke(view, lead);
            }
        }

        /**
         * Hands over the message text rather than the lead. It returns true even when the tag is
         * empty, so every long press on the message is consumed.
         */
        private static final boolean onMessageLongClick(LeadViewHolder holder, Function1 onTextLongPressed, View view) {
            Object tag = holder.binding.getRoot().getTag();
            Lead lead = tag instanceof Lead ? (Lead) tag : null;
            if (lead != null) {
                onTextLongPressed.invoke(holder.binding.textMessage.getText().toString());
            }
            return true;
        }
    }
}
