/*
 * Binds one list-item layout made of two images and two texts inside a FrameLayout. inflate builds
 * the item, and bind resolves the four children in order and stores them together with the root.
 * The FrameLayout is both the private rootView behind getRoot and the public root field, so the
 * two are one object. A missing child makes bind throw a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ItemMeetingParticipantBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView arrowForward;

    @NonNull
    public final ImageView itemParticipantImage;

    @NonNull
    public final TextView itemParticipantInfo;

    @NonNull
    public final TextView itemParticipantName;

    @NonNull
    public final FrameLayout root;

    private ItemMeetingParticipantBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowForward,
            @NonNull ImageView itemParticipantImage, @NonNull TextView itemParticipantInfo,
            @NonNull TextView itemParticipantName, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.arrowForward = arrowForward;
        this.itemParticipantImage = itemParticipantImage;
        this.itemParticipantInfo = itemParticipantInfo;
        this.itemParticipantName = itemParticipantName;
        this.root = root;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetingParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false so the item's layout attributes resolve
        // against parent, and it is added separately only on request. That path requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_meeting_participant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetingParticipantBinding bind(@NonNull View rootView) {
        // The order is arrowForward, itemParticipantImage, itemParticipantInfo,
        // itemParticipantName. id records the one being tried, so if itemParticipantInfo is
        // absent, the exception names that id and the name lookup is skipped.
        int id;
        id = R.id.arrowForward;
        ImageView arrowForward = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (arrowForward != null) {
            id = R.id.itemParticipantImage;
            ImageView itemParticipantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemParticipantImage != null) {
                id = R.id.itemParticipantInfo;
                TextView itemParticipantInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (itemParticipantInfo != null) {
                    id = R.id.itemParticipantName;
                    TextView itemParticipantName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (itemParticipantName != null) {
                        // The FrameLayout cast happens only after all four children are found. The
                        // same object is then passed as both rootView and root.
                        FrameLayout root = (FrameLayout) rootView;
                        return new ItemMeetingParticipantBinding(root, arrowForward, itemParticipantImage,
                                itemParticipantInfo, itemParticipantName, root);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
