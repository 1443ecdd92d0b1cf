/*
 * Gives typed access to the three text entries of a profile popup menu: block, flag and remove
 * connection. inflate builds the tree and calls bind, which resolves the three ids in that order
 * and throws for the first missing one. Only after that is the root cast to LinearLayout and the
 * private constructor called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for thing_more_dropdown, the popup menu of a profile.
 */
public final class ThingMoreDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockUserText;

  @NonNull
  public final TextView flagUserText;

  @NonNull
  public final TextView removeConnectionText;

  /**
   * Called only from bind, with all three views already found.
   */
  private ThingMoreDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView blockUserText,
      @NonNull TextView flagUserText, @NonNull TextView removeConnectionText) {
    this.rootView = rootView;
    this.blockUserText = blockUserText;
    this.flagUserText = flagUserText;
    this.removeConnectionText = removeConnectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThingMoreDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null: it is added with addView after inflation,
   * since the inflater is always called with attach false.
   */
  @NonNull
  public static ThingMoreDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.thing_more_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThingMoreDropdownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.blockUserText;
      TextView blockUserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockUserText == null) {
        break missingId;
      }

      id = R.id.flagUserText;
      TextView flagUserText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flagUserText == null) {
        break missingId;
      }

      id = R.id.removeConnectionText;
      TextView removeConnectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeConnectionText == null) {
        break missingId;
      }

      return new ThingMoreDropdownBinding((LinearLayout) rootView, blockUserText, flagUserText,
          removeConnectionText);
    }
    // Reached only by a break. For example, when blockUserText resolves but flagUserText does not,
    // id holds R.id.flagUserText and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
