/*
 * Downloads a URL into the receiver file on the IO dispatcher with OkHttp, timed through Firebase
 * Performance, and returns true only when the call completed, the content type passed the filter
 * and a 2xx body was written to the file. Two helpers derive .ics and .pdf file names, using the
 * current time in milliseconds when the name is blank.
 */
@file:JvmName("FileDownloadKt")

package app.files

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun File.downloadFile(
    url: String,
    acceptedTypes: List<String> = emptyList()
): Boolean = withContext(Dispatchers.IO) {
    // A new client with 35-second connect and read timeouts is built on every call.
    val client = OkHttpClient().newBuilder()
        .connectTimeout(35, TimeUnit.SECONDS)
        .readTimeout(35, TimeUnit.SECONDS)
        .build()

    val request = Request.Builder()
        .url(url)
        .build()

    // Exceptions thrown by execute, such as network failures or timeouts, become a false result
    // instead of propagating.
    val response = runCatching {
        FirebasePerfOkHttpClient.execute(client.newCall(request))
    }.getOrElse { return@withContext false }

    // Each accepted entry must equal a whole header value, so "application/pdf" does not match
    // "application/pdf; charset=binary"; an empty acceptedTypes skips the check.
    val contentType = response.headers("Content-Type")
    if (
        acceptedTypes.isNotEmpty() &&
        acceptedTypes.none { accepted ->
            accepted in contentType
        }
    ) {
        response.close()
        return@withContext false
    }

    // A non-2xx status leaves inputStream null, so success is false.
    val inputStream = response.body.takeIf { response.code in 200..299 }?.byteStream()
    val success = inputStream?.let { input ->
        // A successful response counts as a download only if writing the file succeeds
        runCatching { FileOutputStream(this@downloadFile).use { output -> input.copyTo(output) } }.isSuccess
    } ?: false
    response.close()
    success
}

fun File.icsFileName() = if (name.isBlank()) "${System.currentTimeMillis()}.ics" else name

/**
 * Cuts at the first "=" and then at the first "?", so "doc?x=1" becomes "doc" and then "doc.pdf";
 * a name ending in ".PDF" is kept as it is.
 */
fun File.pdfFileName() = name
    .substringBefore(delimiter = "=")
    .substringBefore(delimiter = "?").let {
        if (it.isBlank()) "${System.currentTimeMillis()}.pdf" else {
            if (it.endsWith(".pdf", true)) it else "$it.pdf"
        }
    }
