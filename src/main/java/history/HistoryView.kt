/*
 * Callbacks HistoryPresenter uses to deliver a history page, a load error or a failure.
 */
package history

import com.jalrolix.manwa.model.History
import mvp.BaseView

interface HistoryView : BaseView {

    fun showHistory(historyList: List<History>?)

    fun onLoadError(message: String?)

    fun onLoadFailed(message: String?)

}
