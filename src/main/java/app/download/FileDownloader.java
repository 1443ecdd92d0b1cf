package app.download;

import java.io.File;

import kotlin.coroutines.Continuation;

import app.files.FileDownloadKt;

/**
 * Interface for downloading files.
 */
public interface FileDownloader {

    /**
     * Downloads an ICS file from the given icsUrl.
     *
     * @param icsUrl URL of the ICS file.
     * @param fileName Name for the local file (defaults to a name derived from icsUrl).
     */
    Object downloadIcsFile(String icsUrl, String fileName, Continuation<? super File> $completion);

    /**
     * Downloads a PDF file from the given pdfUrl.
     *
     * @param pdfUrl URL of the PDF file.
     * @param fileName Name for the local file (defaults to a name derived from pdfUrl).
     */
    Object downloadPdfFile(String pdfUrl, String fileName, Continuation<? super File> $completion);

    // Default argument handling
    public static abstract class DefaultImpls {
        /**
         * In the mask, bit value 2 marks the second parameter, fileName, as omitted. For example,
         * mask 2 replaces fileName with a name derived from icsUrl, while mask 0 keeps the passed
         * fileName even if it is null.
         */
        public static Object downloadIcsFile(FileDownloader fileDownloader, String icsUrl, String fileName, Continuation $completion, int mask, Object handler) {
            // A non-null handler means a super call, which this path refuses.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadIcsFile");
            } else {
                if ((mask & 2) != 0) {
                    fileName = FileDownloadKt.icsFileName(new File(icsUrl));
                }
                return fileDownloader.downloadIcsFile(icsUrl, fileName, $completion);
            }
        }

        /**
         * This uses the same mask rule as the ICS case, but the name comes from pdfFileName.
         */
        public static Object downloadPdfFile(FileDownloader fileDownloader, String pdfUrl, String fileName, Continuation $completion, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: downloadPdfFile");
            } else {
                if ((mask & 2) != 0) {
                    fileName = FileDownloadKt.pdfFileName(new File(pdfUrl));
                }
                return fileDownloader.downloadPdfFile(pdfUrl, fileName, $completion);
            }
        }
    }
}
