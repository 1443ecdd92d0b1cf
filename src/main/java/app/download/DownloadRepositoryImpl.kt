package app.download

import android.net.Uri
import app.files.pdfFileName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Opens links for the web view screen: a PDF is downloaded (through [fileDownloader]) and handed
 * over as a file to show, any other link as the address to load. [upload] saves a shown file into
 * [downloadDir], the device's Download folder.
 */
class DownloadRepositoryImpl @JvmOverloads constructor(
    private val downloadDir: File,
    private val fileDownloader: FileDownloader,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO
) : DownloadRepository {

    /**
     * A link whose path ends in ".pdf" is downloaded and goes to onFileReady; when the download
     * fails, or for any other link, the address goes to onWebUrlReady.
     */
    override suspend fun download(url: String, onFileReady: (File) -> Unit, onWebUrlReady: (String) -> Unit) {
        val path = Uri.parse(url).path ?: ""
        if (!path.endsWith(".pdf", ignoreCase = true)) {
            onWebUrlReady(url)
            return
        }
        val file = fileDownloader.downloadPdfFile(url, File(path).pdfFileName())
        if (file != null) onFileReady(file) else onWebUrlReady(url)
    }

    /** Copies the file at [path] into the Download folder, replacing a file of the same name. */
    override suspend fun upload(path: String) {
        withContext(ioCoroutineContext) {
            val source = File(path)
            if (!source.isFile) return@withContext
            downloadDir.mkdirs()
            source.copyTo(File(downloadDir, source.name), overwrite = true)
        }
    }
}
