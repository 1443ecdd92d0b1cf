/*
 * Wraps the more-screen section layout in an object that exposes its five separators and five text
 * views as final fields. The inflate overloads create the view tree and pass its root to bind.
 * bind resolves every id in turn and throws on the first one that is absent. The private
 * constructor is reached only from bind, after all ten lookups succeed.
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
 * Binding for more_section_three, the scan section of the more screen.
 */
public final class MoreSectionThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Separators are typed as plain View, so the lookup accepts whatever view class the layout
   * places under these ids, and no cast is applied.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView qrCodeTv;

  @NonNull
  public final TextView scanActionTv;

  @NonNull
  public final TextView scanHeaderTv;

  @NonNull
  public final TextView scannedByListTv;

  @NonNull
  public final TextView scannedListTv;

  private MoreSectionThreeBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull TextView qrCodeTv, @NonNull TextView scanActionTv,
      @NonNull TextView scanHeaderTv, @NonNull TextView scannedByListTv,
      @NonNull TextView scannedListTv) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.qrCodeTv = qrCodeTv;
    this.scanActionTv = scanActionTv;
    this.scanHeaderTv = scanHeaderTv;
    this.scannedByListTv = scannedByListTv;
    this.scannedListTv = scannedListTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSectionThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreSectionThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added with
    // addView, which requires parent to be non-null; when it is false, parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.more_section_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSectionThreeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.qrCodeTv;
      // Explicit cast to TextView: if the layout holds another view class under this id,
      // ClassCastException is thrown here, before the null check and without the missing-view
      // message.
      TextView qrCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTv == null) {
        break missingId;
      }

      id = R.id.scanActionTv;
      TextView scanActionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanActionTv == null) {
        break missingId;
      }

      id = R.id.scanHeaderTv;
      TextView scanHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanHeaderTv == null) {
        break missingId;
      }

      id = R.id.scannedByListTv;
      TextView scannedByListTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannedByListTv == null) {
        break missingId;
      }

      id = R.id.scannedListTv;
      TextView scannedListTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannedListTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups, so a missing child is
      // reported before a wrong root type would be.
      return new MoreSectionThreeBinding((LinearLayout) rootView, divider1, divider2, divider3,
          divider4, divider5, qrCodeTv, scanActionTv, scanHeaderTv, scannedByListTv, scannedListTv);
    }
    // Reached only through a break. id then names the first unresolved view, for example divider3
    // when divider1 and divider2 were found, and getResourceName turns it into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
