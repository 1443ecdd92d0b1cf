/*
 * Holds direct, typed references to the views of a session detail screen whose root is a
 * NestedScrollView, so callers can reach each view without looking it up again. The static bind
 * method looks up a fixed list of resource ids under the given root, one after another. It stops
 * at the first id with no matching view and throws a NullPointerException that carries that id's
 * resource name. When every lookup succeeds, bind passes the found views in one fixed order to the
 * private constructor, which only stores them; getRoot then hands back the root. The rating
 * buttons are the one group bound through FeedbackBinding.bind instead of being stored as a plain
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;

import events.grip.ngashow.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set once, so a binding keeps pointing at the same view objects for its whole life. If the view
 * hierarchy is inflated again, the caller must call bind again to get references to the new views.
 */
public final class SessionDetailBinding {
  /**
   * The same object that was passed to bind, cast to NestedScrollView. It is also stored in
   * scrollView, so getRoot() and scrollView always return the identical view.
   */
  private final NestedScrollView rootView;

  public final LinearLayout allContributorsContainer;

  public final TextView date;

  public final ConstraintLayout descriptionContainer;

  public final TextView descriptionShowMore;

  public final LinearLayout downloadableContentContainer;

  public final ImageView downloadableContentIcon;

  public final TextView downloadableContentText;

  public final ConstraintLayout liveVideoButton;

  public final TextView liveVideoButtonText;

  public final TextView localDateTimezone;

  public final TextView location;

  public final ConstraintLayout locationContainer;

  public final ImageView locationIcon;

  public final ImageView locationIconArrow;

  public final TextView mandatoryAttendance;

  public final ConstraintLayout mandatoryAttendanceContainer;

  public final ImageView mandatoryAttendanceIcon;

  public final LinearLayout placesAvailableDisclaimerContainer;

  public final TextView placesAvailableDisclaimerLabel;

  public final LinearLayout placesLeftContainer;

  public final TextView placesLeftIconText;

  public final TextView placesLeftText;

  public final TextView pollText;

  public final ConstraintLayout pollingContainer;

  public final ImageView pollingIcon;

  /**
   * A nested binding object rather than a View. Its own child views are reached through this
   * object, and bind finds it by the container id ratingButtonsContainerLayout, not by a name
   * matching this field.
   */
  public final FeedbackBinding ratingButtons;

  public final TextView remoteTimezoneDate;

  /**
   * Never looked up by id. bind fills it by casting the root itself, so it refers to the same
   * object as rootView.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout scrollViewElementsContainer;

  /**
   * The separators appear in text order of their names, so 10, 11 and 12 come before 2. The
   * constructor parameters and the arguments in bind follow that same order, and all of them are
   * typed View, so a slip in position would still compile but would silently bind the wrong
   * divider.
   */
  public final View separator1;

  public final View separator10;

  public final View separator11;

  public final View separator12;

  public final View separator2;

  public final View separator3;

  public final View separator4;

  public final View separator5;

  public final View separator6;

  public final View separator7;

  public final View separator8;

  public final View separator9;

  public final TextView sessionDescription;

  public final ConstraintLayout sessionSponsorContainer;

  public final TextView sessionSponsorLabel;

  public final ImageView sessionSponsorLogo;

  public final TextView sessionSponsorName;

  public final TextView sessionTitle;

  public final ImageView streamIcon;

  public final FrameLayout streamLiveButtonsContainer;

  /**
   * Declared with a flow layout type, which places its children in rows that wrap, rather than one
   * of the platform layouts. The cast in bind therefore requires the view with the tagsContainer
   * id to be of exactly this type.
   */
  public final FlowLayout tagsContainer;

  public final LinearLayout tagsContainerWrapper;

  public final TextView tagsContentText;

  public final TextView time;

  public final ConstraintLayout timeContainer;

  public final ImageView timeIcon;

  public final LinearLayout titleContainer;

  public final View titleDivider;

  public final LinearLayout trackContainer;

  /**
   * Typed as plain View, unlike the other icons, which are ImageView. Code using it gets only View
   * methods unless it casts the view itself.
   */
  public final View trackIcon;

  public final TextView trackName;

  public final LinearLayout waveSessionDisclaimerContainer;

  public final TextView waveSessionDisclaimerLabel;

  public final LinearLayout websiteContainer;

  public final ImageView websiteIcon;

  public final TextView websiteText;

