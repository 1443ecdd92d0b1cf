/*
 * Holds typed references to the views of the fragment_barcode layout so callers skip repeated id
 * lookups. inflate builds the view tree from that layout and passes its root to bind. bind finds
 * eleven required children by id, in a fixed order, and hands them with the root to the private
 * constructor. The instance exposes each child as a public final field and the root through
 * getRoot. An absent child makes bind throw instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.uicomponents.BarcodeBoxView;

import events.grip.ngashow.R;

public final class BarcodeBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a root of another class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.barcodeBoxView; the assignment in bind checks the class, so a view of another
   * type under that id ends in ClassCastException rather than a null field.
   */
  @NonNull
  public final BarcodeBoxView barcodeBoxView;

  @NonNull
  public final LinearLayout barcodeNotificationLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final ConstraintLayout sessionTitleContainer;

  @NonNull
  public final ImageView sessionTitleIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final LinearLayout toolbarBackArrowContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Called only from bind after every lookup returned non-null, so each field is set once and none
   * is null.
   */
  private BarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarcodeBoxView barcodeBoxView,
      @NonNull LinearLayout barcodeNotificationLayout, @NonNull PreviewView previewView,
      @NonNull ImageView questionIcon, @NonNull TextView sessionTitle,
      @NonNull ConstraintLayout sessionTitleContainer, @NonNull ImageView sessionTitleIcon,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBackArrow,
      @NonNull LinearLayout toolbarBackArrowContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.barcodeBoxView = barcodeBoxView;
    this.barcodeNotificationLayout = barcodeNotificationLayout;
    this.previewView = previewView;
    this.questionIcon = questionIcon;
    this.sessionTitle = sessionTitle;
    this.sessionTitleContainer = sessionTitleContainer;
    this.sessionTitleIcon = sessionTitleIcon;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarBackArrowContainer = toolbarBackArrowContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the root still gets layout params
    // from parent but is added by addView below; attachToParent true requires a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it holds the first id in the order below that
    // was not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, and only a full
    // run of all eleven lookups reaches the return.
    missingId: {
      id = R.id.barcodeBoxView;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none has the id.
      BarcodeBoxView barcodeBoxView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBoxView == null) {
        break missingId;
      }

      id = R.id.barcodeNotificationLayout;
      LinearLayout barcodeNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNotificationLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.questionIcon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sessionTitleContainer;
      ConstraintLayout sessionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleContainer == null) {
        break missingId;
      }

      id = R.id.sessionTitleIcon;
      ImageView sessionTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrowContainer;
      LinearLayout toolbarBackArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast holds only for a ConstraintLayout root; any other root class throws
      // ClassCastException here even when all children were found.
      return new BarcodeBinding((ConstraintLayout) rootView, barcodeBoxView,
          barcodeNotificationLayout, previewView, questionIcon, sessionTitle,
          sessionTitleContainer, sessionTitleIcon, toolbar, toolbarBackArrow,
          toolbarBackArrowContainer, toolbarTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
