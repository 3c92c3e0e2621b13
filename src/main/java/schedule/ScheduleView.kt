package schedule

import api2.ApiClient
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.DateSchedule
import mvp.BaseView

/** The release-schedule screens as SchedulePresenter reports to them. */
interface ScheduleView : BaseView {

    fun onDatesLoaded(listDate: List<DateSchedule>)

    /** One page of the comics of a date; null when the response had no data. */
    fun onComicsLoaded(listDetailDate: MutableList<Comic>?)

    fun onError(errorType: ApiClient.RequestType)
}
