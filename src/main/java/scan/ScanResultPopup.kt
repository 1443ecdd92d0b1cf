package scan

import android.view.View
import app.image.ImageLoader
import app.image.ImageScale
import com.zenredor.App
import com.zenredor.data.model.Translation
import databinding.ItemNotificationBinding
import events.grip.ngashow.R

/**
 * Fills a notification row with the result of a badge scan. errorState 0 is a recognised badge,
 * 2 a scan kept for later because the network failed (errorMessage holds its id), and any other
 * value a failed scan. A tap on the row confirms it; without a tap it dismisses itself after
 * DISMISS_DELAY_MS.
 */
class ScanResultPopup(
    private val binding: ItemNotificationBinding,
    private val errorMessage: String?,
    private val errorState: Int,
    private val translation: Translation?,
    private val listener: ScanResultListener
) {

    fun show() {
        val title: String?
        val body: String?
        when (errorState) {
            0 -> {
                title = translation?.mobileBadgeScanToastHeader
                body = translation?.mobileBadgeScanToastBodySuccess
            }
            2 -> {
                title = translation?.mobileBadgeScanToastHeader
                body = translation?.mobileBadgeScanToastBody
            }
            else -> {
                title = translation?.scanErrorHeader
                body = translation?.scanErrorText
            }
        }
        ImageLoader.loadResource(
            binding.itemNotificationIcon,
            if (errorState == 0) R.drawable.ic_session_scan_success else R.drawable.ic_session_scan_failure,
            ImageScale.NONE, false
        )
        App.instance.latoBold?.let { binding.itemNotificationTitleTv.typeface = it }
        App.instance.latoRegular?.let { binding.itemNotificationPressTv.typeface = it }
        binding.itemNotificationTitleTv.text = title
        binding.itemNotificationPressTv.text = body
        // Only a recognised badge leads on to a profile, so only then is the arrow shown.
        binding.arrowIcon.visibility = if (errorState == 0) View.VISIBLE else View.GONE

        val dismiss = Runnable { listener.onDismiss(title) }
        binding.root.setOnClickListener {
            binding.root.removeCallbacks(dismiss)
            listener.onConfirm(errorState)
        }
        binding.root.postDelayed(dismiss, DISMISS_DELAY_MS)
    }

    companion object {
        const val DISMISS_DELAY_MS = 3000L
    }
}
