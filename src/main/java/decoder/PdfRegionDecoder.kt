package decoder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder
import java.io.File

/**
 * Tiles of a PDF for SubsamplingScaleImageView: the pages are laid one under another at
 * scale times their PDF size, and each requested region is drawn from the pages it covers.
 * PdfRenderer opens one page at a time, so decoding is serialised.
 */
class PdfRegionDecoder(private val view: View, private val file: File, private val scale: Float) :
    ImageRegionDecoder {

    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var pageWidth = 0
    private var pageHeight = 0
    private var pageCount = 0

    @Throws(Exception::class)
    override fun init(context: Context, uri: Uri): Point {
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val pdf = try {
            PdfRenderer(fd)
        } catch (e: Exception) {
            fd.close()
            throw e
        }
        descriptor = fd
        renderer = pdf
        pageCount = pdf.pageCount
        pdf.openPage(0).use { page ->
            pageWidth = (page.width * scale).toInt()
            pageHeight = (page.height * scale).toInt()
        }
        return Point(pageWidth, pageHeight * pageCount)
    }

    override fun decodeRegion(rect: Rect, sampleSize: Int): Bitmap {
        val width = rect.width() / sampleSize
        val height = rect.height() / sampleSize
        val bitmap = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawColor(Color.WHITE)
        val pdf = renderer ?: return bitmap
        val first = (rect.top / pageHeight).coerceIn(0, pageCount - 1)
        val last = ((rect.bottom - 1) / pageHeight).coerceIn(0, pageCount - 1)
        synchronized(this) {
            for (index in first..last) {
                pdf.openPage(index).use { page ->
                    // Page coordinates -> tile coordinates: scale up, move to the page's place in
                    // the strip, subtract the region origin, then apply the sample size.
                    val matrix = Matrix()
                    matrix.setScale(pageWidth.toFloat() / page.width, pageHeight.toFloat() / page.height)
                    matrix.postTranslate(-rect.left.toFloat(), (index * pageHeight - rect.top).toFloat())
                    matrix.postScale(1f / sampleSize, 1f / sampleSize)
                    page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            }
        }
        return bitmap
    }

    override fun isReady(): Boolean = renderer != null

    override fun recycle() {
        renderer?.close()
        descriptor?.close()
        renderer = null
        descriptor = null
    }
}
