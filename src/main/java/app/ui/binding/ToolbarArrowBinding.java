/*
 * Binds a toolbar layout whose root is itself a Toolbar, exposing that root as toolbar along with
 * an arrow container, a back arrow and a title. Only bind is offered, so callers pass a view that
 * already exists in their tree. bind then resolves the three children by ID before constructing
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ToolbarArrowBinding {
  private final Toolbar rootView;

  /**
   * The same object as the private rootView, since bind fills both from the one root.
   */
  public final Toolbar toolbar;

  public final LinearLayout toolbarArrowContainer;

  public final ImageView toolbarBackArrow;

  public final TextView toolbarTitle;

  private ToolbarArrowBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
                              @NonNull LinearLayout toolbarArrowContainer, @NonNull ImageView toolbarBackArrow,
                              @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarArrowContainer = toolbarArrowContainer;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarArrowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a Toolbar throws
      // ClassCastException and no missing-ID message is produced.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_arrow_container;
      LinearLayout toolbarArrowContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarArrowContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      ImageView toolbarBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarArrowBinding((Toolbar) rootView, toolbar, toolbarArrowContainer,
          toolbarBackArrow, toolbarTitle);
    }
    // id here is always one of the three child IDs, because the root itself is never looked up by
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