  /**
   * Parameter order must match the argument list in bind's final return exactly. Many neighbouring
   * parameters share a type, such as TextView, View and LinearLayout. Swapping two of them would
   * compile without error but would leave fields pointing at the wrong views.
   */
  private SessionDetailBinding(NestedScrollView rootView, LinearLayout allContributorsContainer,
      TextView date, ConstraintLayout descriptionContainer, TextView descriptionShowMore,
      LinearLayout downloadableContentContainer, ImageView downloadableContentIcon,
      TextView downloadableContentText, ConstraintLayout liveVideoButton,
      TextView liveVideoButtonText, TextView localDateTimezone, TextView location,
      ConstraintLayout locationContainer, ImageView locationIcon, ImageView locationIconArrow,
      TextView mandatoryAttendance, ConstraintLayout mandatoryAttendanceContainer,
      ImageView mandatoryAttendanceIcon, LinearLayout placesAvailableDisclaimerContainer,
      TextView placesAvailableDisclaimerLabel, LinearLayout placesLeftContainer,
      TextView placesLeftIconText, TextView placesLeftText, TextView pollText,
      ConstraintLayout pollingContainer, ImageView pollingIcon, FeedbackBinding ratingButtons,
      TextView remoteTimezoneDate, NestedScrollView scrollView,
      LinearLayout scrollViewElementsContainer, View separator1, View separator10, View separator11,
      View separator12, View separator2, View separator3, View separator4, View separator5,
      View separator6, View separator7, View separator8, View separator9,
      TextView sessionDescription, ConstraintLayout sessionSponsorContainer,
      TextView sessionSponsorLabel, ImageView sessionSponsorLogo, TextView sessionSponsorName,
      TextView sessionTitle, ImageView streamIcon, FrameLayout streamLiveButtonsContainer,
      FlowLayout tagsContainer, LinearLayout tagsContainerWrapper, TextView tagsContentText,
      TextView time, ConstraintLayout timeContainer, ImageView timeIcon,
      LinearLayout titleContainer, View titleDivider, LinearLayout trackContainer, View trackIcon,
      TextView trackName, LinearLayout waveSessionDisclaimerContainer,
      TextView waveSessionDisclaimerLabel, LinearLayout websiteContainer, ImageView websiteIcon,
      TextView websiteText) {
    // Does nothing but store references. No checks happen here; bind has already confirmed that
    // each looked-up view is non-null before this constructor runs.
    this.rootView = rootView;
    this.allContributorsContainer = allContributorsContainer;
    this.date = date;
    this.descriptionContainer = descriptionContainer;
    this.descriptionShowMore = descriptionShowMore;
    this.downloadableContentContainer = downloadableContentContainer;
    this.downloadableContentIcon = downloadableContentIcon;
    this.downloadableContentText = downloadableContentText;
    this.liveVideoButton = liveVideoButton;
    this.liveVideoButtonText = liveVideoButtonText;
    this.localDateTimezone = localDateTimezone;
    this.location = location;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.locationIconArrow = locationIconArrow;
    this.mandatoryAttendance = mandatoryAttendance;
    this.mandatoryAttendanceContainer = mandatoryAttendanceContainer;
    this.mandatoryAttendanceIcon = mandatoryAttendanceIcon;
    this.placesAvailableDisclaimerContainer = placesAvailableDisclaimerContainer;
    this.placesAvailableDisclaimerLabel = placesAvailableDisclaimerLabel;
    this.placesLeftContainer = placesLeftContainer;
    this.placesLeftIconText = placesLeftIconText;
    this.placesLeftText = placesLeftText;
    this.pollText = pollText;
    this.pollingContainer = pollingContainer;
    this.pollingIcon = pollingIcon;
    this.ratingButtons = ratingButtons;
    this.remoteTimezoneDate = remoteTimezoneDate;
    this.scrollView = scrollView;
    this.scrollViewElementsContainer = scrollViewElementsContainer;
    this.separator1 = separator1;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator7 = separator7;
    this.separator8 = separator8;
    this.separator9 = separator9;
    this.sessionDescription = sessionDescription;
    this.sessionSponsorContainer = sessionSponsorContainer;
    this.sessionSponsorLabel = sessionSponsorLabel;
    this.sessionSponsorLogo = sessionSponsorLogo;
    this.sessionSponsorName = sessionSponsorName;
    this.sessionTitle = sessionTitle;
    this.streamIcon = streamIcon;
    this.streamLiveButtonsContainer = streamLiveButtonsContainer;
    this.tagsContainer = tagsContainer;
    this.tagsContainerWrapper = tagsContainerWrapper;
    this.tagsContentText = tagsContentText;
    this.time = time;
    this.timeContainer = timeContainer;
    this.timeIcon = timeIcon;
    this.titleContainer = titleContainer;
    this.titleDivider = titleDivider;
    this.trackContainer = trackContainer;
    this.trackIcon = trackIcon;
    this.trackName = trackName;
    this.waveSessionDisclaimerContainer = waveSessionDisclaimerContainer;
    this.waveSessionDisclaimerLabel = waveSessionDisclaimerLabel;
    this.websiteContainer = websiteContainer;
    this.websiteIcon = websiteIcon;
    this.websiteText = websiteText;
  }

