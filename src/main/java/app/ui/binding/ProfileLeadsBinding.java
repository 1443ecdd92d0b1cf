/*
 * Gives typed access to the views of the profile_leads_fragment layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes it to bind, which finds nine child views by
 * id, among them a send button, a note input, a rating bar and a list, and returns them in one
 * immutable instance. bind stops at the first id it cannot find and throws NullPointerException
 * with that id's resource name. Because of this, no partly filled instance is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class ProfileLeadsBinding {
  /**
   * The private top view returned by getRoot; it is a NestedScrollView because bind casts the
   * given root to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton buttonSend;

  @NonNull
  public final AppCompatEditText inputNote;

  @NonNull
  public final AppCompatTextView labelScore;

  @NonNull
  public final AppCompatTextView labelTitle;

  /**
   * Looked up under the id leadsContainerCl, which differs from the field name, so a rename must
   * touch both.
   */
  @NonNull
  public final ConstraintLayout leadsContainer;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Typed as a plain View, so any view type carrying this id matches.
   */
  @NonNull
  public final View ratingLineSeparator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView scoreInfo;

  private ProfileLeadsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonSend, @NonNull AppCompatEditText inputNote,
      @NonNull AppCompatTextView labelScore, @NonNull AppCompatTextView labelTitle,
      @NonNull ConstraintLayout leadsContainer, @NonNull AppCompatRatingBar ratingBar,
      @NonNull View ratingLineSeparator, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView scoreInfo) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.inputNote = inputNote;
    this.labelScore = labelScore;
    this.labelTitle = labelTitle;
    this.leadsContainer = leadsContainer;
    this.ratingBar = ratingBar;
    this.ratingLineSeparator = ratingLineSeparator;
    this.recyclerView = recyclerView;
    this.scoreInfo = scoreInfo;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLeadsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the missing one; if
    // inputNote and scoreInfo are both absent, inputNote is checked first and reported, and
    // scoreInfo is never looked up.
    int id;
    missingId: {
      id = R.id.buttonSend;
      AppCompatButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.inputNote;
      AppCompatEditText inputNote = ViewBindings.findChildViewById(rootView, id);
      if (inputNote == null) {
        break missingId;
      }

      id = R.id.labelScore;
      AppCompatTextView labelScore = ViewBindings.findChildViewById(rootView, id);
      if (labelScore == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.leadsContainerCl;
      ConstraintLayout leadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (leadsContainer == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingLineSeparator;
      View ratingLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ratingLineSeparator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scoreInfo;
      AppCompatTextView scoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (scoreInfo == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups succeed, so a root of another type fails with
      // ClassCastException rather than the missing-id message.
      return new ProfileLeadsBinding((NestedScrollView) rootView, buttonSend, inputNote, labelScore,
          labelTitle, leadsContainer, ratingBar, ratingLineSeparator, recyclerView, scoreInfo);
    }
    // getResourceName gives the package:type/entry form, so the message ends with something like
    // id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.profile_leads_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
