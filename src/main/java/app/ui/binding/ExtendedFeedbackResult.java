/*
 * Binds the extended feedback dialog. inflate builds the dialog_extended_feedback tree, and bind
 * looks up each named child in turn. It fails with a NullPointerException that names the first
 * missing id. The ratingButtons child is not kept as a plain view; it is handed to
 * RatingButtonsBinding2.bind, so its own children are resolved as a nested binding. rootView and
 * backgroundView hold the same LinearLayout. Unlike the other bindings in the package, the class
 * does not implement ViewBinding, so it cannot be passed where that type is required.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for dialog_extended_feedback: the meeting rating dialog with its extended feedback list.
 * backgroundView is the root itself.
 */
public final class ExtendedFeedbackResult {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final RecyclerView feedbackList;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RatingButtonsBinding2 ratingButtons;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleView;

  private ExtendedFeedbackResult(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundView, @NonNull LinearLayout contentView,
      @NonNull TextView descriptionView, @NonNull RecyclerView feedbackList,
      @NonNull LinearLayout headerView, @NonNull ProgressBar loadingView,
      @NonNull RatingButtonsBinding2 ratingButtons, @NonNull Button skipButton,
      @NonNull Button submitButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.contentView = contentView;
    this.descriptionView = descriptionView;
    this.feedbackList = feedbackList;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.ratingButtons = ratingButtons;
    this.skipButton = skipButton;
    this.submitButton = submitButton;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedFeedbackResult inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedFeedbackResult inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_extended_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedFeedbackResult bind(@NonNull View rootView) {
    // The first missing child is reported by its ID.
    int id;
    missingId: {
      // The root itself serves as backgroundView, so it needs no lookup and has no missing-id
      // case. A root that is not a LinearLayout throws ClassCastException here, before any child
      // is checked.
      LinearLayout backgroundView = (LinearLayout) rootView;

      id = R.id.contentView;
      // No cast is written because findChildViewById is generic and the assignment fixes the type.
      // A view of another class at this id throws ClassCastException at this line.
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.feedbackList;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ratingButtons;
      // Fetched as a plain View and handed on; any requirement on its type or children comes from
      // RatingButtonsBinding2.bind.
      View ratingButtons = ViewBindings.findChildViewById(rootView, id);
      if (ratingButtons == null) {
        break missingId;
      }
      // If the nested bind throws, that happens before skipButton, submitButton and titleView are
      // checked.
      RatingButtonsBinding2 ratingButtonsBinding = RatingButtonsBinding2.bind(ratingButtons);

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the argument order must match the private
      // constructor's parameters.
      return new ExtendedFeedbackResult((LinearLayout) rootView, backgroundView, contentView,
          descriptionView, feedbackList, headerView, loadingView, ratingButtonsBinding, skipButton,
          submitButton, titleView);
    }
    // id still holds the lookup that broke out, e.g. R.id.feedbackList when the list is absent, so
    // the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
