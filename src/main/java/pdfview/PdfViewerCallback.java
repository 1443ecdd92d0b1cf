/*
 * Single-method callback interface that is handed a PdfViewerFragment instance.
 */
package pdfview;

public interface PdfViewerCallback {
    void onAttached(PdfViewerFragment pdfViewerFragment);
}
