/*
 * Binds the login_sso_dialog layout: a ConstraintLayout root with seven required children, which
 * are a WebView, a FrameLayout, three ImageViews and two TextViews. inflate creates and optionally
 * attaches the tree. bind then looks up all seven children in field order and returns a binding
 * only if none is missing; otherwise it throws with the first missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class LoginSsoDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityMainLoadingEdgeIv;

  @NonNull
  public final FrameLayout activityMainLoadingFl;

  /**
   * The WebView is stored as found; nothing here sets WebView options, so callers configure it
   * after binding.
   */
  @NonNull
  public final WebView fragmentLoginWv;

  @NonNull
  public final ImageView loadingDotIv;

  @NonNull
  public final TextView loadingTitleLine1Tv;

  @NonNull
  public final TextView loadingTitleTv;

  @NonNull
  public final ImageView logoImage;

  /**
   * Private; only bind constructs, after every argument has passed its null check.
   */
  private LoginSsoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityMainLoadingEdgeIv, @NonNull FrameLayout activityMainLoadingFl,
      @NonNull WebView fragmentLoginWv, @NonNull ImageView loadingDotIv,
      @NonNull TextView loadingTitleLine1Tv, @NonNull TextView loadingTitleTv,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.activityMainLoadingEdgeIv = activityMainLoadingEdgeIv;
    this.activityMainLoadingFl = activityMainLoadingFl;
    this.fragmentLoginWv = fragmentLoginWv;
    this.loadingDotIv = loadingDotIv;
    this.loadingTitleLine1Tv = loadingTitleLine1Tv;
    this.loadingTitleTv = loadingTitleTv;
    this.logoImage = logoImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSsoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the inflated root, not the
    // parent, as the value passed to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login_sso_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSsoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for reporting: with both loadingDotIv and logoImage missing, the exception
    // names loadingDotIv because it is checked first.
    missingId: {
      id = R.id.activityMainLoadingEdgeIv;
      ImageView activityMainLoadingEdgeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (activityMainLoadingEdgeIv == null) {
        break missingId;
      }

      id = R.id.activityMainLoadingFl;
      FrameLayout activityMainLoadingFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityMainLoadingFl == null) {
        break missingId;
      }

      id = R.id.fragmentLoginWv;
      // The casts assume the layout declares exactly these classes at these ids; a mismatch throws
      // ClassCastException, not the missing-view error.
      WebView fragmentLoginWv = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginWv == null) {
        break missingId;
      }

      id = R.id.loadingDotIv;
      ImageView loadingDotIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingDotIv == null) {
        break missingId;
      }

      id = R.id.loadingTitleLine1Tv;
      TextView loadingTitleLine1Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleLine1Tv == null) {
        break missingId;
      }

      id = R.id.loadingTitleTv;
      TextView loadingTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // ConstraintLayout fails here.
      return new LoginSsoDialogBinding((ConstraintLayout) rootView, activityMainLoadingEdgeIv,
          activityMainLoadingFl, fragmentLoginWv, loadingDotIv, loadingTitleLine1Tv, loadingTitleTv,
          logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
