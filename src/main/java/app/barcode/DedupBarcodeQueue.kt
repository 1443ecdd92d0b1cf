/*
 * Wraps a ScanApi so that each barcode is forwarded only once until it is removed. fetchScan
 * records codes in a pending list before looking them up. submitScan records codes in a sent list
 * before submitting them. Repeats of a listed code are dropped.
 */
package app.barcode

import app.results.MessageType

class DedupBarcodeQueue(
    private val barcodeRepository: ScanApi
): ScanStore {
    private val pendingBarcodes = ArrayList<String>()
    private val sentBarcodes = ArrayList<String>()

    override suspend fun fetchScan(code: String?, onError: (MessageType) -> Unit): Pair<String, List<String>>? {
        code?.let {
            // A code that is already pending returns null without a network call. This matches the
            // null returned for a null code.
            return if (pendingBarcodes.contains(it)) {
                null
            } else {
                // The code is recorded before the call, so even a failed lookup blocks repeats
                // until deleteScan removes it.
                pendingBarcodes.add(it)
                barcodeRepository.postScanId(it, onError, false)
            }
        } ?: return null
    }

    override suspend fun submitScan(code: String?, sessionId: String?, scanned: Long?,
                                    onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        code?.let {
            // A duplicate submit is silently skipped, and neither callback fires.
            sentBarcodes.takeIf {
                !sentBarcodes.contains(code)
            }?.apply {
                add(code)
                barcodeRepository.submitScan(code, sessionId, scanned, onSuccess, onError)
            }
        }
    }

    override fun deleteScan(code: String?) {
        code?.takeIf {
            pendingBarcodes.contains(code)
        }?.apply {
            pendingBarcodes.remove(code)
        }
    }

    /**
     * Only the sent list is reset; pending codes stay until deleteScan.
     */
    override fun clearScans() {
        sentBarcodes.clear()
    }

}
