package app.chat.list;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ChatItem;

import com.zenredor.App;

import events.grip.ngashow.R;

import app.ui.binding.ChatListItemBinding;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;
import app.image.ImageLoader;
import app.image.ImageScale;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.paging.PagingDataAdapter;

/**
 * ChatListAdapter - paged adapter for the chat list.
 * 
 * Colors are fixed at construction and applied to every ViewHolder.
 * The bound ChatItem is kept in the root view tag for click handling.
 */
public final class ChatListAdapter extends PagingDataAdapter<ChatItem, ChatListAdapter.ChatItemViewHolder> {
    
    private final int backgroundColor;
    private final int textColor;
    private final int badgeColor;
    private final int unreadTextColor;
    private final Function2<ChatItem, Integer, Unit> onChatItemClicked;
    private final Function1 formatChatTime;
    
    public ChatListAdapter(
        int backgroundColor,
        int textColor,
        int badgeColor,
        int unreadTextColor,
        @NonNull Function2<ChatItem, Integer, Unit> onChatItemClicked,
        @NonNull Function1 formatChatTime
    ) {
        // ChatItemDiffCallback holds no state, so one shared instance serves every adapter.
        super(ChatItemDiffCallback.INSTANCE);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.badgeColor = badgeColor;
        this.unreadTextColor = unreadTextColor;
        this.onChatItemClicked = onChatItemClicked;
        this.formatChatTime = formatChatTime;
    }
    
    /**
     * Marks a chat item as read at the given position.
     * Ignores positions outside the current item range.
     */
    public void markRead(int position) {
        // Positions outside the current range are ignored. With 5 items, only 0 to 4 pass.
        boolean isValidPosition = (position >= 0 && position < getItemCount());
        if (isValidPosition) {
            ChatItem item = getItem(position);
            // A null item at a valid position is left unchanged, but notifyItemChanged(position) still runs.
            if (item != null) {
                // Both the read flag and the count are reset. bind() hides the badge whenever the
                // count is not above 0.
                item.setLastMessageIsRead(0);
                item.setNewMessagesCount(0);
            }
            notifyItemChanged(position);
        }
    }
    
    @Override
    public void onBindViewHolder(@NonNull ChatItemViewHolder holder, int position) {
        ChatItem item = getItem(position);
        // For a null item, nothing is rebound, so the holder keeps the views and the tag of
        // whatever it showed before.
        if (item == null) return;
        
        holder.bind(item);
        
        // Store the current item in the root view tag for click handling
        holder.getBinding().getRoot().setTag(R.id.chat_item_tag_id, item);
    }
    
