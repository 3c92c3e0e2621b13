/*
 * Shows a PDF file as a zoomable tiled image. setFile stores the file. loadPdf installs a decoder
 * factory that builds a PdfRegionDecoder over that file and then hands the file's path to
 * setImage. setFile must come first, because loadPdf asserts that file is non-null. Tiles are
 * released when the view leaves the window.
 */
package com.jalrolix.manwa.spoil.pdfview

import android.content.Context
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import decoder.PdfRegionDecoder
import java.io.File

/**
 * Custom image view for pdf using SubsamplingScaleImageView.
 */
class PDFView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs) {

    /**
     * This scale is passed to every PdfRegionDecoder this view creates, and nothing here changes
     * it.
     */
    private var initialScale = 8F

    private var file: File? = null

    init {
        setMinimumTileDpi(120)
        setMinimumScaleType(4)
    }

    /**
     * Returns this so the call can be chained with loadPdf.
     */
    fun setFile(file: File): PDFView {
        this.file = file
        return this
    }

    /**
     * Displays the pdf file in this view.
     */
    fun loadPdf() {
        val uri = ImageSource.uri(file!!.path)
        "show $file${file?.exists()}"
        // The factory is set before setImage so decoding goes through it. It reads file again when
        // it runs, so file must still be set at that point.
        setRegionDecoderFactory {
            return@setRegionDecoderFactory PdfRegionDecoder(
                this@PDFView, file!!, initialScale
            )
        }
        setImage(uri)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycle()
    }
}
