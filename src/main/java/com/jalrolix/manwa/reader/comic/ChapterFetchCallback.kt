package com.jalrolix.manwa.reader.comic

import com.jalrolix.manwa.model.ComicChapter
import com.vn.fa.base.model.VegaObject
import request.ApiRequest

/**
 * Result of the one-chapter query around the reading chapter: ascending (isForward) gives the
 * next chapter, descending the previous one. An empty answer means there is none, and the
 * matching nav icon shows its end state.
 */
internal class ChapterFetchCallback(private val isForward: Boolean, private val screen: ComicReaderScreen) :
    ApiRequest.ResultCallback<VegaObject<List<ComicChapter>>> {
    override fun onSuccess(response: VegaObject<List<ComicChapter>>?) {
        if (response == null || response.code != 0) return
        val chapter = response.data?.firstOrNull()
        screen.setNeighbourChapter(isForward, chapter)
    }

    override fun onError(t: Throwable) {}
    override fun onStart() {}
}
