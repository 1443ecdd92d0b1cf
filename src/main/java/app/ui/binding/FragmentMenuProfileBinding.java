/*
 * Gives typed access to the views of the profile menu layout, so callers do not have to look them
 * up by id again and again. inflate builds the view tree from the layout resource, attaches it to
 * a parent only if asked, and passes the root to bind. bind finds each required descendant by id,
 * in the same order as the fields are declared, and stops at the first one it cannot find. When
 * every lookup succeeds, bind passes all the views to the private constructor, which only stores
 * them. If any id is missing, the caller gets a NullPointerException that names that id's
 * resource, never a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to create an instance. bind calls it only
 * after every lookup has returned a non-null view, which is what makes every public field safe to
 * use without a null check.
 */
public final class FragmentMenuProfileBinding {
  /**
   * Set to the view that bind received, after a cast to FrameLayout. getRoot returns it. It is
   * private, but rootFrame below holds the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a ConstraintLayout. bind assigns the lookup result to this type, so a layout that
   * uses another class for this id fails with a ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final ConstraintLayout backButton;

  /**
   * The ixleBex group is four views: a FrameLayout, a ConstraintLayout and three TextViews. All
   * are required, so a layout without any one of them cannot be bound.
   */
  @NonNull
  public final FrameLayout ixleBexButtonContainer;

  @NonNull
  public final ConstraintLayout ixleBexContainer;

  @NonNull
  public final TextView ixleBexHeader;

  @NonNull
  public final TextView ixleBexText;

  @NonNull
  public final TextView ixleBexValue;

  /**
   * The only ScrollView in the binding. It is looked up by id like the others, so it must be a
   * descendant of the root, not the root itself.
   */
  @NonNull
  public final ScrollView fragmentMenuProfileSv;

  @NonNull
  public final ConstraintLayout menuProfileContainer;

  /**
   * Refers to the same object as rootView. bind takes it by casting the root, with no id lookup,
   * so it can never cause the missing-id error.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout menuProfileFrameLayout;

  @NonNull
  public final LinearLayout menuProfileLLContainer;

  /**
   * The profile details fields come in groups named Company, FirstName, Headline, Jobtitle,
   * LastName, Location and Summary. Each group has an EditText ending in Et and a TextView ending
   * in Tv, and every group except Headline also has a plain View ending in Separator.
   */
  @NonNull
  public final EditText profileDetailsCompanyEt;

  /**
   * Typed as plain View, so any view class with this id passes the lookup. The other separators
   * below work the same way.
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

  @NonNull
  public final EditText profileDetailsHeadlineEt;

  /**
   * Headline has no Separator field, unlike the other details groups, so code that loops over the
   * groups must not expect one here.
   */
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
   * The container and its three text views are separate required fields. Code that shows or hides
   * them must treat the container and the texts as different views.
   */
  @NonNull
  public final LinearLayout profileEditDisabledMessageContainer;

  @NonNull
  public final TextView profileEditDisabledMessageText1;

  @NonNull
  public final TextView profileEditDisabledMessageText2;

  @NonNull
  public final TextView profileEditDisabledMessageText3;

  @NonNull
  public final ConstraintLayout profileHeaderLl;

  @NonNull
  public final TextView profileHeadlineTv;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView profileImageEditIcon;

  @NonNull
  public final LinearLayout profileMetadataContainer;

  @NonNull
  public final TextView profileMetadataText;

  @NonNull
  public final TextView profileNameTv;

  /**
   * The only ProgressBar in the binding. Like every field, it is required to exist in the layout,
   * whether or not it is visible.
   */
  @NonNull
  public final ProgressBar profilePb;

  @NonNull
  public final TextView profileProfileHeaderTv;

  @NonNull
  public final TextView profileRecommendationsHeaderTv;

  @NonNull
  public final RelativeLayout qrCodeContainer;

  @NonNull
  public final TextView qrCodeText;

  @NonNull
  public final ImageView questionButton;

  /**
   * Typed as TextView even though its name suggests a button. The layout may use a TextView or any
   * subclass of it for this id.
   */
  @NonNull
  public final TextView saveButton;

