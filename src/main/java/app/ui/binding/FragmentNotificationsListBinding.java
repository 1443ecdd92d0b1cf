/*
 * Binds a screen layout that holds a toolbar, a swipe-to-refresh list, an empty-state area and a
 * no-connection section. inflate produces the view tree, and bind resolves seven required children
 * into typed fields. The no-connection child is wrapped in its own NoConnectionBinding, whose bind
 * runs as one step of this chain. Only the three-argument inflate is offered, so every caller
 * states a parent (possibly null) and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class FragmentNotificationsListBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyNotificationScreen;

    @NonNull
    public final TextView emptyNotificationScreenText;

    /**
     * This field is a nested binding over the child with id noConnectionContainer, not a raw View,
     * so that section's inner views are reached through this object.
     */
    @NonNull
    public final NoConnectionBinding noConnectionContainer;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeToRefreshContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private FragmentNotificationsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emptyNotificationScreen,
            @NonNull TextView emptyNotificationScreenText,
            @NonNull NoConnectionBinding noConnectionContainer,
            @NonNull RecyclerView recycler,
            @NonNull SwipeRefreshLayout swipeToRefreshContainer,
            @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.emptyNotificationScreen = emptyNotificationScreen;
        this.emptyNotificationScreenText = emptyNotificationScreenText;
        this.noConnectionContainer = noConnectionContainer;
        this.recycler = recycler;
        this.swipeToRefreshContainer = swipeToRefreshContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the parent's layout
        // parameters. attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
        // The lookup order is emptyNotificationScreen, its text, noConnectionContainer, recycler,
        // swipe_to_refresh_container, toolbar, toolbar_title. If recycler is missing, id still
        // holds R.id.recycler when the throw is reached, so the message carries that resource's
        // name and the last three lookups never run.
        int id;
        id = R.id.emptyNotificationScreen;
        ConstraintLayout emptyNotificationScreen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyNotificationScreen != null) {
            id = R.id.emptyNotificationScreenText;
            TextView emptyNotificationScreenText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyNotificationScreenText != null) {
                id = R.id.noConnectionContainer;
                // This child is fetched as a plain View and then passed to
                // NoConnectionBinding.bind. An exception from that call ends this method before
                // recycler is looked up.
                View noConnectionView = ViewBindings.findChildViewById(rootView, id);
                if (noConnectionView != null) {
                    NoConnectionBinding noConnectionContainer = NoConnectionBinding.bind(noConnectionView);

                    id = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recycler != null) {
                        id = R.id.swipe_to_refresh_container;
                        // Each found view is cast to its field type straight away, so a child of
                        // the wrong class fails with a ClassCastException rather than with the
                        // missing-view message.
                        SwipeRefreshLayout swipeToRefreshContainer =
                                (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                        if (swipeToRefreshContainer != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.toolbar_title;
                                TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (toolbarTitle != null) {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven lookups succeed. A root of another type therefore
                                    // passes every lookup and then fails on this cast.
                                    return new FragmentNotificationsListBinding(
                                            (ConstraintLayout) rootView,
                                            emptyNotificationScreen,
                                            emptyNotificationScreenText,
                                            noConnectionContainer,
                                            recycler,
                                            swipeToRefreshContainer,
                                            toolbar,
                                            toolbarTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after some lookup returned null. getResourceName turns the int
        // left in id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