    @NonNull
    @Override
    public ChatItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        ChatListItemBinding binding = ChatListItemBinding.inflate(
            ViewExtensionsKt.getLayoutInflater(parent), parent, false
        );
        return new ChatItemViewHolder(
            binding,
            backgroundColor,
            textColor,
            badgeColor,
            unreadTextColor,
            onChatItemClicked,
            formatChatTime
        );
    }
    
    /**
     * DiffUtil callback for ChatItem list comparison.
     */
    public static final class ChatItemDiffCallback 
            extends DiffUtil.ItemCallback<ChatItem> {
        
        public static final ChatItemDiffCallback INSTANCE = new ChatItemDiffCallback();
        
        private ChatItemDiffCallback() {}
        
        // Compares the whole items for equality
        @Override
        public boolean areContentsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
            // Equality rests entirely on ChatItem's own equals.
            return Objects.equals(oldItem, newItem);
        }
        
        // Compares the thing id and the name only
        @Override
        public boolean areItemsTheSame(@NonNull ChatItem oldItem, @NonNull ChatItem newItem) {
            // Both the thing id and the name must match, and two nulls count as equal. A renamed
            // chat is therefore treated as a different item.
            return Objects.equals(oldItem.getThingId(), newItem.getThingId())
                && Objects.equals(oldItem.getName(), newItem.getName());
        }
    }
    
    /**
     * ViewHolder for a single chat list row.
     */
    public final class ChatItemViewHolder extends RecyclerView.ViewHolder {
        
        @NonNull
        private final ChatListItemBinding binding;
        
        private final int backgroundColor;
        private final int textColor;
        private final int badgeColor;
        private final int unreadTextColor;
        private final Function2<ChatItem, Integer, Unit> onChatItemClicked;
        private final Function1 formatChatTime;
        
        public ChatItemViewHolder(
            @NonNull ChatListItemBinding binding,
            int backgroundColor,
            int textColor,
            int badgeColor,
            int unreadTextColor,
            @NonNull Function2<ChatItem, Integer, Unit> onChatItemClicked,
            @NonNull Function1 formatChatTime
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.badgeColor = badgeColor;
            this.unreadTextColor = unreadTextColor;
            this.onChatItemClicked = onChatItemClicked;
            this.formatChatTime = formatChatTime;
            
            // Setup click listener once in constructor
            ChatItemViewHolder itemHolder = this;
            binding.getRoot().setOnClickListener(
                view -> ChatListAdapter.ChatItemViewHolder.dispatchItemClick(itemHolder, view)
            );
        }
        
        /**
         * Dispatches item click event.
         * Reads the bound item from the view tag.
         */
        private static void dispatchItemClick(
            @NonNull ChatItemViewHolder holder,
            @NonNull View view
        ) {
            Object tag = view.getTag(R.id.chat_item_tag_id);
            // A missing tag, or a tag of another type, drops the click.
            ChatItem item = (tag instanceof ChatItem) ? (ChatItem) tag : null;
            if (item != null) {
                holder.onChatItemClicked.invoke(item, holder.getBindingAdapterPosition());
            }
        }
        
        @NonNull
        public ChatListItemBinding getBinding() {
            return binding;
        }
        
        /**
         * Binds ChatItem data to the views.
         * Called from onBindViewHolder().
         */
        @NonNull
        public ChatListItemBinding bind(@NonNull ChatItem item) {
            ChatListItemBinding b = binding;
            
            // --- Text Binding ---
            bindText(item);
            
            // --- Color Binding ---
            applyColors();
            
            // --- Unread Badge ---
            Integer newMessagesCount = item.getNewMessagesCount();
            // A null count maps to -1 and is treated like 0. Only counts of 1 or more show the
            // badge.
            int count = newMessagesCount != null ? newMessagesCount : -1;
            boolean hasUnread = count > 0;
            bindUnreadBadge(hasUnread);
            
            // --- Profile Picture ---
            bindPicture(item.getPictureUrl());
            
            return b;
        }
        
        /**
         * Applies color scheme to views.
         */
        @NonNull
        private ChatListItemBinding applyColors() {
            ChatListItemBinding b = binding;
            
            // Badge (Unread count)
            b.newMessagesCount.setTextColor(unreadTextColor);
            ViewUtils.setBackgroundTint(badgeColor, b.newMessagesCount);
            
            // Text
            b.name.setTextColor(textColor);
            b.date.setTextColor(textColor);
            
            // Blended color for message preview
            TextView lastMessage = b.lastMessage;
            ViewExtensionsKt.setTextColorBlended(lastMessage, textColor, Color.WHITE, 0.7F);
            
            // Root background
            FrameLayout root = b.getRoot();
            ViewExtensionsKt.tintBackground(root, backgroundColor);
            
            return b;
        }
        
        /**
         * Binds text content to views.
         */
        @NonNull
        private ChatListItemBinding bindText(@NonNull ChatItem item) {
            ChatListItemBinding b = binding;
            
            b.name.setText(item.getName());
            // formatChatTime is untyped, and its result is cast here. It must return a
            // CharSequence or null, or the cast throws.
            b.date.setText((CharSequence) formatChatTime.invoke(item.getLastMessageDate()));
            
            // Hide date if no message exists
            boolean hasMessage = item.getLastMessage() != null 
                && item.getLastMessage().length() > 0;
            b.date.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
            
            // Unread badge count
            b.newMessagesCount.setText(String.valueOf(item.getNewMessagesCount()));
            
            // Message preview
            String lastMessage = item.getLastMessage();
            // A null message clears any text left from a recycled row and hides the preview.
            b.lastMessage.setText(lastMessage != null ? lastMessage : "");
            b.lastMessage.setVisibility(
                item.getLastMessage() != null ? View.VISIBLE : View.GONE
            );
            
            return b;
        }
        
        /**
         * Binds profile picture.
         * Uses ImageLoader.loadUrl with ROUND_CORNERS when a URL is present,
         * otherwise falls back to the dark circle placeholder.
         */
        @NonNull
        private ImageView bindPicture(@Nullable String pictureUrl) {
            ImageView pic = binding.profilePicture;
            
            // Only a null URL uses the placeholder. Every other string goes to loadUrl.
            if (pictureUrl != null) {
                ImageLoader.loadUrl(pic, pictureUrl, ImageScale.ROUND_CORNERS, true);
            } else {
                ImageLoader.loadResource(
                    pic, 
                    R.drawable.shape_dark_circle,
                    ImageScale.NONE,
                    true
                );
            }
            
            return pic;
        }
        
        /**
         * Binds unread badge visibility and typeface.
         * Controls both badge visibility and name typeface bold state.
         */
        @NonNull
        private ChatListItemBinding bindUnreadBadge(boolean hasUnread) {
            ChatListItemBinding b = binding;
            
            // The typeface is set in both branches, so a recycled row never keeps a bold name from
            // an earlier unread chat.
            if (hasUnread) {
                b.newMessagesCount.setVisibility(View.VISIBLE);
                TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoBold(),
                    b.name
                );
            } else {
                b.newMessagesCount.setVisibility(View.GONE);
                TextViewTypefaceHelper.applyTypeface(
                    App.Companion.getInstance().getLatoRegular(),
                    b.name
                );
            }
            
            return b;
        }
    }
}
