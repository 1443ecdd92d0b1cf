package app.callbacks

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Draws a QR code: [handle] gets the side length in pixels (id) and the text to encode (name),
 * and gives a black-on-white square bitmap, or null without a size or text, or when the text
 * cannot be encoded.
 */
class SettingsRepositoryImpl @JvmOverloads constructor(
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) : IdNameHandler {

    override suspend fun handle(id: Int?, name: String?): Bitmap? = withContext(coroutineContext) {
        val size = id ?: return@withContext null
        if (size <= 0 || name.isNullOrEmpty()) return@withContext null
        val matrix = try {
            QRCodeWriter().encode(name, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            return@withContext null
        }
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val row = y * width
            for (x in 0 until width) {
                pixels[row + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
