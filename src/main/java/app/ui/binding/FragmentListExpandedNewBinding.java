/*
 * Binds the expanded list screen. inflate builds fragment_list_expanded_new, and bind resolves its
 * eleven named children one after another, each by id under the ConstraintLayout root. The first
 * child not found ends the lookups, and its resource name is reported in a NullPointerException. A
 * found child of the wrong class throws ClassCastException at its cast. The binding holds each
 * view as a final field, so callers read globalSearchField, recyclerView and the others directly
 * instead of repeating lookups.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import events.grip.ngashow.R;

/**
 * Binding for fragment_list_expanded_new: the search bar, the search and filter row and the
 * list.
 */
public final class FragmentListExpandedNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar attendeeProgressBar;

  @NonNull
  public final TextView cancelSearchButton;

  @NonNull
  public final ImageView clearSearchButton;

  @NonNull
  public final EditText globalSearchField;

  @NonNull
  public final ImageView loadingEdgeImage;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A custom view rather than a platform widget; bind casts to it directly, so the layout must
   * declare this class or a subclass.
   */
  @NonNull
  public final SearchAndFilterView searchAndFilterView;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageView toolbarBackButton;

  /**
   * Private: instances come only from bind, which passes only views it has found.
   */
  private FragmentListExpandedNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar attendeeProgressBar, @NonNull TextView cancelSearchButton,
      @NonNull ImageView clearSearchButton, @NonNull EditText globalSearchField,
      @NonNull ImageView loadingEdgeImage, @NonNull FrameLayout progressBarContainer,
      @NonNull ImageView questionIcon, @NonNull RecyclerView recyclerView,
      @NonNull SearchAndFilterView searchAndFilterView, @NonNull LinearLayout searchContainer,
      @NonNull ImageView toolbarBackButton) {
    // Stores the already-resolved views; no lookup happens here.
    this.rootView = rootView;
    this.attendeeProgressBar = attendeeProgressBar;
    this.cancelSearchButton = cancelSearchButton;
    this.clearSearchButton = clearSearchButton;
    this.globalSearchField = globalSearchField;
    this.loadingEdgeImage = loadingEdgeImage;
    this.progressBarContainer = progressBarContainer;
    this.questionIcon = questionIcon;
    this.recyclerView = recyclerView;
    this.searchAndFilterView = searchAndFilterView;
    this.searchContainer = searchContainer;
    this.toolbarBackButton = toolbarBackButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static FragmentListExpandedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListExpandedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the root gets layout params from
    // the parent while the add itself is done by hand below.
    View root = inflater.inflate(R.layout.fragment_list_expanded_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListExpandedNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      // The lookups follow the alphabetical order of the ids, which decides only which missing
      // view is reported first.
      id = R.id.attendeeProgressBar;
      // The explicit cast fixes the type; a view of another class at this id throws
      // ClassCastException rather than breaking out.
      ProgressBar attendeeProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (attendeeProgressBar == null) {
        break missingId;
      }

      id = R.id.cancelSearchButton;
      TextView cancelSearchButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchButton == null) {
        break missingId;
      }

      id = R.id.clearSearchButton;
      ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.globalSearchField;
      EditText globalSearchField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (globalSearchField == null) {
        break missingId;
      }

      id = R.id.loadingEdgeImage;
      ImageView loadingEdgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingEdgeImage == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      FrameLayout progressBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.questionIcon;
      ImageView questionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchAndFilterView;
      SearchAndFilterView searchAndFilterView =
          (SearchAndFilterView) ViewBindings.findChildViewById(rootView, id);
      if (searchAndFilterView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.toolbarBackButton;
      ImageView toolbarBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast of rootView assumes the layout's
      // root is a ConstraintLayout.
      return new FragmentListExpandedNewBinding((ConstraintLayout) rootView, attendeeProgressBar,
          cancelSearchButton, clearSearchButton, globalSearchField, loadingEdgeImage,
          progressBarContainer, questionIcon, recyclerView, searchAndFilterView, searchContainer,
          toolbarBackButton);
    }
    // getResourceName gives the full name of the failed id, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
