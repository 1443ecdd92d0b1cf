/*
 * Holds typed references to the required views of the fragment_more layout, whose root is a
 * LinearLayout. These include its toolbar, profile area, community header, scroll content, banner
 * ad and delete button. The three-argument inflate creates the hierarchy and passes its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks ids up in alphabetical order
 * of the field names and hands three included sections to their own binding classes. It calls the
 * private constructor only once every lookup has succeeded, and otherwise throws on the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import events.grip.ngashow.R;

public final class FragmentMoreBinding {
  /**
   * Private and reached through getRoot, which is typed LinearLayout because bind casts the root
   * to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdView bannerAd;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final LinearLayout containerSpecificItemsContainer;

  @NonNull
  public final Button deleteButton;

  /**
   * A binding object, not a view: bind finds the container by id as a plain View and wraps it with
   * MoreSettingsBinding.bind. The views inside that section are reached through this field's own
   * members.
   */
  @NonNull
  public final MoreSettingsBinding feedbackContainer;

  @NonNull
  public final FrameLayout fragmentMoreCommunityHeaderContainer;

  @NonNull
  public final TextView fragmentMoreCommunityHeaderSwitchTv;

  @NonNull
  public final TextView fragmentMoreCommunityHeaderTv;

  @NonNull
  public final ImageView fragmentMoreCommunityIv;

  @NonNull
  public final TextView fragmentMoreCommunityLabelTv;

  @NonNull
  public final TextView fragmentMoreCommunityNameTv;

  @NonNull
  public final TextView fragmentMoreVersionNumber;

  /**
   * Built the same way as feedbackContainer, from the view with id interestedContainer wrapped by
   * RecommendationsBinding.bind.
   */
  @NonNull
  public final RecommendationsBinding interestedContainer;

  @NonNull
  public final ConstraintLayout itemMoreCommunityFl;

  @NonNull
  public final ImageView logoImage;

  /**
   * Built the same way, from the view with id scanContainer wrapped by
   * MoreSectionThreeBinding.bind.
   */
  @NonNull
  public final MoreSectionThreeBinding scanContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout scrollViewElements;

  @NonNull
  public final TextView switchEventContainer;

  /**
   * Declared as View, so bind applies no cast and accepts any view class under this id; only its
   * presence is checked.
   */
  @NonNull
  public final View switchEventContainerSeparator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout yourProfileContainer;

  @NonNull
  public final ImageView yourProfileImage;

  @NonNull
  public final TextView yourProfileName;

  /**
   * Private, so the only instances are those bind creates after all 26 id lookups succeed. It
   * copies its arguments into the final fields, with rootView first.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull BannerAdView bannerAd,
      @NonNull RecyclerView communityRecyclerView,
      @NonNull LinearLayout containerSpecificItemsContainer, @NonNull Button deleteButton,
      @NonNull MoreSettingsBinding feedbackContainer,
      @NonNull FrameLayout fragmentMoreCommunityHeaderContainer,
      @NonNull TextView fragmentMoreCommunityHeaderSwitchTv,
      @NonNull TextView fragmentMoreCommunityHeaderTv, @NonNull ImageView fragmentMoreCommunityIv,
      @NonNull TextView fragmentMoreCommunityLabelTv,
      @NonNull TextView fragmentMoreCommunityNameTv, @NonNull TextView fragmentMoreVersionNumber,
      @NonNull RecommendationsBinding interestedContainer,
      @NonNull ConstraintLayout itemMoreCommunityFl, @NonNull ImageView logoImage,
      @NonNull MoreSectionThreeBinding scanContainer, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout scrollViewElements, @NonNull TextView switchEventContainer,
      @NonNull View switchEventContainerSeparator, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ConstraintLayout topContainer,
      @NonNull ConstraintLayout yourProfileContainer, @NonNull ImageView yourProfileImage,
      @NonNull TextView yourProfileName) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.communityRecyclerView = communityRecyclerView;
    this.containerSpecificItemsContainer = containerSpecificItemsContainer;
    this.deleteButton = deleteButton;
    this.feedbackContainer = feedbackContainer;
    this.fragmentMoreCommunityHeaderContainer = fragmentMoreCommunityHeaderContainer;
    this.fragmentMoreCommunityHeaderSwitchTv = fragmentMoreCommunityHeaderSwitchTv;
    this.fragmentMoreCommunityHeaderTv = fragmentMoreCommunityHeaderTv;
    this.fragmentMoreCommunityIv = fragmentMoreCommunityIv;
    this.fragmentMoreCommunityLabelTv = fragmentMoreCommunityLabelTv;
    this.fragmentMoreCommunityNameTv = fragmentMoreCommunityNameTv;
    this.fragmentMoreVersionNumber = fragmentMoreVersionNumber;
    this.interestedContainer = interestedContainer;
    this.itemMoreCommunityFl = itemMoreCommunityFl;
    this.logoImage = logoImage;
    this.scanContainer = scanContainer;
    this.scrollView = scrollView;
    this.scrollViewElements = scrollViewElements;
    this.switchEventContainer = switchEventContainer;
    this.switchEventContainerSeparator = switchEventContainerSeparator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topContainer = topContainer;
    this.yourProfileContainer = yourProfileContainer;
    this.yourProfileImage = yourProfileImage;
    this.yourProfileName = yourProfileName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists here, so callers always pass a parent (possibly null) and the
   * attach flag. Inflation itself never attaches, which keeps the returned root the layout's own
   * root. addView attaches afterwards, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as an early exit: every failed lookup breaks out with id left at the id
    // being sought, and the code after the block reports that id. Order matters only when several
    // views are missing, since the first missing one in this sequence is the one reported.
    missingId: {
      id = R.id.bannerAd;
      // The cast runs before the null check. A null result passes the cast without error, but a
      // view found under this id that is not a BannerAdView throws ClassCastException rather than
      // the missing-id exception.
      BannerAdView bannerAd = (BannerAdView) ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.communityRecyclerView;
      RecyclerView communityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.containerSpecificItemsContainer;
      LinearLayout containerSpecificItemsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSpecificItemsContainer == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      // Kept as View because it is only passed on. The section's inner views are resolved by
      // MoreSettingsBinding.bind, not by the checks in this method.
      View feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }
      MoreSettingsBinding binding_feedbackContainer = MoreSettingsBinding.bind(feedbackContainer);

      id = R.id.fragmentMoreCommunityHeaderContainer;
      FrameLayout fragmentMoreCommunityHeaderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityHeaderContainer == null) {
        break missingId;
      }

      id = R.id.fragmentMoreCommunityHeaderSwitchTv;
      TextView fragmentMoreCommunityHeaderSwitchTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityHeaderSwitchTv == null) {
        break missingId;
      }

      id = R.id.fragmentMoreCommunityHeaderTv;
      TextView fragmentMoreCommunityHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityHeaderTv == null) {
        break missingId;
      }

      id = R.id.fragmentMoreCommunityIv;
      ImageView fragmentMoreCommunityIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityIv == null) {
        break missingId;
      }

      id = R.id.fragmentMoreCommunityLabelTv;
      TextView fragmentMoreCommunityLabelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityLabelTv == null) {
        break missingId;
      }

      id = R.id.fragmentMoreCommunityNameTv;
      TextView fragmentMoreCommunityNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreCommunityNameTv == null) {
        break missingId;
      }

      id = R.id.fragmentMoreVersionNumber;
      TextView fragmentMoreVersionNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreVersionNumber == null) {
        break missingId;
      }

      id = R.id.interestedContainer;
      // Same pattern as feedbackContainer, with RecommendationsBinding doing the inner lookups.
      View interestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (interestedContainer == null) {
        break missingId;
      }
      RecommendationsBinding binding_interestedContainer = RecommendationsBinding.bind(interestedContainer);

      id = R.id.itemMoreCommunityFl;
      ConstraintLayout itemMoreCommunityFl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemMoreCommunityFl == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.scanContainer;
      // Same pattern again, with MoreSectionThreeBinding doing the inner lookups.
      View scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }
      MoreSectionThreeBinding binding_scanContainer = MoreSectionThreeBinding.bind(scanContainer);

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollViewElements;
      ConstraintLayout scrollViewElements = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewElements == null) {
        break missingId;
      }

      id = R.id.switchEventContainer;
      TextView switchEventContainer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchEventContainer == null) {
        break missingId;
      }

      id = R.id.switchEventContainerSeparator;
      // No cast, matching the View type of the field.
      View switchEventContainerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchEventContainerSeparator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.yourProfileContainer;
      ConstraintLayout yourProfileContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (yourProfileContainer == null) {
        break missingId;
      }

      id = R.id.yourProfileImage;
      ImageView yourProfileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yourProfileImage == null) {
        break missingId;
      }

      id = R.id.yourProfileName;
      TextView yourProfileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourProfileName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups have succeeded, so a root of
      // another class throws ClassCastException here rather than earlier.
      return new FragmentMoreBinding((LinearLayout) rootView, bannerAd, communityRecyclerView,
          containerSpecificItemsContainer, deleteButton, binding_feedbackContainer,
          fragmentMoreCommunityHeaderContainer, fragmentMoreCommunityHeaderSwitchTv,
          fragmentMoreCommunityHeaderTv, fragmentMoreCommunityIv, fragmentMoreCommunityLabelTv,
          fragmentMoreCommunityNameTv, fragmentMoreVersionNumber, binding_interestedContainer,
          itemMoreCommunityFl, logoImage, binding_scanContainer, scrollView, scrollViewElements,
          switchEventContainer, switchEventContainerSeparator, toolbar, toolbarTitle, topContainer,
          yourProfileContainer, yourProfileImage, yourProfileName);
    }
    // getResourceName gives a name of the form package:id/toolbar when, for example, the toolbar
    // is the first missing view. The exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
