/*
 * Binds an already inflated view tree with a LinearLayout root to fields for its seven text views
 * and six separator views. Only bind is offered, so the tree must be inflated elsewhere and passed
 * in. bind resolves thirteen children in field order and either returns a binding with every field
 * set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import events.grip.ngashow.R;

public final class MoreSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView calendarSync;

  @NonNull
  public final TextView feedback;

  /**
   * Not a child: bind assigns the root itself here, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Looked up under the id fragmentMoreGeneralTv, which does not match the field name.
   */
  @NonNull
  public final TextView moreGeneralText;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * Separators are plain Views, so their class in the layout can be anything; only their presence
   * is checked.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final View separator5;

  @NonNull
  public final View separator6;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView usagePolicy;

  /**
   * Takes rootView and container as separate parameters even though bind passes the same object
   * for both.
   */
  private MoreSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutUs,
      @NonNull TextView calendarSync, @NonNull TextView feedback, @NonNull LinearLayout container,
      @NonNull TextView moreGeneralText, @NonNull TextView privacyPolicy,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull View separator4, @NonNull View separator5, @NonNull View separator6,
      @NonNull TextView signOut, @NonNull TextView usagePolicy) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.calendarSync = calendarSync;
    this.feedback = feedback;
    this.container = container;
    this.moreGeneralText = moreGeneralText;
    this.privacyPolicy = privacyPolicy;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.signOut = signOut;
    this.usagePolicy = usagePolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate overload exists, so this is the sole entry point; rootView must already contain all
   * thirteen ids.
   */
  @NonNull
  public static MoreSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aboutUs;
      TextView aboutUs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.calendarSync;
      TextView calendarSync = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarSync == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // Does no search and never breaks out of the block, though the cast throws if the root is
      // not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fragmentMoreGeneralTv;
      TextView moreGeneralText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreGeneralText == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // Example: a layout with only five separators reaches separator6, finds null, leaves id at
      // R.id.separator6 and throws with that id's name.
      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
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

      id = R.id.signOut;
      TextView signOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.usagePolicy;
      TextView usagePolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usagePolicy == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument, giving the same object as
      // container.
      return new MoreSettingsBinding((LinearLayout) rootView, aboutUs, calendarSync, feedback,
          container, moreGeneralText, privacyPolicy, separator1, separator2, separator3, separator4,
          separator5, separator6, signOut, usagePolicy);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
