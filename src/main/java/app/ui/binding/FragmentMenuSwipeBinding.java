/*
 * Binds the fragment_menu_swipe layout to sixteen public final fields plus a private root. The
 * layout is a ConstraintLayout holding a toolbar, a swipe card view, handshake and loading texts,
 * a sponsor image, a GIF spinner and overlays. inflate creates the tree and forwards the root to
 * bind. bind looks up each child by ID in a fixed order, casts it to its declared widget type and
 * calls the constructor only when all sixteen are found. Fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import events.grip.ngashow.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentMenuSwipeBinding {
  /**
   * Root of the tree, exposed only through getRoot, unlike the children, which are public fields.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout animationLayout;

  public final TextView handshakeDescription;

  public final ImageView handshakeImage;

  public final LinearLayout handshakeLayout;

  public final TextView handshakeTitle;

  public final TextView loadingCardsSponsored;

  public final TextView loadingCardsTitle;

  public final FrameLayout noMoreSwipeOverlay;

  public final LinearLayout parentView;

  public final GifImageView spinnerAnimationView;

  public final ImageView sponsorImage;

  public final SwipeFlingAdapterView swipeFilingView;

  public final TextView swipeToolbarTitle;

  public final ImageView toolbarBackArrow;

  public final LinearLayout toolbarBackArrowLl;

  public final Toolbar topFragmentToolbar;

  /**
   * Only bind calls this. The parameters follow the alphabetical order of the field names, so
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private FragmentMenuSwipeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout animationLayout, @NonNull TextView handshakeDescription,
                                   @NonNull ImageView handshakeImage, @NonNull LinearLayout handshakeLayout,
                                   @NonNull TextView handshakeTitle, @NonNull TextView loadingCardsSponsored,
                                   @NonNull TextView loadingCardsTitle, @NonNull FrameLayout noMoreSwipeOverlay,
                                   @NonNull LinearLayout parentView, @NonNull GifImageView spinnerAnimationView,
                                   @NonNull ImageView sponsorImage, @NonNull SwipeFlingAdapterView swipeFilingView,
                                   @NonNull TextView swipeToolbarTitle, @NonNull ImageView toolbarBackArrow,
                                   @NonNull LinearLayout toolbarBackArrowLl, @NonNull Toolbar topFragmentToolbar) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.handshakeDescription = handshakeDescription;
    this.handshakeImage = handshakeImage;
    this.handshakeLayout = handshakeLayout;
    this.handshakeTitle = handshakeTitle;
    this.loadingCardsSponsored = loadingCardsSponsored;
    this.loadingCardsTitle = loadingCardsTitle;
    this.noMoreSwipeOverlay = noMoreSwipeOverlay;
    this.parentView = parentView;
    this.spinnerAnimationView = spinnerAnimationView;
    this.sponsorImage = sponsorImage;
    this.swipeFilingView = swipeFilingView;
    this.swipeToolbarTitle = swipeToolbarTitle;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarBackArrowLl = toolbarBackArrowLl;
    this.topFragmentToolbar = topFragmentToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches fragment_menu_swipe, not only one made by inflate.
   * rootView must be a ConstraintLayout, because the constructor call at the end casts it.
   */
  @NonNull
  public static FragmentMenuSwipeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.animationLayout;
      FrameLayout animationLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.handshakeDescription;
      TextView handshakeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (handshakeDescription == null) {
        break missingId;
      }

      id = R.id.handshakeImage;
      ImageView handshakeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (handshakeImage == null) {
        break missingId;
      }

      id = R.id.handshakeLayout;
      LinearLayout handshakeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (handshakeLayout == null) {
        break missingId;
      }

      id = R.id.handshakeTitle;
      TextView handshakeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (handshakeTitle == null) {
        break missingId;
      }

      id = R.id.loadingCardsSponsored;
      TextView loadingCardsSponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingCardsSponsored == null) {
        break missingId;
      }

      id = R.id.loadingCardsTitle;
      TextView loadingCardsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingCardsTitle == null) {
        break missingId;
      }

      id = R.id.noMoreSwipeOverlay;
      FrameLayout noMoreSwipeOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (noMoreSwipeOverlay == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.spinnerAnimationView;
      // The cast needs a GifImageView, or a subclass, under this ID. A plain ImageView here throws
      // ClassCastException instead of the missing-view exception; the same holds for the
      // SwipeFlingAdapterView lookup below.
      GifImageView spinnerAnimationView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
      if (spinnerAnimationView == null) {
        break missingId;
      }

      id = R.id.sponsorImage;
      ImageView sponsorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      id = R.id.swipeFilingView;
      SwipeFlingAdapterView swipeFilingView = (SwipeFlingAdapterView) ViewBindings.findChildViewById(rootView, id);
      if (swipeFilingView == null) {
        break missingId;
      }

      id = R.id.swipeToolbarTitle;
      TextView swipeToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (swipeToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrowLl;
      LinearLayout toolbarBackArrowLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrowLl == null) {
        break missingId;
      }

      id = R.id.topFragmentToolbar;
      Toolbar topFragmentToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (topFragmentToolbar == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded. The root is cast here, after the child
      // lookups, so a missing child is reported before a wrong root type would surface.
      return new FragmentMenuSwipeBinding((ConstraintLayout) rootView, animationLayout,
          handshakeDescription, handshakeImage, handshakeLayout, handshakeTitle,
          loadingCardsSponsored, loadingCardsTitle, noMoreSwipeOverlay, parentView,
          spinnerAnimationView, sponsorImage, swipeFilingView, swipeToolbarTitle, toolbarBackArrow,
          toolbarBackArrowLl, topFragmentToolbar);
    }
    // If, say, both handshakeImage and sponsorImage are absent, the lookups stop at handshakeImage
    // and only that name appears in the message. Restoring it then reveals sponsorImage on the
    // next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