  /**
   * Returns the view passed to bind, already typed as NestedScrollView, so callers can attach the
   * whole screen without casting it.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root must be a NestedScrollView, or the casts below throw ClassCastException. Each found
   * child is cast to its expected type as well, so a view with the right id but a different class
   * also fails with ClassCastException, not with the missing-view message. A missing id yields a
   * NullPointerException naming that id.
   */
  public static SessionDetailBinding bind(View rootView) {
    // Declared outside the labeled block so it is still in scope after a break. Each step writes
    // its id here before the lookup, so after a break it holds the id that failed.
    int id;
    // Each break leaves the block early and falls through to the throw after it; the only normal
    // exit is the return at the end of the block. For example, if no view has the
    // descriptionContainer id, id holds R.id.descriptionContainer when the break runs. The lookups
    // after it never execute, and the message names that resource.
    missingId: {
      id = R.id.allContributorsContainer;
      // findChildViewById searches the subtree under rootView for the first view with this id. It
      // returns null when there is none, and that null is what triggers the break.
      LinearLayout allContributorsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (allContributorsContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.descriptionShowMore;
      TextView descriptionShowMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionShowMore == null) {
        break missingId;
      }

      id = R.id.downloadableContentContainer;
      LinearLayout downloadableContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadableContentContainer == null) {
        break missingId;
      }

      id = R.id.downloadableContentIcon;
      ImageView downloadableContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (downloadableContentIcon == null) {
        break missingId;
      }

      id = R.id.downloadableContentText;
      TextView downloadableContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadableContentText == null) {
        break missingId;
      }

