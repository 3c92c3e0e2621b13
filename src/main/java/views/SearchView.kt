package views

import api2.ApiClient
import com.jalrolix.manwa.model.Search
import mvp.BaseView

/** The search result screen (app.ui.SearchResultFragment) as SearchPresenter reports to it. */
interface SearchView : BaseView {

    fun onSearchResult(data: Search)

    /** The request for this endpoint failed or was refused. */
    fun onRequestError(error: ApiClient.RequestType)
}
