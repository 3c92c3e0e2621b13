/*
 * Hosts a PDFView that shows the file PdfViewModel downloads. The activity gives the view model
 * the app cache directory and loads each URI it publishes into the view. It starts a download only
 * when no URI is held yet, so a recreated activity reuses the file the retained view model already
 * has.
 */
package com.jalrolix.manwa.spoil.sample

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import com.jalrolix.manwa.R
import com.jalrolix.manwa.spoil.pdfview.PDFView

class SampleActivity : AppCompatActivity() {

    private lateinit var pdfViewModel: PdfViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)
        pdfViewModel = ViewModelProvider(this)[PdfViewModel::class.java]
        pdfViewModel.setCacheDir(applicationContext.cacheDir)
        pdfViewModel.getUriLiveData().observe(this) { uri ->
            val pdfView: PDFView = findViewById(R.id.activity_main_pdf_view)
            pdfView.setFile(uri.toFile()).loadPdf()
        }
        if (pdfViewModel.getUriLiveData().value == null) pdfViewModel.downloadPdf()
    }
}
