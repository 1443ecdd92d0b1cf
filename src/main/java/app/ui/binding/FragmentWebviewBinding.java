/*
 * Inflates or wraps fragment_webview, whose root is a ConstraintLayout, and exposes nine views.
 * These are toolbar parts, two LinearLayout controls, a ProgressBar, a WebView and a PDFView from
 * the barteksc pdfviewer library. inflate passes the new tree to bind, which finds every child in
 * a fixed order and builds the binding only when all nine exist. Both the WebView and the PDFView
 * are required, so a layout lacking either one makes bind throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import events.grip.ngashow.R;

public final class FragmentWebviewBinding {
  private final ConstraintLayout rootView;

  /**
   * backArrow and btnClose are LinearLayouts, distinct from the toolbarBackArrow and
   * toolbarCloseButton ImageViews, and each pair is looked up by its own id.
   */
  public final LinearLayout backArrow;

  public final LinearLayout btnClose;

  /**
   * com.github.barteksc.pdfviewer.PDFView; bind requires it just as it requires webView.
   */
  public final PDFView pdfView;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final ImageView toolbarBackArrow;

  public final ImageView toolbarCloseButton;

  public final TextView toolbarTitle;

  public final WebView webView;

  private FragmentWebviewBinding(ConstraintLayout rootView,
      LinearLayout backArrow, LinearLayout btnClose, PDFView pdfView,
      ProgressBar progressBar, Toolbar toolbar,
      ImageView toolbarBackArrow, ImageView toolbarCloseButton,
      TextView toolbarTitle, WebView webView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnClose = btnClose;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarCloseButton = toolbarCloseButton;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here and the layout root is returned. attachToParent true
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebviewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backArrow;
      // The first lookup; it yields null when rootView is not a ViewGroup, so a non-container root
      // fails here with backArrow named.
      LinearLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // These ids are camelCase, unlike the snake_case toolbar ids in FragmentLannelioBinding, so
      // the two layouts' toolbars cannot share one id set.
      id = R.id.toolbarBackArrow;
      ImageView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbarCloseButton;
      ImageView toolbarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine lookups succeed.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, backArrow, btnClose, pdfView,
          progressBar, toolbar, toolbarBackArrow, toolbarCloseButton, toolbarTitle, webView);
    }
    // The reported name is the last id assigned. For example, if everything but webView is found,
    // the message names R.id.webView, because that check runs last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
