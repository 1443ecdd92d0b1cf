/*
 * Opens a link as a file or web address, and saves files.
 */
package app.download

import java.io.File

interface DownloadRepository {

    suspend fun download(url: String, onFileReady: (File) -> Unit, onWebUrlReady: (String) -> Unit)

    suspend fun upload(path: String)
}
