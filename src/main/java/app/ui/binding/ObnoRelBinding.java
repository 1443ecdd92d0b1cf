/*
 * Binds a details screen whose NestedScrollView root contains summary card texts and their
 * container, a loading ProgressBar, and main and extra-info containers. It also holds four
 * RecyclerViews, meeting and session title texts, and five separator views. inflate builds the
 * tree and calls bind. bind resolves eighteen children by id in a fixed order and takes
 * contentScrollView from the root itself. It then either returns a binding holding all nineteen
 * public views or throws, naming the first id it could not find. rootView and contentScrollView
 * are always the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ObnoRelBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cardFullSummary;

  @NonNull
  public final TextView cardSummaryHeader;

  @NonNull
  public final LinearLayout cardSummaryContainer;

  @NonNull
  public final ProgressBar detailsLoadingBar;

  @NonNull
  public final LinearLayout detailsMainContainer;

  @NonNull
  public final LinearLayout extraInfoContainer;

  /**
   * extraInfoLayout holds a TextView, found by R.id.extraInfoLayoutTv, even though its name
   * suggests a layout.
   */
  @NonNull
  public final TextView extraInfoLayout;

  @NonNull
  public final RecyclerView meetingList;

  @NonNull
  public final TextView meetingsTitle;

  /**
   * This is the same object as the private rootView, so getRoot and this field return the same
   * view.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final RecyclerView relationshipList;

  @NonNull
  public final RecyclerView rtmList;

  /**
   * The five separator fields are plain Views found by the separateLine ids and stored without a
   * cast, so any view type with those ids is accepted.
   */
  @NonNull
  public final View meetingsSeparator;

  @NonNull
  public final View relationshipsSeparator;

  @NonNull
  public final View rtmSeparator;

  @NonNull
  public final View sessionSeparator;

  @NonNull
  public final View summarySeparator;

  @NonNull
  public final TextView sessionsTitle;

  @NonNull
  public final RecyclerView speakerSessionList;

  private ObnoRelBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cardFullSummary, @NonNull TextView cardSummaryHeader,
      @NonNull LinearLayout cardSummaryContainer, @NonNull ProgressBar detailsLoadingBar,
      @NonNull LinearLayout detailsMainContainer, @NonNull LinearLayout extraInfoContainer,
      @NonNull TextView extraInfoLayout, @NonNull RecyclerView meetingList,
      @NonNull TextView meetingsTitle, @NonNull NestedScrollView contentScrollView,
      @NonNull RecyclerView relationshipList, @NonNull RecyclerView rtmList,
      @NonNull View meetingsSeparator, @NonNull View relationshipsSeparator,
      @NonNull View rtmSeparator, @NonNull View sessionSeparator, @NonNull View summarySeparator,
      @NonNull TextView sessionsTitle, @NonNull RecyclerView speakerSessionList) {
    this.rootView = rootView;
    this.cardFullSummary = cardFullSummary;
    this.cardSummaryHeader = cardSummaryHeader;
    this.cardSummaryContainer = cardSummaryContainer;
    this.detailsLoadingBar = detailsLoadingBar;
    this.detailsMainContainer = detailsMainContainer;
    this.extraInfoContainer = extraInfoContainer;
    this.extraInfoLayout = extraInfoLayout;
    this.meetingList = meetingList;
    this.meetingsTitle = meetingsTitle;
    this.contentScrollView = contentScrollView;
    this.relationshipList = relationshipList;
    this.rtmList = rtmList;
    this.meetingsSeparator = meetingsSeparator;
    this.relationshipsSeparator = relationshipsSeparator;
    this.rtmSeparator = rtmSeparator;
    this.sessionSeparator = sessionSeparator;
    this.summarySeparator = summarySeparator;
    this.sessionsTitle = sessionsTitle;
    this.speakerSessionList = speakerSessionList;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ObnoRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.thing_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObnoRelBinding bind(@NonNull View rootView) {
    // id tracks the current lookup across all eighteen searches. For example, if
    // R.id.rtmListRecyclerView is absent, the first eleven lookups pass, the block ends with id
    // set to it, and the seven later ids are never tried.
    int id;
    missingId: {
      // Field names drop the suffixes and prefixes of the layout ids, such as Tv, Ll, RecyclerView
      // and separateLine. A missing cardFullSummary is therefore reported as cardFullSummaryTv,
      // not under the field name.
      id = R.id.cardFullSummaryTv;
      TextView cardFullSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFullSummary == null) {
        break missingId;
      }

      id = R.id.cardSummaryHeaderTv;
      TextView cardSummaryHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardSummaryHeader == null) {
        break missingId;
      }

      id = R.id.cardSummaryLl;
      LinearLayout cardSummaryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardSummaryContainer == null) {
        break missingId;
      }

      id = R.id.detailsLoadingBar;
      ProgressBar detailsLoadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (detailsLoadingBar == null) {
        break missingId;
      }

      id = R.id.detailsMainContainer;
      LinearLayout detailsMainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsMainContainer == null) {
        break missingId;
      }

      id = R.id.extraInfoContainerLayoutLl;
      LinearLayout extraInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.id.extraInfoLayoutTv;
      TextView extraInfoLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.meetingListRecyclerView;
      RecyclerView meetingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (meetingList == null) {
        break missingId;
      }

      id = R.id.meetingsTitle;
      TextView meetingsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetingsTitle == null) {
        break missingId;
      }

      // The scroll view is the root, which ViewBindings.findChildViewById does not search, so it
      // is taken by cast. Because the cast sits after nine successful lookups, a root that is not
      // a NestedScrollView throws ClassCastException only once those nine have passed.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.relationshipListRecyclerView;
      RecyclerView relationshipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (relationshipList == null) {
        break missingId;
      }

      id = R.id.rtmListRecyclerView;
      RecyclerView rtmList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rtmList == null) {
        break missingId;
      }

      id = R.id.separateLineMeetings;
      View meetingsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (meetingsSeparator == null) {
        break missingId;
      }

      id = R.id.separateLineRelationships;
      View relationshipsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (relationshipsSeparator == null) {
        break missingId;
      }

      id = R.id.separateLineRtm;
      View rtmSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rtmSeparator == null) {
        break missingId;
      }

      id = R.id.separateLineSession;
      View sessionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sessionSeparator == null) {
        break missingId;
      }

      id = R.id.separateLineSummary;
      View summarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (summarySeparator == null) {
        break missingId;
      }

      id = R.id.sessionsTitle;
      TextView sessionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sessionsTitle == null) {
        break missingId;
      }

      id = R.id.speakerSessionListRecyclerView;
      RecyclerView speakerSessionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (speakerSessionList == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so the two fields end up referring to one
      // object.
      return new ObnoRelBinding((NestedScrollView) rootView, cardFullSummary,
          cardSummaryHeader, cardSummaryContainer, detailsLoadingBar, detailsMainContainer,
          extraInfoContainer, extraInfoLayout, meetingList, meetingsTitle, contentScrollView,
          relationshipList, rtmList, meetingsSeparator, relationshipsSeparator, rtmSeparator,
          sessionSeparator, summarySeparator, sessionsTitle, speakerSessionList);
    }
    // Reached only through a break; getResourceName gives the failing id's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