  /**
   * This is the androidx appcompat Toolbar, not the platform class. A platform Toolbar under this
   * id would fail the cast when bind assigns the lookup result.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackArrow;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentMenuProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull FrameLayout ixleBexButtonContainer,
      @NonNull ConstraintLayout ixleBexContainer, @NonNull TextView ixleBexHeader,
      @NonNull TextView ixleBexText, @NonNull TextView ixleBexValue,
      @NonNull ScrollView fragmentMenuProfileSv, @NonNull ConstraintLayout menuProfileContainer,
      @NonNull FrameLayout rootFrame, @NonNull ConstraintLayout menuProfileFrameLayout,
      @NonNull LinearLayout menuProfileLLContainer, @NonNull EditText profileDetailsCompanyEt,
      @NonNull View profileDetailsCompanySeparator, @NonNull TextView profileDetailsCompanyTv,
      @NonNull EditText profileDetailsFirstNameEt,
      @NonNull View profileDetailsFirstNameSeparator, @NonNull TextView profileDetailsFirstNameTv,
      @NonNull EditText profileDetailsHeadlineEt, @NonNull TextView profileDetailsHeadlineTv,
      @NonNull EditText profileDetailsJobtitleEt, @NonNull View profileDetailsJobtitleSeparator,
      @NonNull TextView profileDetailsJobtitleTv, @NonNull EditText profileDetailsLastNameEt,
      @NonNull View profileDetailsLastNameSeparator, @NonNull TextView profileDetailsLastNameTv,
      @NonNull EditText profileDetailsLocationEt,
      @NonNull View profileDetailsLocationSeparator, @NonNull TextView profileDetailsLocationTv,
      @NonNull EditText profileDetailsSummaryEt, @NonNull View profileDetailsSummarySeparator,
      @NonNull TextView profileDetailsSummaryTv,
      @NonNull LinearLayout profileEditDisabledMessageContainer,
      @NonNull TextView profileEditDisabledMessageText1,
      @NonNull TextView profileEditDisabledMessageText2,
      @NonNull TextView profileEditDisabledMessageText3,
      @NonNull ConstraintLayout profileHeaderLl, @NonNull TextView profileHeadlineTv,
      @NonNull ImageView profileImage, @NonNull ImageView profileImageEditIcon,
      @NonNull LinearLayout profileMetadataContainer, @NonNull TextView profileMetadataText,
      @NonNull TextView profileNameTv, @NonNull ProgressBar profilePb,
      @NonNull TextView profileProfileHeaderTv, @NonNull TextView profileRecommendationsHeaderTv,
      @NonNull RelativeLayout qrCodeContainer, @NonNull TextView qrCodeText,
      @NonNull ImageView questionButton, @NonNull TextView saveButton, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackArrow, @NonNull TextView toolbarTitle) {
    // rootView and rootFrame receive the same object from bind, because both come from casting the
    // same root view.
    this.rootView = rootView;
    this.backButton = backButton;
    this.ixleBexButtonContainer = ixleBexButtonContainer;
    this.ixleBexContainer = ixleBexContainer;
    this.ixleBexHeader = ixleBexHeader;
    this.ixleBexText = ixleBexText;
    this.ixleBexValue = ixleBexValue;
    this.fragmentMenuProfileSv = fragmentMenuProfileSv;
    this.menuProfileContainer = menuProfileContainer;
    this.rootFrame = rootFrame;
    this.menuProfileFrameLayout = menuProfileFrameLayout;
    this.menuProfileLLContainer = menuProfileLLContainer;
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
    this.profileEditDisabledMessageContainer = profileEditDisabledMessageContainer;
    this.profileEditDisabledMessageText1 = profileEditDisabledMessageText1;
    this.profileEditDisabledMessageText2 = profileEditDisabledMessageText2;
    this.profileEditDisabledMessageText3 = profileEditDisabledMessageText3;
    this.profileHeaderLl = profileHeaderLl;
    this.profileHeadlineTv = profileHeadlineTv;
    this.profileImage = profileImage;
    this.profileImageEditIcon = profileImageEditIcon;
    this.profileMetadataContainer = profileMetadataContainer;
    this.profileMetadataText = profileMetadataText;
    this.profileNameTv = profileNameTv;
    this.profilePb = profilePb;
    this.profileProfileHeaderTv = profileProfileHeaderTv;
    this.profileRecommendationsHeaderTv = profileRecommendationsHeaderTv;
    this.qrCodeContainer = qrCodeContainer;
    this.qrCodeText = qrCodeText;
    this.questionButton = questionButton;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the FrameLayout passed to bind. For an inflated binding, that is the layout's own root
   * element, not the parent, whether or not attachToParent was true.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * To add to a parent, pass attachToParent true together with a non-null parent. When
   * attachToParent is true and parent is null, addView is called on null and throws a
   * NullPointerException before bind runs.
   */
  @NonNull
  public static FragmentMenuProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That way the inflater returns the layout's root rather
    // than the parent, and parent is used only to work out layout params.
    View root = inflater.inflate(events.grip.ngashow.R.layout.fragment_menu_profile, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout root, which is what bind
    // must receive.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the inflated layout surfaces here as bind's NullPointerException, after
    // the view may already have been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout whose descendants carry every listed id. Lookups run in field
   * order, and the first id that is absent is the one reported. For example, if both profilePb and
   * toolbar were absent, only profilePb's name would appear in the message, because its lookup
   * comes first.
   */
  @NonNull
  public static FragmentMenuProfileBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. After a break, that id is exactly the one
    // that failed, and the error path reads it to build the message.
    int id;
    // Labeled block: each break skips the rest of the lookups and the return, landing on the error
    // path after the block. Leaving the block normally cannot happen, because it ends with a
    // return.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and it returns null if rootView is not a ViewGroup.
      id = events.grip.ngashow.R.id.backButton;
      ConstraintLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.ixleBexButtonContainer;
      FrameLayout ixleBexButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexButtonContainer == null) {
        break missingId;
      }

