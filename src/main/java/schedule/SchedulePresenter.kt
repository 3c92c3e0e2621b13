/*
 * Fetches the schedule's release dates and, for one date and page at a time, that date's comics,
 * then reports each outcome to the attached ScheduleView. Both requests come from
 * ApiClient.obtain, get a Gson TypeToken for the VegaObject envelope and are started with load.
 * Success and failure arrive through callbacks, and while no view is attached the result is
 * dropped. loadComics takes an id of the kind that loadDates returns in each DateSchedule.
 */
package schedule

import api2.ApiClient
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.DateSchedule
import com.vn.fa.base.model.VegaObject
import mvp.BasePresenter
import net.rentarex.BaseRequest

/**
 * Loads the release dates (getDateSchedule) and, page by page, the comics of one date
 * (getPublishSchedule: id, page_no, page_size 20 as headers), as GroupScheduleViewHolder does.
 */
class SchedulePresenter : BasePresenter<ScheduleView>() {

    /**
     * Subclassed so that the generic list type survives erasure and Gson can parse the data list.
     */
    private class DateListToken : TypeToken<VegaObject<List<DateSchedule>>>()

    private class ComicListToken : TypeToken<VegaObject<MutableList<Comic>>>()

    fun loadDates() {
        /**
         * obtain is asserted non-null with !!, so a missing client throws here instead of reaching
         * onError.
         */
        ApiClient.obtain()!!
            .buildRequest(ApiClient.RequestType.GET_DATESCHEDULE)
            .setResponseType(DateListToken().type)
            .appendCallback(object : BaseRequest.Callback<VegaObject<List<DateSchedule>>> {
                override fun onStart() {
                }

                override fun onSuccess(result: VegaObject<List<DateSchedule>>?) {
                    // Only code 0 with dates counts; the screens expect a non-empty list.
                    val dates = result?.data
                    if (result != null && result.code == 0 && dates != null && dates.isNotEmpty()) {
                        view?.onDatesLoaded(dates)
                    } else {
                        view?.onError(ApiClient.RequestType.GET_DATESCHEDULE)
                    }
                }

                override fun onError(error: Throwable) {
                    // Transport failures and rejected responses reach the same onError with the
                    // request type, so the view cannot tell them apart.
                    view?.onError(ApiClient.RequestType.GET_DATESCHEDULE)
                }
            }).load()
    }

    fun loadComics(dateId: String?, page: Int) {
        val header = LinkedHashMap<String, String>()
        // A null dateId is sent as an empty id, and page goes out unchanged as page_no with a
        // fixed page size of 20.
        header["id"] = dateId ?: ""
        header["page_no"] = page.toString()
        header["page_size"] = "20"
        ApiClient.obtain()!!
            .buildRequest(ApiClient.RequestType.GET_PUBLISHSCHEDULE)
            .setHeaders(header)
            .setResponseType(ComicListToken().type)
            .appendCallback(object : BaseRequest.Callback<VegaObject<MutableList<Comic>>> {
                override fun onStart() {
                }

                override fun onSuccess(result: VegaObject<MutableList<Comic>>?) {
                    // Unlike loadDates, code 0 alone is enough here, so a null or empty data list
                    // still reaches onComicsLoaded.
                    if (result != null && result.code == 0) {
                        view?.onComicsLoaded(result.data)
                    } else {
                        view?.onError(ApiClient.RequestType.GET_PUBLISHSCHEDULE)
                    }
                }

                override fun onError(error: Throwable) {
                    view?.onError(ApiClient.RequestType.GET_PUBLISHSCHEDULE)
                }
            }).load()
    }
}