      id = R.id.liveVideoButton;
      ConstraintLayout liveVideoButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveVideoButton == null) {
        break missingId;
      }

      id = R.id.liveVideoButtonText;
      TextView liveVideoButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveVideoButtonText == null) {
        break missingId;
      }

      id = R.id.localDateTimezone;
      TextView localDateTimezone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localDateTimezone == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      ConstraintLayout locationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationIconArrow;
      ImageView locationIconArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIconArrow == null) {
        break missingId;
      }

      id = R.id.mandatoryAttendance;
      TextView mandatoryAttendance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryAttendance == null) {
        break missingId;
      }

      id = R.id.mandatoryAttendanceContainer;
      ConstraintLayout mandatoryAttendanceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.mandatoryAttendanceIcon;
      ImageView mandatoryAttendanceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryAttendanceIcon == null) {
        break missingId;
      }

      id = R.id.placesAvailableDisclaimerContainer;
      LinearLayout placesAvailableDisclaimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (placesAvailableDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.placesAvailableDisclaimerLabel;
      TextView placesAvailableDisclaimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placesAvailableDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.placesLeftContainer;
      LinearLayout placesLeftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (placesLeftContainer == null) {
        break missingId;
      }

      id = R.id.placesLeftIconText;
      TextView placesLeftIconText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placesLeftIconText == null) {
        break missingId;
      }

      id = R.id.placesLeftText;
      TextView placesLeftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placesLeftText == null) {
        break missingId;
      }

      id = R.id.pollText;
      TextView pollText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pollText == null) {
        break missingId;
      }

      id = R.id.pollingContainer;
      ConstraintLayout pollingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pollingContainer == null) {
        break missingId;
      }

      id = R.id.pollingIcon;
      ImageView pollingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pollingIcon == null) {
        break missingId;
      }

      // Only the container is checked here, so a missing container is reported by this method
      // under the ratingButtonsContainerLayout id. The container is fetched as a plain View
      // because FeedbackBinding.bind accepts a View.
      id = R.id.ratingButtonsContainerLayout;
      View ratingButtonsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtonsContainerLayout == null) {
        break missingId;
      }
      // Runs only after the container check passes. Whatever FeedbackBinding.bind does when its
      // own inner views are missing happens inside that call, not through this block's break and
      // throw path.
      FeedbackBinding ratingButtons = FeedbackBinding.bind(ratingButtonsContainerLayout);

      id = R.id.remoteTimezoneDate;
      TextView remoteTimezoneDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remoteTimezoneDate == null) {
        break missingId;
      }

      // No id is set and no lookup happens here, because the scroll view is the root itself. If
      // rootView is not a NestedScrollView, this line throws ClassCastException. At that point id
      // still holds R.id.remoteTimezoneDate, but the missing-view message is never produced.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.scrollViewElementsContainer;
      LinearLayout scrollViewElementsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewElementsContainer == null) {
        break missingId;
      }

      // Each separator is kept as a plain View, so no cast can fail for these ids. Only a missing
      // view causes an exception. Lookups follow name order, so if both separator2 and separator10
      // were missing, separator10 would be the one reported.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator10;
      View separator10 = ViewBindings.findChildViewById(rootView, id);
      if (separator10 == null) {
        break missingId;
      }

      id = R.id.separator11;
      View separator11 = ViewBindings.findChildViewById(rootView, id);
      if (separator11 == null) {
        break missingId;
      }

      id = R.id.separator12;
      View separator12 = ViewBindings.findChildViewById(rootView, id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      View separator5 = ViewBindings.findChildViewById(rootView, id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      View separator6 = ViewBindings.findChildViewById(rootView, id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator7;
      View separator7 = ViewBindings.findChildViewById(rootView, id);
      if (separator7 == null) {
        break missingId;
      }

      id = R.id.separator8;
      View separator8 = ViewBindings.findChildViewById(rootView, id);
      if (separator8 == null) {
        break missingId;
      }

      id = R.id.separator9;
      View separator9 = ViewBindings.findChildViewById(rootView, id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.sessionDescription;
      TextView sessionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionDescription == null) {
        break missingId;
      }

      id = R.id.sessionSponsorContainer;
      ConstraintLayout sessionSponsorContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorContainer == null) {
        break missingId;
      }

      id = R.id.sessionSponsorLabel;
      TextView sessionSponsorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorLabel == null) {
        break missingId;
      }

      id = R.id.sessionSponsorLogo;
      ImageView sessionSponsorLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorLogo == null) {
        break missingId;
      }

      id = R.id.sessionSponsorName;
      TextView sessionSponsorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionSponsorName == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.streamIcon;
      ImageView streamIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (streamIcon == null) {
        break missingId;
      }

      id = R.id.streamLiveButtonsContainer;
      FrameLayout streamLiveButtonsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (streamLiveButtonsContainer == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      FlowLayout tagsContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsContainerWrapper;
      LinearLayout tagsContainerWrapper = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsContainerWrapper == null) {
        break missingId;
      }

      id = R.id.tagsContentText;
      TextView tagsContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagsContentText == null) {
        break missingId;
      }

      // This id comes from the API library's resources, not the app's
      id = at.intros.api.R.id.time;
      // The cast follows the same rule as the other text views: a view with this id that is not a
      // TextView throws ClassCastException rather than breaking out of the block.
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ConstraintLayout timeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.trackContainer;
      LinearLayout trackContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (trackContainer == null) {
        break missingId;
      }

      id = R.id.trackIcon;
      // No cast is applied, so any view class with the trackIcon id is accepted. Only its absence
      // stops the binding.
      View trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.trackName;
      TextView trackName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.waveSessionDisclaimerContainer;
      LinearLayout waveSessionDisclaimerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (waveSessionDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.waveSessionDisclaimerLabel;
      TextView waveSessionDisclaimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waveSessionDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.websiteContainer;
      LinearLayout websiteContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (websiteContainer == null) {
        break missingId;
      }

      id = R.id.websiteIcon;
      ImageView websiteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (websiteIcon == null) {
        break missingId;
      }

      id = R.id.websiteText;
      TextView websiteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // rootView is cast here again and also passed as scrollView, so the constructor receives the
      // same object twice. Arguments are positional and must follow the constructor's parameter
      // order one for one.
      return new SessionDetailBinding((NestedScrollView) rootView, allContributorsContainer, date,
          descriptionContainer, descriptionShowMore, downloadableContentContainer,
          downloadableContentIcon, downloadableContentText, liveVideoButton, liveVideoButtonText,
          localDateTimezone, location, locationContainer, locationIcon, locationIconArrow,
          mandatoryAttendance, mandatoryAttendanceContainer, mandatoryAttendanceIcon,
          placesAvailableDisclaimerContainer, placesAvailableDisclaimerLabel,
          placesLeftContainer, placesLeftIconText, placesLeftText, pollText,
          pollingContainer, pollingIcon, ratingButtons, remoteTimezoneDate,
          scrollView, scrollViewElementsContainer, separator1, separator10,
          separator11, separator12, separator2, separator3, separator4,
          separator5, separator6, separator7, separator8, separator9, sessionDescription,
          sessionSponsorContainer, sessionSponsorLabel, sessionSponsorLogo,
          sessionSponsorName, sessionTitle, streamIcon, streamLiveButtonsContainer,
          tagsContainer, tagsContainerWrapper, tagsContentText, time, timeContainer,
          timeIcon, titleContainer, titleDivider, trackContainer, trackIcon,
          trackName, waveSessionDisclaimerContainer, waveSessionDisclaimerLabel,
          websiteContainer, websiteIcon, websiteText);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns it into the package:type/entry form. For a missing date view, that
    // gives something like package:id/date. If the id cannot be resolved through these Resources,
    // getResourceName itself throws Resources.NotFoundException, and that exception replaces the
    // message built here.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind needs no throws clause and its callers are not
    // forced to catch it. The message is the fixed prefix joined directly to the resource name,
    // for example "Missing required view with ID: package:id/date".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
