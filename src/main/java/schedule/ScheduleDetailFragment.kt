/*
 * Shows one paged list of comics for a single schedule date. The date id comes from the fragment
 * arguments, and the presenter loads page by page. Each result advances the page counter, tags the
 * comics for the detail layout and hands them to the adapter. Load-more stops once a page returns
 * fewer than 20 items.
 */
package schedule

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ComicListAdapter
import api2.ApiClient
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.DateSchedule
import recycler.binder.ViewBinderProvider as IViewBinder
import databinding.ScheduleDetailBinding
import widget.OnMoreListener
import androidx.viewbinding.ViewBinding

class ScheduleDetailFragment: BaseFragment(), OnMoreListener, ScheduleView {

    private lateinit var binding: ScheduleDetailBinding
    private lateinit var presenter: SchedulePresenter
    private val adapter = ComicListAdapter()

    private var page = 1
    private var dateId: String? = null

    /**
     * The binding must be cast before setupViews() reads it. The presenter must be attached before
     * loadComics() so the callback has a view to reach.
     */
    override fun initBinding(data: Bundle?, binding: ViewBinding) {
        super.initBinding(data, binding)
        this.binding = binding as ScheduleDetailBinding
        presenter = SchedulePresenter()
        presenter.attachView(this)
        setupViews()
    }

    private fun setupViews() {
        binding.recyclerView.setOnMoreListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        val bundle = arguments
        if (bundle != null) {
            // If this key is absent, dateId stays null and is still passed to the presenter.
            dateId = bundle.getString("bundle id date")
            presenter.loadComics(dateId, page)
        }
    }

    /**
     * This reuses the page value that onComicsLoaded already advanced, so each request asks for
     * the next page.
     */
    override fun onMoreAsked(numberOfItems: Int, numberBeforeMore: Int, currentItemPos: Int) {
        if (numberOfItems > 0) {
            presenter.loadComics(dateId, page)
        }
    }

    override fun onDatesLoaded(listDate: List<DateSchedule>) {
    }

    override fun onComicsLoaded(listDetailDate: MutableList<Comic>?) {
        // The counter advances before the null or empty check, so an empty or null result still
        // moves to the next page number.
        page++

        if (listDetailDate != null && listDetailDate.isNotEmpty()) {
            for (comic in listDetailDate) {
                comic.typeComic = Comic.TypeComic.TYPE_SCHEDULE_DETAIL
            }

            adapter.setItems(listDetailDate as List<IViewBinder>)
            // The adapter is attached to the list only while it holds at most 20 items. Later
            // pages rely on it already being attached.
            if (adapter.count() < 21) {
                binding.recyclerView.adapter = adapter
            }
            // A page shorter than 20 items is treated as the last one, so no further load-more
            // requests follow.
            if (listDetailDate.size < 20) {
                binding.recyclerView.finishLoadMore()
            }
        }
    }

    override fun onError(errorType: ApiClient.RequestType) {
    }

    override fun provideBinding(): ViewBinding {
        return ScheduleDetailBinding.inflate(layoutInflater)
    }
}
