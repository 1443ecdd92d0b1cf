/*
 * Holds typed references to the views of the fragment_chat_list layout, so callers can reach them
 * without their own lookups. inflate builds the view tree and hands it to bind, which finds seven
 * child views by id, stops at the first one it cannot find, and otherwise stores them with the
 * root in an immutable instance. A caller that already has an inflated tree can call bind
 * directly. Either way, every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ChatListBinding {
    /**
     * The top view of the layout, reached only through getRoot; bind stores the very object it was
     * given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyChatContainer;

    /**
     * Looked up under the id emptyChatIv rather than a name matching the field, so renaming either
     * one means changing bind too; the text below likewise uses emptyChatTv.
     */
    @NonNull
    public final ImageView emptyChatImage;

    @NonNull
    public final TextView emptyChatText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private ChatListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyChatContainer, @NonNull ImageView emptyChatImage,
            @NonNull TextView emptyChatText, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.emptyChatContainer = emptyChatContainer;
        this.emptyChatImage = emptyChatImage;
        this.emptyChatText = emptyChatText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatListBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after a break it still
        // holds the id of the view that was missing.
        int id;
        // Lookups run in a fixed order and stop at the first null: if both recyclerView and
        // toolbar are absent, only recyclerView is reported and the later ids are never looked up.
        missingId: {
            id = R.id.emptyChatContainer;
            LinearLayout emptyChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyChatContainer == null) {
                break missingId;
            }

            id = R.id.emptyChatIv;
            ImageView emptyChatImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyChatImage == null) {
                break missingId;
            }

            id = R.id.emptyChatTv;
            TextView emptyChatText = ViewBindings.findChildViewById(rootView, id);
            if (emptyChatText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, so a root of another type fails
            // with ClassCastException rather than the missing-id message.
            return new ChatListBinding((LinearLayout) rootView, emptyChatContainer, emptyChatImage,
                    emptyChatText, recyclerView, swipeRefreshLayout, toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for it while the tree stays detached; it is attached by hand below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
