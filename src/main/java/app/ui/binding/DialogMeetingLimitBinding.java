/*
 * Wraps the views of one inflated dialog layout in typed fields. inflate creates the view tree and
 * hands it to bind, and bind looks up each required child by id and builds the holder. The root
 * CardView is stored twice, privately as rootView for getRoot and publicly as root, so both name
 * the same object. A missing child makes bind throw a NullPointerException that names the id it
 * was looking for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class DialogMeetingLimitBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView closeButton;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private DialogMeetingLimitBinding(@NonNull CardView rootView, @NonNull CardView root,
            @NonNull TextView closeButton, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.root = root;
        this.closeButton = closeButton;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMeetingLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMeetingLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false even when the caller asks to attach, so
        // parent only supplies layout parameters. The view is then added by hand, which needs
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_meeting_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMeetingLimitBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CardView fails with a
        // ClassCastException rather than with the missing-view error.
        CardView root = (CardView) rootView;

        // id always holds the last id tried. When a lookup returns null, control falls through the
        // nested ifs to the throw with that id. If text is absent, for example, the message names
        // text and title is never looked up.
        int id;
        id = R.id.close_button;
        TextView closeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            // The text and title ids come from another package's R class, so these lookups succeed
            // only when that class carries the ids the layout uses.
            id = at.intros.api.R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = at.intros.api.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new DialogMeetingLimitBinding(root, root, closeButton, text, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
