/*
 * Binds a RelativeLayout panel that holds one required TextView. It has no inflate of its own;
 * ChatBinding.bind calls bind with the included panel view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class NoConnectionBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private rootView. With no getRoot declared here, this field is the public
   * way to reach the panel, for example to show or hide it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView noConnectionText;

  private NoConnectionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
      @NonNull TextView noConnectionText) {
    this.rootView = rootView;
    this.root = root;
    this.noConnectionText = noConnectionText;
  }

  @NonNull
  public static NoConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.noConnectionText;
      TextView noConnectionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.noConnectionText);
      if (noConnectionText == null) {
        break missingId;
      }

      return new NoConnectionBinding((RelativeLayout) rootView, root, noConnectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
