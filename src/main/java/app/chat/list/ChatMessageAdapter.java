/*
 * Shows chat messages in a RecyclerView, placing each bubble on the right or the left depending on
 * what the isMyMessage callback returns for the sender id. setMessages and setColors replace the
 * adapter's state and force a full rebind. On each bind, onBindViewHolder works out whether the
 * message ends a run from one sender, which sets the bottom spacing. It also stores the message as
 * the row's view tag. The long-click listener is installed once per holder and reads that tag to
 * pass the current message to the caller's callback.
 */
package app.chat.list;

import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ChatMessage;

import com.zenredor.App;

import events.grip.ngashow.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ChatMessageBinding;
import app.ui.tint.DimenUtils;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ChatMessageAdapter - RecyclerView adapter for individual chat messages.
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageViewHolder> {
    
    /**
     * Owned by the adapter: setMessages copies the caller's elements into it, so later edits to
     * the caller's list have no effect until the next call.
     */
    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private final Function1<ChatMessage, Unit> onChatItemLongClicked;
    private final Function1<Long, Boolean> isMyMessage;
    
    /**
     * All four colors stay 0 until setColors is called, and each bind applies whatever value they
     * hold.
     */
    private int leftBubbleColor;
    private int leftTextColor;
    private int rightBubbleColor;
    private int rightTextColor;
    
    public ChatMessageAdapter(
        @NonNull Function1<ChatMessage, Unit> onChatItemLongClicked,
        @NonNull Function1<Long, Boolean> isMyMessage
    ) {
        this.onChatItemLongClicked = onChatItemLongClicked;
        this.isMyMessage = isMyMessage;
    }
    
    public void setColors(
        int leftBubbleColor,
        int leftTextColor,
        int rightBubbleColor,
        int rightTextColor
    ) {
        this.leftBubbleColor = leftBubbleColor;
        this.leftTextColor = leftTextColor;
        this.rightBubbleColor = rightBubbleColor;
        this.rightTextColor = rightTextColor;
        // A full refresh is needed because every visible row already has the old text and bubble
        // colors applied.
        notifyDataSetChanged();
    }
    
    public void setMessages(@NonNull List<ChatMessage> newMessages) {
        // Clearing first makes this a full replacement rather than an append, so an empty list
        // empties the chat.
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public ChatMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChatMessageBinding binding = ChatMessageBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        return new ChatMessageViewHolder(binding, onChatItemLongClicked, isMyMessage);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position) {
        ChatMessage item = messages.get(position);
        // A message ends its group when it is the last item, or when the next message has a
        // different sender. For example, with senders [5, 5, 7], position 0 is false, 1 is true
        // and 2 is true.
        boolean isLastInGroup = position >= messages.size() - 1 ||
            (position < messages.size() - 1 && item.getSenderId() != messages.get(position + 1).getSenderId());
        holder.bind(item, isLastInGroup);
        // Holders are recycled, so the long-click listener reads this tag to find the message
        // currently bound to the row.
        holder.getBinding().getRoot().setTag(R.id.chat_message_item_tag_id, item);
    }
    
    @Override
    public int getItemCount() {
        return messages.size();
    }
    
    /**
     * ViewHolder for chat messages with left/right alignment.
     */
    public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {
        
        @NonNull
        private final ChatMessageBinding binding;
        private final Function1<ChatMessage, Unit> onChatItemLongClicked;
        private final Function1<Long, Boolean> isMyMessage;
        
        public ChatMessageViewHolder(
            @NonNull ChatMessageBinding binding,
            @NonNull Function1<ChatMessage, Unit> onChatItemLongClicked,
            @NonNull Function1<Long, Boolean> isMyMessage
        ) {
            super(binding.getRoot());
            this.binding = binding;
            this.onChatItemLongClicked = onChatItemLongClicked;
            this.isMyMessage = isMyMessage;
            
            // Applied once at creation, since both text views keep this typeface across rebinds.
            TextViewTypefaceHelper.applyTypeface(
                App.Companion.getInstance().getLatoRegular(),
                binding.leftMessageTv,
                binding.rightMessageTv
            );
            
            ChatMessageViewHolder holder = this;
            // Set once per holder rather than per bind, and it relies on the tag that
            // onBindViewHolder refreshes.
            binding.getRoot().setOnLongClickListener(
                view -> dispatchLongClick(holder, view)
            );
        }
        
        /**
         * Dispatches long-click event with tag-based lookup.
         */
        private static boolean dispatchLongClick(@NonNull ChatMessageViewHolder holder, @NonNull View view) {
            Object tag = view.getTag(R.id.chat_message_item_tag_id);
            ChatMessage item = (tag instanceof ChatMessage) ? (ChatMessage) tag : null;
            // Returning false leaves the long click unconsumed when no message is tagged on the
            // view.
            if (item == null) return false;
            holder.onChatItemLongClicked.invoke(item);
            return true;
        }
        
        /**
         * Applies dynamic padding based on message grouping.
         */
        private void applyPadding(boolean isLastInGroup) {
            // Gives 16 dp under the last message of a sender's run and 4 dp between messages from
            // the same sender.
            int pad = isLastInGroup ? 16 : 4;
            int px = DimenUtils.dpToPx(pad);
            binding.getRoot().setPadding(0, 0, 0, px);
        }
        
        @NonNull
        public ChatMessageBinding getBinding() {
            return binding;
        }
        
        /**
         * Binds ChatMessage with alignment and styling.
         * Routes to appropriate bubble based on sender identity.
         *
         * @param item Message to bind
         * @param isLastInGroup Whether this is the last message in a group from same sender
         */
        @NonNull
        public ChatMessageBinding bind(@NonNull ChatMessage item, boolean isLastInGroup) {
            ChatMessageBinding b = binding;
            
            // Parse message HTML
            Spanned sp = StringUtils.htmlToSpanned(item.getMessage());
            
            // The other container must be hidden explicitly, or a recycled row could still show a
            // bubble from its previous message on the other side.
            if (isMyMessage.invoke(item.getSenderId())) {
                // This is MY message - show on RIGHT
                b.rightMessageContainer.setVisibility(View.VISIBLE);
                b.leftMessageContainer.setVisibility(View.GONE);
                
                b.rightMessageTv.setText(sp);
                // Runs after setText so that web addresses in the converted HTML become clickable
                // spans.
                Linkify.addLinks(b.rightMessageTv, Linkify.WEB_URLS);
                b.rightMessageTv.setTextColor(rightTextColor);
            } else {
                // This is ANOTHER user's message - show on LEFT
                b.rightMessageContainer.setVisibility(View.GONE);
                b.leftMessageContainer.setVisibility(View.VISIBLE);
                
                b.leftMessageTv.setText(sp);
                Linkify.addLinks(b.leftMessageTv, Linkify.WEB_URLS);
                b.leftMessageTv.setTextColor(leftTextColor);
            }
            
            applyPadding(isLastInGroup);
            
            // Apply colors
            FrameLayout rightContainer = b.rightMessageContainer;
            // Both containers are tinted on every bind, including the hidden one, so each row
            // picks up the current colors whichever side it shows.
            ViewExtensionsKt.tintBackgroundNullable(rightContainer, rightBubbleColor, null, 0.15F);
            
            FrameLayout leftContainer = b.leftMessageContainer;
            ViewExtensionsKt.tintBackgroundNullable(leftContainer, leftBubbleColor, null, 0.15F);
            
            // Returns the same binding that the holder keeps, which callers can also reach through
            // getBinding.
            return b;
        }
    }
}
