/*
 * Downloads a PDF over HTTP into the cache directory and publishes its local file URI through
 * LiveData. downloadPdf enqueues an OkHttp call wrapped by FirebasePerfOkHttpClient. The response
 * body is streamed into a fixed file name under cacheDir, and the URI is posted to the main thread
 * only after the copy completes. A loading flag drops repeat calls while a download is in flight
 * and is cleared through a main-thread post on failure, error status, copy error or success. Call
 * setCacheDir, and setPdfUrl if needed, before downloadPdf.
 */
package com.jalrolix.manwa.spoil.sample

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfViewModel : ViewModel() {
    /**
     * This is the source used until setPdfUrl replaces it, and it must be non-null by the time
     * downloadPdf runs.
     */
    private var pdfUrl: String? =
        "https://static.comics.example/comic-issue/0/0/1/46155_2.pdf?v=2"
    private val uriLiveData = MutableLiveData<Uri>()
    private var cacheDir: File? = null
    /**
     * The callback thread never writes this flag directly; each reset is posted to the main
     * looper.
     */
    private var loading = false

    fun getCacheDir(): File? {
        return cacheDir
    }

    fun getUriLiveData(): LiveData<Uri> {
        return uriLiveData
    }

    /** The reader's name for getUriLiveData. */
    fun getPdfUri(): LiveData<Uri> = uriLiveData

    fun setPdfUrl(pdfUrl: String?) {
        this.pdfUrl = pdfUrl
    }

    fun setCacheDir(cacheDir: File?) {
        this.cacheDir = cacheDir
    }

    fun downloadPdf() {
        if (loading) return
        loading = true
        val client: OkHttpClient = OkHttpClient.Builder().build()
        val request: Request = Request.Builder()
            .url(pdfUrl!!)
            .build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post { loading = false }
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    Handler(Looper.getMainLooper()).post { loading = false }
                    return
                }
                // Every download writes the same file name, so a later download overwrites the
                // earlier PDF.
                val pdfFile = File(cacheDir, "mypdf.pdf")
                "onResponse${pdfFile.path}${pdfFile.exists()}"
                try {
                    val body = response.body!!
                    BufferedInputStream(body.byteStream()).use { inputStream ->
                        FileOutputStream(pdfFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                            outputStream.flush()
                        }
                    }
                } catch (e: Exception) {
                    Handler(Looper.getMainLooper()).post { loading = false }
                    // The exception is rethrown after loading is reset, so no URI is published for
                    // a partly written file.
                    throw e
                } finally {
                    // Closing the response in finally releases the connection whether the copy
                    // succeeded or failed.
                    response.close()
                }
                // LiveData.value may only be set on the main thread, so the result is posted there
                // instead of being assigned on the callback thread.
                Handler(Looper.getMainLooper()).post {
                    "Handler${pdfFile.path}${pdfFile.exists()}"
                    uriLiveData.value = Uri.fromFile(pdfFile)
                    loading = false
                }
            }
        })
    }
}
