/*
 * Binds the views of a dialog layout that contains a nested rating-button section. inflate builds
 * the view tree, and bind finds five required children in a fixed order and gives them typed
 * fields. The child under ratingButtonsContainer is handed to RatingButtonsBinding2.bind, so that
 * nested binding runs in the middle of this one. getRoot and the public root field return the same
 * CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class DialogMeetingRatingBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final CardView root;

    @NonNull
    public final TextView description;

    @NonNull
    public final RatingButtonsBinding2 ratingButtonsContainer;

    @NonNull
    public final View ratingButtonsContainerSeparator;

    @NonNull
    public final TextView title;

    private DialogMeetingRatingBinding(@NonNull CardView rootView, @NonNull Button buttonCancel,
            @NonNull CardView root, @NonNull TextView description,
            @NonNull RatingButtonsBinding2 ratingButtonsContainer,
            @NonNull View ratingButtonsContainerSeparator, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.root = root;
        this.description = description;
        this.ratingButtonsContainer = ratingButtonsContainer;
        this.ratingButtonsContainerSeparator = ratingButtonsContainerSeparator;
        this.title = title;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMeetingRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMeetingRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the layout's width and height attributes
        // resolve against parent. Attaching is done separately, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_meeting_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMeetingRatingBinding bind(@NonNull View rootView) {
        // Lookups run in the order buttonCancel, description, ratingButtonsContainer, separator,
        // title. id keeps the one being tried, so the first null result skips the rest and reaches
        // the throw naming that id.
        int id;
        id = R.id.buttonCancel;
        Button buttonCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buttonCancel != null) {
            // The root is cast only after buttonCancel is found. A root that lacks that child
            // therefore reports the missing id before any ClassCastException can occur.
            CardView root = (CardView) rootView;
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.ratingButtonsContainer;
                View ratingButtonsContainerView = ViewBindings.findChildViewById(rootView, id);
                if (ratingButtonsContainerView != null) {
                    // An exception thrown inside the nested bind leaves this method at this call,
                    // before the separator and title are looked up.
                    RatingButtonsBinding2 ratingButtonsContainer = RatingButtonsBinding2.bind(ratingButtonsContainerView);

                    id = R.id.ratingButtonsContainerSeparator;
                    View ratingButtonsContainerSeparator = ViewBindings.findChildViewById(rootView, id);
                    if (ratingButtonsContainerSeparator != null) {
                        // The title id comes from another package's R class, so the lookup depends
                        // on that class holding the id the layout assigns.
                        id = at.intros.api.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            // root fills both the rootView and the root parameters, which is why
                            // getRoot and the root field are the same object.
                            return new DialogMeetingRatingBinding(root, buttonCancel, root, description,
                                    ratingButtonsContainer, ratingButtonsContainerSeparator, title);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
