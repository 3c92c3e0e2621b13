package com.jalrolix.manwa.reader.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.r_2
import api.ApiProvider
import api.ApiResponse
import api.Endpoints
import app.model.SpoilerContent

/**
 * Each request reports to its own pair: a value on success, a message on failure.
 */
class ComicReaderViewModel : ViewModel() {
    val detailLiveData = r_2<SpoilerContent>()
    val detailErrorLiveData = r_2<String?>()
    val objectLiveData = r_2<Any?>()
    val objectErrorLiveData = r_2<String?>()
    val intLiveData = r_2<Int?>()
    val errorLiveData = r_2<String?>()
    private val disposables = r8.a_2()

    /**
     * The !! throws before any request if no headers are built. With code 0, a null data is
     * reported as an error. Only a count of exactly 0 reaches intLiveData; any other count
     * publishes nothing.
     */
    fun loadCount() {
        disposables.c(
                ApiProvider.apiService()
                    .checkPopupRate(Endpoints.buildRequestHeaders(Endpoints.getCheckPopupRatePath())!!)
                    .l(m9.a_2.c())
                    .m(object :
                        k9.a_2<ApiResponse<Int?>>() {
                        override fun onSuccess(data: ApiResponse<Int?>) {
                            if (data.code == 0) {
                                if (data.data == null) {
                                    errorLiveData.l(data.message)
                                } else {
                                    if (data.data != null && data.data == 0) {
                                        intLiveData.l(data.data)
                                    }
                                }
                            } else {
                                errorLiveData.l(data.message)
                            }
                        }

                        // throwable.message can be null, so observers may receive a null error.
                        override fun onError(throwable: Throwable) {
                            errorLiveData.l(throwable.message)
                        }
                    }))
    }

    fun loadComic(content: Int) {
        disposables.c(
                ApiProvider.apiService()
                        .getSpoilPost(
                                Endpoints.buildRequestHeaders(Endpoints.getSpoilPostPath())!!,
                                content
                        )
                        .l(m9.a_2.c())
                        .m(object : k9.a_2<ApiResponse<SpoilerContent?>>() {
                            // Code 0 with a null payload is reported as an error, not as success.
                            override fun onSuccess(data: ApiResponse<SpoilerContent?>) {
                                if (data.code == 0) {
                                    if (data.data == null) {
                                        detailErrorLiveData.l(data.message)
                                    } else {
                                        detailLiveData.l(data.data)
                                    }
                                } else {
                                    detailErrorLiveData.l(data.message)
                                }
                            }

                            override fun onError(throwable: Throwable) {
                                detailErrorLiveData.l(throwable.message)
                            }
                        })
        )

    }

    /**
     * Any non-null payload counts as success. A null payload is reported through
     * objectErrorLiveData even when code is 0.
     */
    fun submitComment(rating: Int, content: String, type: Int, feedbackType: Int) {
        disposables.c(ApiProvider.apiService()
                .rateApp(Endpoints.buildRequestHeaders(Endpoints.getSpoilPostPath())!!, rating, content, type, feedbackType)
                .l(m9.a_2.c())
                .m(object : k9.a_2<ApiResponse<Any?>>() {
                    override fun onSuccess(data: ApiResponse<Any?>) {
                        if (data.code == 0) {
                            if (data.data == null) {
                                objectErrorLiveData.l(data.message)
                            } else {
                                objectLiveData.l(data.data)
                            }
                        } else {
                            objectErrorLiveData.l(data.message)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        objectErrorLiveData.l(throwable.message)
                    }
                }))
    }


}
