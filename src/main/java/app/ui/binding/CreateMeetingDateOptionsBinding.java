/*
 * Holds typed references to the views of the dialog_create_meeting_date_options layout, whose root
 * is a CardView. The inflate overloads create the view tree and hand it to bind. bind looks up the
 * title text and the RecyclerView and throws if either is absent, so every public field is set
 * whenever a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class CreateMeetingDateOptionsBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as the root: bind casts rootView into this field rather than searching
   * for a child, so getRoot() and this field can be used interchangeably.
   */
  @NonNull
  public final CardView meetingOptionsCard;

  @NonNull
  public final TextView meetingOptionsTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private CreateMeetingDateOptionsBinding(@NonNull CardView rootView,
      @NonNull CardView meetingOptionsCard, @NonNull TextView meetingOptionsTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.meetingOptionsCard = meetingOptionsCard;
    this.meetingOptionsTitle = meetingOptionsTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateMeetingDateOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateMeetingDateOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards, while the parent still
    // supplies layout parameters; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_create_meeting_date_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateMeetingDateOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      CardView meetingOptionsCard = (CardView) rootView;

      id = R.id.meetingOptionsTitle;
      TextView meetingOptionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingOptionsTitle == null) {
        break missingId;
      }

      // Example: a layout with the title but without this id leaves id at R.id.recyclerView, and
      // the exception message ends with that id's name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CreateMeetingDateOptionsBinding((CardView) rootView, meetingOptionsCard,
          meetingOptionsTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
