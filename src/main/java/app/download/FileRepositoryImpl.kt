package app.download

import app.files.downloadFile
import java.io.File

/**
 * Downloads files with OkHttp into [cacheDir] (the app's cache directory). A download that fails
 * gives null and leaves no file behind.
 */
class FileRepositoryImpl(private val cacheDir: File) : FileDownloader {

    private suspend fun download(url: String, fileName: String): File? {
        val target = File(cacheDir, fileName)
        if (target.downloadFile(url) && target.isFile) return target
        target.delete()
        return null
    }

    override suspend fun downloadIcsFile(icsUrl: String, fileName: String): File? = download(icsUrl, fileName)

    override suspend fun downloadPdfFile(pdfUrl: String, fileName: String): File? = download(pdfUrl, fileName)
}
