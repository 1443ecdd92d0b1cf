package scan

/**
 * Told when a badge scan result row goes away by itself (onDismiss, with the text it showed) or is
 * tapped (onConfirm, with the result state it showed).
 */
interface ScanResultListener {
    fun onDismiss(text: String?)

    fun onConfirm(result: Int)
}
