/*
 * Binds the fragment_profile layout, whose FrameLayout root holds 48 required child views. These
 * include a toolbar with title and back arrow, editable detail fields with their labels and
 * separators, the profile header and image, ixleBex views, a QR code area, a disabled-editing
 * message and progress indicators. inflate builds the tree and forwards its root to bind. bind
 * looks up each id in alphabetical order and throws with the resource name of the first one
 * missing; otherwise it passes all of them to the private constructor. Fields are final and
 * public, so callers read them directly and never reassign them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for fragment_profile, the profile editing screen.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The object getRoot returns. bind casts the inflated top view to FrameLayout, so the layout's
   * outermost element must be a FrameLayout or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout, not a Button, so click listeners and state changes go on the layout as a
   * whole.
   */
  @NonNull
  public final LinearLayout backButton;

  /**
   * Each of the six ixleBex views is a separate required id; removing any one from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout ixleBexButtonContainer;

  @NonNull
  public final LinearLayout ixleBexContainer;

  /**
   * ixleBexHeader, ixleBexText and ixleBexValue are all TextViews, so bind cannot tell them apart
   * by class; only their ids keep them distinct.
   */
  @NonNull
  public final TextView ixleBexHeader;

  @NonNull
  public final TextView ixleBexText;

  @NonNull
  public final TextView ixleBexValue;

  @NonNull
  public final LinearLayout menuProfileContainer;

  /**
   * A ProgressBar, distinct from progressView below, which is a FrameLayout; the two are looked up
   * under different ids.
   */
  @NonNull
  public final ProgressBar photoUploadProgress;

  /**
   * The detail fields come in triples of EditText, separator View and label TextView for company,
   * first name, job title, last name, location and summary. Headline has only the EditText and the
   * TextView.
   */
  @NonNull
  public final EditText profileDetailsCompanyEt;

  /**
   * Separators are plain View fields, so using one as anything more specific needs a cast.
   */
  @NonNull
  public final View profileDetailsCompanySeparator;

  @NonNull
  public final TextView profileDetailsCompanyTv;

  @NonNull
  public final EditText profileDetailsFirstNameEt;

  @NonNull
  public final View profileDetailsFirstNameSeparator;

  @NonNull
  public final TextView profileDetailsFirstNameTv;

  /**
   * Headline is the one detail pair with no separator field, so code that loops over the triples
   * must handle it separately.
   */
  @NonNull
  public final EditText profileDetailsHeadlineEt;

  @NonNull
  public final TextView profileDetailsHeadlineTv;

  @NonNull
  public final EditText profileDetailsJobtitleEt;

  @NonNull
  public final View profileDetailsJobtitleSeparator;

  @NonNull
  public final TextView profileDetailsJobtitleTv;

  @NonNull
  public final EditText profileDetailsLastNameEt;

  @NonNull
  public final View profileDetailsLastNameSeparator;

  @NonNull
  public final TextView profileDetailsLastNameTv;

  @NonNull
  public final EditText profileDetailsLocationEt;

  @NonNull
  public final View profileDetailsLocationSeparator;

  @NonNull
  public final TextView profileDetailsLocationTv;

  @NonNull
  public final EditText profileDetailsSummaryEt;

  @NonNull
  public final View profileDetailsSummarySeparator;

  @NonNull
  public final TextView profileDetailsSummaryTv;

  /**
   * The link and the two message TextViews are found by searching from the root, like
   * profileEditDisabledMessageContainer, so their nesting in the layout does not matter to bind.
   */
  @NonNull
  public final TextView profileEditDisabledLink;

  @NonNull
  public final LinearLayout profileEditDisabledMessageContainer;

  @NonNull
  public final TextView profileEditDisabledMessageText1;

  @NonNull
  public final TextView profileEditDisabledMessageText2;

  @NonNull
  public final LinearLayout profileHeaderLl;

  /**
   * profileHeadlineTv is separate from profileDetailsHeadlineTv; the two ids differ and both are
   * required.
   */
  @NonNull
  public final TextView profileHeadlineTv;

  /**
   * The picture and its edit icon are two ImageView fields. Swapping their ids in the layout would
   * not be caught, since both casts still succeed.
   */
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageEditIcon;

  @NonNull
  public final TextView profileMetadataText;

  @NonNull
  public final TextView profileNameTv;

  @NonNull
  public final TextView profileProfileHeaderTv;

  @NonNull
  public final TextView profileRecommendationsHeaderTv;

  /**
   * A FrameLayout, the same class as the root, but found by its own id among the root's
   * descendants.
   */
  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final LinearLayout qrCodeContainer;

  @NonNull
  public final TextView qrCodeText;

  /**
   * questionButton is an ImageView and saveButton a TextView, so neither is typed as a Button.
   */
  @NonNull
  public final ImageView questionButton;

  @NonNull
  public final TextView saveButton;

  /**
   * Typed as the AppCompat Toolbar; a layout that uses the platform android.widget.Toolbar under
   * this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbarBackArrow is an ImageView, distinct from backButton, which is a LinearLayout; each has
   * its own id and both must be present.
   */
  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private and reached only from bind, which passes the 48 checked views in the same order as the
   * fields. A new view needs a parameter here, a field, an assignment, a lookup and a matching
   * argument in bind's return.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout backButton,
      @NonNull LinearLayout ixleBexButtonContainer, @NonNull LinearLayout ixleBexContainer,
      @NonNull TextView ixleBexHeader, @NonNull TextView ixleBexText,
      @NonNull TextView ixleBexValue, @NonNull LinearLayout menuProfileContainer,
      @NonNull ProgressBar photoUploadProgress, @NonNull EditText profileDetailsCompanyEt,
      @NonNull View profileDetailsCompanySeparator, @NonNull TextView profileDetailsCompanyTv,
      @NonNull EditText profileDetailsFirstNameEt, @NonNull View profileDetailsFirstNameSeparator,
      @NonNull TextView profileDetailsFirstNameTv, @NonNull EditText profileDetailsHeadlineEt,
      @NonNull TextView profileDetailsHeadlineTv, @NonNull EditText profileDetailsJobtitleEt,
      @NonNull View profileDetailsJobtitleSeparator, @NonNull TextView profileDetailsJobtitleTv,
      @NonNull EditText profileDetailsLastNameEt, @NonNull View profileDetailsLastNameSeparator,
      @NonNull TextView profileDetailsLastNameTv, @NonNull EditText profileDetailsLocationEt,
      @NonNull View profileDetailsLocationSeparator, @NonNull TextView profileDetailsLocationTv,
      @NonNull EditText profileDetailsSummaryEt, @NonNull View profileDetailsSummarySeparator,
      @NonNull TextView profileDetailsSummaryTv, @NonNull TextView profileEditDisabledLink,
      @NonNull LinearLayout profileEditDisabledMessageContainer,
      @NonNull TextView profileEditDisabledMessageText1,
      @NonNull TextView profileEditDisabledMessageText2, @NonNull LinearLayout profileHeaderLl,
      @NonNull TextView profileHeadlineTv, @NonNull ImageView profileImage,
      @NonNull ImageView profileImageEditIcon, @NonNull TextView profileMetadataText,
      @NonNull TextView profileNameTv, @NonNull TextView profileProfileHeaderTv,
      @NonNull TextView profileRecommendationsHeaderTv, @NonNull FrameLayout progressView,
      @NonNull LinearLayout qrCodeContainer, @NonNull TextView qrCodeText,
      @NonNull ImageView questionButton, @NonNull TextView saveButton, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ixleBexButtonContainer = ixleBexButtonContainer;
    this.ixleBexContainer = ixleBexContainer;
    this.ixleBexHeader = ixleBexHeader;
    this.ixleBexText = ixleBexText;
    this.ixleBexValue = ixleBexValue;
    this.menuProfileContainer = menuProfileContainer;
    this.photoUploadProgress = photoUploadProgress;
    this.profileDetailsCompanyEt = profileDetailsCompanyEt;
    this.profileDetailsCompanySeparator = profileDetailsCompanySeparator;
    this.profileDetailsCompanyTv = profileDetailsCompanyTv;
    this.profileDetailsFirstNameEt = profileDetailsFirstNameEt;
    this.profileDetailsFirstNameSeparator = profileDetailsFirstNameSeparator;
    this.profileDetailsFirstNameTv = profileDetailsFirstNameTv;
    this.profileDetailsHeadlineEt = profileDetailsHeadlineEt;
    this.profileDetailsHeadlineTv = profileDetailsHeadlineTv;
    this.profileDetailsJobtitleEt = profileDetailsJobtitleEt;
    this.profileDetailsJobtitleSeparator = profileDetailsJobtitleSeparator;
    this.profileDetailsJobtitleTv = profileDetailsJobtitleTv;
    this.profileDetailsLastNameEt = profileDetailsLastNameEt;
    this.profileDetailsLastNameSeparator = profileDetailsLastNameSeparator;
    this.profileDetailsLastNameTv = profileDetailsLastNameTv;
    this.profileDetailsLocationEt = profileDetailsLocationEt;
    this.profileDetailsLocationSeparator = profileDetailsLocationSeparator;
    this.profileDetailsLocationTv = profileDetailsLocationTv;
    this.profileDetailsSummaryEt = profileDetailsSummaryEt;
    this.profileDetailsSummarySeparator = profileDetailsSummarySeparator;
    this.profileDetailsSummaryTv = profileDetailsSummaryTv;
    this.profileEditDisabledLink = profileEditDisabledLink;
    this.profileEditDisabledMessageContainer = profileEditDisabledMessageContainer;
    this.profileEditDisabledMessageText1 = profileEditDisabledMessageText1;
    this.profileEditDisabledMessageText2 = profileEditDisabledMessageText2;
    this.profileHeaderLl = profileHeaderLl;
    this.profileHeadlineTv = profileHeadlineTv;
    this.profileImage = profileImage;
    this.profileImageEditIcon = profileImageEditIcon;
    this.profileMetadataText = profileMetadataText;
    this.profileNameTv = profileNameTv;
    this.profileProfileHeaderTv = profileProfileHeaderTv;
    this.profileRecommendationsHeaderTv = profileRecommendationsHeaderTv;
    this.progressView = progressView;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeText = qrCodeText;
    this.questionButton = questionButton;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root captured at bind time; every child field lies under it.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the root's XML layout params then have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than the parent, which bind
    // needs. The parent is used only for layout params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent is dereferenced only on this branch, so a null parent is fine when attachToParent is
    // false and throws NullPointerException when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    // A break leaves this labelled block and goes straight to the throw after it. Falling off the
    // end of the block is impossible, because it ends in a return.
    missingId: {
      id = R.id.backButton;
      // Each cast fails with ClassCastException if the view under the id has an unrelated class,
      // such as a Button under backButton; that is a different error from a missing view.
      LinearLayout backButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ixleBexButtonContainer;
      // Lookups run in alphabetical id order, so if both ixleBexButtonContainer and toolbarTitle
      // are absent, the exception names ixleBexButtonContainer.
      LinearLayout ixleBexButtonContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ixleBexButtonContainer == null) {
        break missingId;
      }

      id = R.id.ixleBexContainer;
      LinearLayout ixleBexContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ixleBexContainer == null) {
        break missingId;
      }

      id = R.id.ixleBexHeader;
      TextView ixleBexHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ixleBexHeader == null) {
        break missingId;
      }

      id = R.id.ixleBexText;
      TextView ixleBexText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ixleBexText == null) {
        break missingId;
      }

      id = R.id.ixleBexValue;
      TextView ixleBexValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ixleBexValue == null) {
        break missingId;
      }

      id = R.id.menuProfileContainer;
      LinearLayout menuProfileContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuProfileContainer == null) {
        break missingId;
      }

      id = R.id.photoUploadProgress;
      // photoUploadProgress is checked early because of the alphabetical order; its position in
      // the layout does not affect when it is checked.
      ProgressBar photoUploadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (photoUploadProgress == null) {
        break missingId;
      }

      // Each detail group is checked in the order Et, Separator, Tv, which follows the
      // alphabetical order of their ids.
      id = R.id.profileDetailsCompanyEt;
      EditText profileDetailsCompanyEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanyEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsCompanySeparator;
      // No cast for separators, so any View class under this id is accepted.
      View profileDetailsCompanySeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanySeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsCompanyTv;
      TextView profileDetailsCompanyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanyTv == null) {
        break missingId;
      }

      id = R.id.profileDetailsFirstNameEt;
      EditText profileDetailsFirstNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsFirstNameSeparator;
      View profileDetailsFirstNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameSeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsFirstNameTv;
      TextView profileDetailsFirstNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameTv == null) {
        break missingId;
      }

      // Headline has no separator lookup, so after HeadlineEt the chain goes straight to
      // HeadlineTv.
      id = R.id.profileDetailsHeadlineEt;
      EditText profileDetailsHeadlineEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsHeadlineEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsHeadlineTv;
      TextView profileDetailsHeadlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsHeadlineTv == null) {
        break missingId;
      }

      id = R.id.profileDetailsJobtitleEt;
      EditText profileDetailsJobtitleEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsJobtitleSeparator;
      View profileDetailsJobtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleSeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsJobtitleTv;
      TextView profileDetailsJobtitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleTv == null) {
        break missingId;
      }

      id = R.id.profileDetailsLastNameEt;
      EditText profileDetailsLastNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsLastNameSeparator;
      View profileDetailsLastNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameSeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsLastNameTv;
      TextView profileDetailsLastNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameTv == null) {
        break missingId;
      }

      id = R.id.profileDetailsLocationEt;
      EditText profileDetailsLocationEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsLocationSeparator;
      View profileDetailsLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationSeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsLocationTv;
      TextView profileDetailsLocationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationTv == null) {
        break missingId;
      }

      id = R.id.profileDetailsSummaryEt;
      EditText profileDetailsSummaryEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummaryEt == null) {
        break missingId;
      }

      id = R.id.profileDetailsSummarySeparator;
      View profileDetailsSummarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummarySeparator == null) {
        break missingId;
      }

      id = R.id.profileDetailsSummaryTv;
      TextView profileDetailsSummaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummaryTv == null) {
        break missingId;
      }

      // The disabled-editing views start here; the link comes before the container because
      // profileEditDisabledLink sorts first.
      id = R.id.profileEditDisabledLink;
      TextView profileEditDisabledLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledLink == null) {
        break missingId;
      }

      id = R.id.profileEditDisabledMessageContainer;
      LinearLayout profileEditDisabledMessageContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageContainer == null) {
        break missingId;
      }

      // Text1 is checked before Text2, so if both are missing, only Text1 is named.
      id = R.id.profileEditDisabledMessageText1;
      TextView profileEditDisabledMessageText1 =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageText1 == null) {
        break missingId;
      }

      id = R.id.profileEditDisabledMessageText2;
      TextView profileEditDisabledMessageText2 =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageText2 == null) {
        break missingId;
      }

      id = R.id.profileHeaderLl;
      LinearLayout profileHeaderLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLl == null) {
        break missingId;
      }

      id = R.id.profileHeadlineTv;
      TextView profileHeadlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileHeadlineTv == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileImageEditIcon;
      ImageView profileImageEditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImageEditIcon == null) {
        break missingId;
      }

      id = R.id.profileMetadataText;
      TextView profileMetadataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileMetadataText == null) {
        break missingId;
      }

      id = R.id.profileNameTv;
      TextView profileNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileNameTv == null) {
        break missingId;
      }

      id = R.id.profileProfileHeaderTv;
      TextView profileProfileHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileProfileHeaderTv == null) {
        break missingId;
      }

      id = R.id.profileRecommendationsHeaderTv;
      TextView profileRecommendationsHeaderTv =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileRecommendationsHeaderTv == null) {
        break missingId;
      }

      id = R.id.progressView;
      FrameLayout progressView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.qrCodeContainer;
      LinearLayout qrCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = R.id.qrCodeText;
      TextView qrCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      // questionButton must be an ImageView or a subclass such as ImageButton; a plain Button here
      // would throw ClassCastException.
      id = R.id.questionButton;
      ImageView questionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      // saveButton is cast to TextView, and a Button in the layout would also pass this cast,
      // since Button extends TextView.
      id = R.id.saveButton;
      TextView saveButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // This is the final lookup; control reaches the constructor call only when it succeeds.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All 48 views are non-null here. The arguments must follow the constructor's parameter
      // order exactly, because many neighbouring parameters share a type and a swap would still
      // compile.
      return new FragmentProfileBinding((FrameLayout) rootView, backButton, ixleBexButtonContainer,
          ixleBexContainer, ixleBexHeader, ixleBexText, ixleBexValue, menuProfileContainer,
          photoUploadProgress, profileDetailsCompanyEt, profileDetailsCompanySeparator,
          profileDetailsCompanyTv, profileDetailsFirstNameEt, profileDetailsFirstNameSeparator,
          profileDetailsFirstNameTv, profileDetailsHeadlineEt, profileDetailsHeadlineTv,
          profileDetailsJobtitleEt, profileDetailsJobtitleSeparator, profileDetailsJobtitleTv,
          profileDetailsLastNameEt, profileDetailsLastNameSeparator, profileDetailsLastNameTv,
          profileDetailsLocationEt, profileDetailsLocationSeparator, profileDetailsLocationTv,
          profileDetailsSummaryEt, profileDetailsSummarySeparator, profileDetailsSummaryTv,
          profileEditDisabledLink, profileEditDisabledMessageContainer,
          profileEditDisabledMessageText1, profileEditDisabledMessageText2, profileHeaderLl,
          profileHeadlineTv, profileImage, profileImageEditIcon, profileMetadataText, profileNameTv,
          profileProfileHeaderTv, profileRecommendationsHeaderTv, progressView, qrCodeContainer,
          qrCodeText, questionButton, saveButton, toolbar, toolbarBackArrow, toolbarTitle);
    }
    // getResourceName expands the int id into its package:type/entry form for the message; a
    // missing toolbarTitle, for example, is reported with the name of R.id.toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the id name as its message, so callers that catch it can
    // see which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
