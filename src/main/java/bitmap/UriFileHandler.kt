package bitmap

import android.net.Uri
import androidx.core.net.toFile
import java.io.File

/**
 * Turns the Uri a picture was written to into the file behind it.
 */
class UriFileHandler {

    /**
     * The file a file: Uri names, such as the output of the picture cropper.
     */
    fun createFile(uri: Uri): File = uri.toFile()
}
