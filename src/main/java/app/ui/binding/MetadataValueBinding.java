/*
 * Wraps a layout whose root is itself a single TextView, so the root and the text field are the
 * same object and no child lookup is needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import events.grip.ngashow.R;

public final class MetadataValueBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private MetadataValueBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_metadata_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataValueBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null would pass both casts and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new MetadataValueBinding((TextView) rootView, text);
  }
}
