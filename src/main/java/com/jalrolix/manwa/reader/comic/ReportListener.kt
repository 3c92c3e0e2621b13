package com.jalrolix.manwa.reader.comic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.util.UiUtils
import com.jalrolix.manwa.reader.viewmodel.ComicReaderViewModel

/**
 * Answers of the rating dialog shown after the reading countdown: a high rating or a filled-in
 * feedback form is sent with rateApp and marks the dialog answered (isVisible[0]), so its dismiss
 * does not send the default report.
 */
internal class ReportListener(
    private val screen: ComicReaderScreen,
    private val isVisible: BooleanArray,
    private val dialog: CommentDialog
) : CommentDialog.Listener {
    private val viewModel: ComicReaderViewModel
        get() = ViewModelProvider(screen).get(ComicReaderViewModel::class.java)

    override fun onRatingSelected(rating: Int) {
        isVisible[0] = true
        viewModel.submitComment(rating, "", 0, 1)
        dialog.dismiss()
    }

    override fun onContentTouched(content: View) {}

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onSubmit(rating: Int, content: String, type: Int) {
        if (content.isEmpty()) return
        isVisible[0] = true
        viewModel.submitComment(rating, content, type, 2)
        UiUtils.hideKeyboard(screen, screen.window.decorView)
        dialog.dismiss()
    }
}
