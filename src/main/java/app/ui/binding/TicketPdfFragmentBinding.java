/*
 * Gives typed access to the ticket PDF screen: a PDFView, a ProgressBar and a toolbar that is
 * bound through ToolbarArrowBinding. inflate builds the layout and passes its root to bind. bind
 * finds the three children by id and then binds the toolbar's own views before returning the
 * holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import events.grip.ngashow.R;

public final class TicketPdfFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar ticketPdfProgress;

  /**
   * A nested holder rather than a view; its root is the view found under the toolbar id.
   */
  @NonNull
  public final ToolbarArrowBinding toolbar;

  private TicketPdfFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PDFView pdfView,
      @NonNull ProgressBar ticketPdfProgress, @NonNull ToolbarArrowBinding toolbar) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.ticketPdfProgress = ticketPdfProgress;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketPdfFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pdf_view;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.ticketPdfProgress;
      ProgressBar ticketPdfProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ticketPdfProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the toolbar view has been found, so the nested bind is never given
      // null. Any exception it throws passes straight out of this method.
      ToolbarArrowBinding binding_toolbar = ToolbarArrowBinding.bind(toolbar);

      return new TicketPdfFragmentBinding((ConstraintLayout) rootView, pdfView, ticketPdfProgress,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.ticket_pdf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