      // Each lookup below has the same three steps: set id, search, and break on null. A new
      // required view needs all three, plus a constructor parameter and an argument in the same
      // position.
      id = events.grip.ngashow.R.id.ixleBexContainer;
      ConstraintLayout ixleBexContainer = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexContainer == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.ixleBexHeader;
      TextView ixleBexHeader = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexHeader == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.ixleBexText;
      TextView ixleBexText = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexText == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.ixleBexValue;
      TextView ixleBexValue = ViewBindings.findChildViewById(rootView, id);
      if (ixleBexValue == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.fragmentMenuProfileSv;
      ScrollView fragmentMenuProfileSv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuProfileSv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.menuProfileContainer;
      ConstraintLayout menuProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuProfileContainer == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws a ClassCastException, but only once the
      // eight lookups before it have succeeded. If one of them fails first, the caller sees the
      // missing-id error instead.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Despite its name, this id must belong to a ConstraintLayout, since that is the type the
      // result is assigned to.
      id = events.grip.ngashow.R.id.menuProfileFrameLayout;
      ConstraintLayout menuProfileFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuProfileFrameLayout == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.menuProfileLLContainer;
      LinearLayout menuProfileLLContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuProfileLLContainer == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsCompanyEt;
      EditText profileDetailsCompanyEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanyEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsCompanySeparator;
      View profileDetailsCompanySeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanySeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsCompanyTv;
      TextView profileDetailsCompanyTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsCompanyTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsFirstNameEt;
      EditText profileDetailsFirstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsFirstNameSeparator;
      View profileDetailsFirstNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameSeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsFirstNameTv;
      TextView profileDetailsFirstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsFirstNameTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsHeadlineEt;
      EditText profileDetailsHeadlineEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsHeadlineEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsHeadlineTv;
      TextView profileDetailsHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsHeadlineTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsJobtitleEt;
      EditText profileDetailsJobtitleEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsJobtitleSeparator;
      View profileDetailsJobtitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleSeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsJobtitleTv;
      TextView profileDetailsJobtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsJobtitleTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLastNameEt;
      EditText profileDetailsLastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLastNameSeparator;
      View profileDetailsLastNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameSeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLastNameTv;
      TextView profileDetailsLastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLastNameTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLocationEt;
      EditText profileDetailsLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLocationSeparator;
      View profileDetailsLocationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationSeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsLocationTv;
      TextView profileDetailsLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsLocationTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsSummaryEt;
      EditText profileDetailsSummaryEt = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummaryEt == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsSummarySeparator;
      View profileDetailsSummarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummarySeparator == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileDetailsSummaryTv;
      TextView profileDetailsSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsSummaryTv == null) {
        break missingId;
      }

