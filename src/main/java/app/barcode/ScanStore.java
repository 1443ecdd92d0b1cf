package app.barcode;

import java.util.List;

import app.results.MessageType;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * submitScan and fetchScan take a Continuation and return Object. deleteScan and clearScans return
 * nothing and take no callbacks, so they cannot report errors.
 */
public interface ScanStore {
    /**
     * Persist a scan to the backend
     *
     * @param barcode      the value of the barcode
     * @param scannedAt    where the scan was done
     * @param dateScanned  when the scan was done
     * @param success      callback to execute after a successful store
     * @param error        callback to execute if there's a problem
     * @param continuation Kotlin coroutines
     */
    Object submitScan(
            String barcode,
            String scannedAt,
            Long dateScanned,
            Function1<? super String, Unit> success,
            Function1<? super String, Unit> error,
            Continuation continuation
    );


    /**
     * Delete a scan that is in the backend
     *
     * @param scanID the backend id of the scan to delete
     */
    void deleteScan(String scanID);


    /**
     * Clear the stored scans
     */
    void clearScans();

    /**
     * Get scan data for the given scanID
     *
     * @param scanID       the id in the backend
     * @param error        a callback to run in case of error
     * @param continuation Kotlin coroutines
     */
    Object fetchScan(
            String scanID,
            Function1<? super MessageType, Unit> error,
            Continuation<? super Pair<String, List<String>>> continuation
    );

}
