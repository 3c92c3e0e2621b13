package com.jalrolix.manwa.reader.comic

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.model.ImageLink
import java.io.File

/**
 * Download of one reader page: when the file is stored, its bytes go into the page item, the
 * page is redrawn, and the next page of the batch starts; a failed page is skipped.
 */
internal class ImageDownloadCallback(
    private val totalSize: Int,
    private val list: List<ImageLink>,
    private val pos: Int,
    private val screen: ComicReaderScreen,
    private val chapter: ComicChapter,
    private val dirPath: String,
    private val fileName: String
) : OnDownloadListener {
    override fun onDownloadComplete() {
        val file = File(dirPath, fileName)
        if (file.exists()) {
            list[pos].book_path = file.absolutePath
            list[pos].byteImage = file.readBytes()
        }
        screen.onPageDownloaded(list, chapter, pos, totalSize)
    }

    override fun onError(error: Error?) {
        screen.onPageDownloaded(list, chapter, pos, totalSize)
    }
}
