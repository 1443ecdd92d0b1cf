/*
 * Binds a ConstraintLayout screen that holds an image, two texts and a Guideline. inflate creates
 * the tree, and bind resolves the four children in order before building the holder. Unlike the
 * card bindings, this class has no public root field, so the ConstraintLayout is reached only
 * through getRoot. A missing child makes bind throw a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class LoginSuccessFragmentBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final Guideline titleGuideline;

    private LoginSuccessFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
            @NonNull ImageView logoImage, @NonNull TextView title, @NonNull Guideline titleGuideline) {
        this.rootView = rootView;
        this.description = description;
        this.logoImage = logoImage;
        this.title = title;
        this.titleGuideline = titleGuideline;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters during inflation, and the view is added
        // separately when asked. A true attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.login_success_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSuccessFragmentBinding bind(@NonNull View rootView) {
        // The lookup order is description, logoImage, title, titleGuideline. id keeps the current
        // one, so if logoImage is absent, the message names it and the last two lookups never run.
        int id;
        id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.logoImage;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage != null) {
                // The title id comes from another package's R class, so this lookup works only if
                // that class holds the id the layout assigns.
                id = at.intros.api.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.titleGuideline;
                    // A Guideline is a view in the ConstraintLayout library, so it is found by id
                    // like any child. The cast requires the view at this id to be a Guideline.
                    Guideline titleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (titleGuideline != null) {
                        // The root is cast to ConstraintLayout only here, after all four children
                        // are found. A root of another type passes every lookup and then fails on
                        // this cast.
                        return new LoginSuccessFragmentBinding((ConstraintLayout) rootView, description, logoImage,
                                title, titleGuideline);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