      // Example: if the layout has no view with this id, the search returns null, id still holds
      // this value, and the break sends control to the error path, which reports this id's
      // resource name.
      id = events.grip.ngashow.R.id.profileEditDisabledMessageContainer;
      LinearLayout profileEditDisabledMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageContainer == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileEditDisabledMessageText1;
      TextView profileEditDisabledMessageText1 = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageText1 == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileEditDisabledMessageText2;
      TextView profileEditDisabledMessageText2 = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageText2 == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileEditDisabledMessageText3;
      TextView profileEditDisabledMessageText3 = ViewBindings.findChildViewById(rootView, id);
      if (profileEditDisabledMessageText3 == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileHeaderLl;
      ConstraintLayout profileHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLl == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileHeadlineTv;
      TextView profileHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (profileHeadlineTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileImageEditIcon;
      ImageView profileImageEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileImageEditIcon == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileMetadataContainer;
      LinearLayout profileMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileMetadataContainer == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileMetadataText;
      TextView profileMetadataText = ViewBindings.findChildViewById(rootView, id);
      if (profileMetadataText == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileNameTv;
      TextView profileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTv == null) {
        break missingId;
      }

      // Any view class other than ProgressBar or a subclass under this id gives a
      // ClassCastException here, not the missing-id path.
      id = events.grip.ngashow.R.id.profilePb;
      ProgressBar profilePb = ViewBindings.findChildViewById(rootView, id);
      if (profilePb == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileProfileHeaderTv;
      TextView profileProfileHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (profileProfileHeaderTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.profileRecommendationsHeaderTv;
      TextView profileRecommendationsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (profileRecommendationsHeaderTv == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.qrCodeContainer;
      RelativeLayout qrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContainer == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.qrCodeText;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.questionButton;
      ImageView questionButton = ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Must resolve to the androidx Toolbar class, for the same reason as the toolbar field.
      id = events.grip.ngashow.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = events.grip.ngashow.R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means every local is non-null, so the constructor call
      // below always gets complete arguments.
      id = events.grip.ngashow.R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casts rootView a second time, for the rootView field. Since this is the same cast already
      // done for rootFrame, it cannot fail here.
      return new FragmentMenuProfileBinding((FrameLayout) rootView, backButton,
          ixleBexButtonContainer, ixleBexContainer, ixleBexHeader,
          ixleBexText, ixleBexValue, fragmentMenuProfileSv, menuProfileContainer,
          rootFrame, menuProfileFrameLayout, menuProfileLLContainer, profileDetailsCompanyEt,
          profileDetailsCompanySeparator, profileDetailsCompanyTv, profileDetailsFirstNameEt,
          profileDetailsFirstNameSeparator, profileDetailsFirstNameTv, profileDetailsHeadlineEt,
          profileDetailsHeadlineTv, profileDetailsJobtitleEt, profileDetailsJobtitleSeparator,
          profileDetailsJobtitleTv, profileDetailsLastNameEt, profileDetailsLastNameSeparator,
          profileDetailsLastNameTv, profileDetailsLocationEt, profileDetailsLocationSeparator,
          profileDetailsLocationTv, profileDetailsSummaryEt, profileDetailsSummarySeparator,
          profileDetailsSummaryTv, profileEditDisabledMessageContainer,
          profileEditDisabledMessageText1, profileEditDisabledMessageText2,
          profileEditDisabledMessageText3, profileHeaderLl, profileHeadlineTv, profileImage,
          profileImageEditIcon, profileMetadataContainer, profileMetadataText, profileNameTv,
          profilePb, profileProfileHeaderTv, profileRecommendationsHeaderTv, qrCodeContainer,
          qrCodeText, questionButton, saveButton, toolbar, toolbarBackArrow, toolbarTitle);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout mismatch must catch NullPointerException. The message
    // is the fixed prefix followed by the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
