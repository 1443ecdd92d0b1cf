/*
 * Inflates or wraps the filter screen layout and exposes its seven children as typed, non-null
 * fields, with the LinearLayout root returned by getRoot. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws, naming the first absent ID, so callers never hold a partly filled
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

/**
 * Binding for fragment_list_filter, the filter screen of an expanded list.
 */
public final class FragmentListFilterBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object, not a copy or
   * a new lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView clearFiltersButton;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showResultsButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that bind is the only way to build an instance, which is what makes the NonNull
   * marks on every field hold: bind reaches this only after all seven lookups returned a view.
   */
  private FragmentListFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView clearFiltersButton, @NonNull RecyclerView filtersRecyclerView,
      @NonNull LinearLayout header, @NonNull ScrollView scrollView,
      @NonNull TextView showResultsButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearFiltersButton = clearFiltersButton;
    this.filtersRecyclerView = filtersRecyclerView;
    this.header = header;
    this.scrollView = scrollView;
    this.showResultsButton = showResultsButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a given parent only supplies layout params for the root,
    // and attaching is done by hand below. With attachToParent true the parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearFiltersButton;
      TextView clearFiltersButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.showResultsButton;
      TextView showResultsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentListFilterBinding((LinearLayout) rootView, backButton, clearFiltersButton,
          filtersRecyclerView, header, scrollView, showResultsButton, titleText);
    }
    // Example: if header and titleText are both absent, the break after the header lookup leaves
    // id at R.id.header, so only header is named. getResourceName yields the package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
