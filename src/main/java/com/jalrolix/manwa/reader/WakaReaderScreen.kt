package com.jalrolix.manwa.reader

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.model.BoughtChapter
import com.jalrolix.manwa.model.BoughtItem
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import com.jalrolix.manwa.`object`.NotifyEvent
import databinding.ComicReaderBinding
import purchase.BoughtView
import purchase.PurchasePresenter
import java.io.Serializable

/**
 * Base of the reader screens. Reads the opening extras ("bundle book intent" = the book,
 * "bundle show trailer", "bundle comic trailer", "bundle chapter need buy"), then runs the hooks
 * bindViews, initData and initView in that order. Purchases and purchase checks go through
 * buyPresenter, whose answers arrive at onBuyChapterSuccess / onBuyComicSuccess,
 * onCheckBoughtChapter and onComicDetail.
 */
abstract class WakaReaderScreen<T : Serializable> : BaseActivity(), BoughtView {

    @get:JvmName("getReaderBinding")
    lateinit var binding: ComicReaderBinding
        private set

    var bookObj: T? = null
    var isTrailer = false
    var trailerComic: Comic? = null
    var chapterNeedBuy: ComicChapter? = null
    var readerDestroyed = false
    var buyPresenter: BuyPresenter? = null

    /** Whether the last purchase asked for was one chapter (else the whole comic). */
    private var buyingChapter = false

    /** Purchase requests of the reader, under the names the reader calls them by. */
    inner class BuyPresenter : PurchasePresenter() {
        fun buyComic(context: android.content.Context?, comic: Comic?, chapter: ComicChapter?) {
            buyingChapter = chapter != null
            buyItem(context, comic, chapter)
        }

        fun checkBoughtChapter(context: android.content.Context?, comicId: Int, chapter: ComicChapter?) {
            checkChapterBought(context, comicId, chapter)
        }

        fun getComicDetail(context: android.content.Context?, comicId: Int) {
            loadComicDetail(context, comicId)
        }
    }

    open fun bindViews() {}

    open fun initView(extra: Bundle?, binding: ViewBinding) {}

    open fun initData() {}

    /** Closes the reader, sliding down. */
    open fun finishReader() {
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    open fun onCheckBoughtChapter(boughtChapter: BoughtChapter, chapterSelect: ComicChapter) {}

    open fun onBuyChapterSuccess(item: BoughtItem?) {}

    open fun onBuyComicSuccess(item: BoughtItem?) {}

    @Suppress("UNCHECKED_CAST")
    override fun onViewBound(savedInstanceState: Bundle?, binding: ViewBinding) {
        this.binding = binding as ComicReaderBinding
        val extra = intent.extras
        if (extra != null) {
            bookObj = extra.getSerializable("bundle book intent") as T?
            isTrailer = extra.getBoolean("bundle show trailer")
            trailerComic = extra.getSerializable("bundle comic trailer") as Comic?
            chapterNeedBuy = extra.getSerializable("bundle chapter need buy") as ComicChapter?
        }
        if (bookObj == null && trailerComic == null) {
            closeOnError()
            return
        }
        buyPresenter = BuyPresenter().also { it.attachView(this) }
        bindViews()
        initData()
        initView(extra, binding)
    }

    // ---- BoughtView: answers of buyPresenter ----

    /** Bought without the success popup: a bought chapter opens at once. */
    override fun onBuyFinished(item: BoughtItem?) {
        if (buyingChapter) onBuyChapterSuccess(item) else onBuyComicSuccess(item)
    }

    /**
     * Bought with the success popup (PopupSuccess): only the balance and chapter list are
     * refreshed here; the chapter opens when the popup is confirmed (BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL).
     */
    override fun onBoughtItem(item: BoughtItem?) {
        onBuyComicSuccess(item)
    }

    override fun onChapterChecked(boughtChapter: BoughtChapter?, chapter: ComicChapter?) {
        if (boughtChapter != null && chapter != null) {
            onCheckBoughtChapter(boughtChapter, chapter)
        }
    }

    override fun showError(requestType: ApiClient.RequestType?) {
        if (requestType == ApiClient.RequestType.SESSSION_TIME_OUT) {
            postEvent(NotifyEvent(NotifyEvent.TypeEvent.SESSIONTIMEOUT))
        }
    }

    override fun onComicDetail(comic: Comic?) {}

    // ---- helpers for the readers ----

    /** The chapter's images could not be listed: tell the user which chapter. */
    fun showDownloadSuccess(chapterTitle: String?, comicTitle: String?) {
        val name = listOf(comicTitle, chapterTitle).filter { !TextUtils.isEmpty(it) }.joinToString(" - ")
        showMessage(if (name.isEmpty()) getString(com.jalrolix.manwa.R.string.label_not_connected) else name)
    }

    /** The book to open is missing: leave the reader. */
    fun closeOnError() {
        finish()
    }

    /** Tablets may turn the reader with the device. */
    fun setupTabletLayout() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /** Name under which a page image of the chapter is stored in the chapter's folder. */
    fun getImageFileName(chapter: ComicChapter, imageName: String): String {
        return chapter.id.toString() + "_" + imageName
    }

    /** Runs the block when the connectivity changes while the reader is shown. */
    fun setNetworkListener(block: () -> Unit) {
        setListener { block() }
    }

    /** Drops what the reader holds when it closes. */
    fun cleanUp() {
        setListener(null)
    }

    override fun onDestroy() {
        readerDestroyed = true
        super.onDestroy()
    }
}
