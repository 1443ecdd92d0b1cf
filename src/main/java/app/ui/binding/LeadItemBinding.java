/*
 * Binds the five required child views of the list_item_leads layout, whose root is a
 * ConstraintLayout. inflate builds the view detached, adds it to parent only when asked, and
 * delegates to bind. bind fetches imageMenu, imageUser, textDate, textMessage and textUser in that
 * order and throws for the first missing ID. Any binding it returns has all five fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class LeadItemBinding {
  private final ConstraintLayout rootView;

  /**
   * This field is typed as AppCompatImageView, narrower than imageUser's ImageView, so a plain
   * ImageView under imageMenu fails the cast in bind.
   */
  public final AppCompatImageView imageMenu;

  public final ImageView imageUser;

  public final TextView textDate;

  public final TextView textMessage;

  public final TextView textUser;

  private LeadItemBinding(ConstraintLayout rootView, AppCompatImageView imageMenu,
      ImageView imageUser, TextView textDate, TextView textMessage, TextView textUser) {
    this.rootView = rootView;
    this.imageMenu = imageMenu;
    this.imageUser = imageUser;
    this.textDate = textDate;
    this.textMessage = textMessage;
    this.textUser = textUser;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LeadItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent only supplies layout params, and addView runs only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_leads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LeadItemBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageMenu;
      AppCompatImageView imageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageMenu == null) {
        break missingId;
      }

      id = R.id.imageUser;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textUser;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all five lookups pass.
      return new LeadItemBinding((ConstraintLayout) rootView, imageMenu, imageUser, textDate,
          textMessage, textUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
