/*
 * Shows one comic's chapter list inside AlvoRiaActivity and lets the reader re-sort it or open a
 * chapter. setupBinding finds the comic id from the host activity, asks AlvoRiaViewModel for the
 * comic and its chapters, then subscribes to both streams. The comic stream fills the header and
 * currentComic, and the chapter stream rebuilds the RecyclerView adapter. Opening a chapter needs
 * a logged-in user and a comic that has already arrived. When the user is logged out,
 * ChapterLoginCallback repeats the same open after login.
 */
package app.alvoria

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ChapterAdapter
import app.ui.binding.FragmentListChapterBinding as ComicChapterBinding
import app.comic.helper.ComicHelper as ComicNavigator
import network.NetworkUtils
import app.state.SortOrderStore
import app.util.AnalyticsTracker
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.information_comic.viewmodel.AlvoRiaViewModel
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter
import androidx.viewbinding.ViewBinding

class ChapterListFragment : BaseFragment() {

    private lateinit var binding: ComicChapterBinding
    private lateinit var viewModel: AlvoRiaViewModel
    /**
     * Stays 0 when the host activity has neither a comic nor a non-zero comicId, and that 0 is
     * still passed to both ViewModel loads.
     */
    private var comicId = 0
    private var adapter: ChapterAdapter? = null
    /**
     * Only the comic observer sets this. Both chapter-open paths read it with !!, so the comic
     * must arrive before any chapter tap.
     */
    private var currentComic: Comic? = null

    override fun createBinding(): ViewBinding = ComicChapterBinding.inflate(layoutInflater)

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as ComicChapterBinding
        viewModel =
            ViewModelProvider(this).get(AlvoRiaViewModel::class.java)
        // A comic already held by the activity wins over its comicId field. For example, a comic
        // with id 42 and comicId 7 gives 42, and no comic with comicId 7 gives 7. The host must be
        // an AlvoRiaActivity, or the cast and the !! below throw.
        val activity = activity as AlvoRiaActivity?
        if (activity!!.comic != null) {
            comicId = activity.comic?.getId()!!
        } else if (activity.comicId != 0) {
            comicId = activity.comicId
        }
        viewModel.loadComic(comicId)
        // The first request is always descending, whatever order SortOrderStore holds. Only the
        // sort buttons change it later.
        viewModel.loadChapters(comicId, "desc")
        // The fragment is the lifecycle owner for both observers, so callbacks only reach it while
        // it is active.
        observeViewModel()
        setupSortButtons()
    }

    fun observeViewModel() {
        viewModel.getComic().observe(this, ChapterObserver { comic ->
            updateChapterTitle(comic)
        })
        viewModel.getChapters()
            .observe(this, ChapterObserver({ chapters ->
                this.setupChapterList(
                    chapters
                )
            }))
    }

    private fun updateChapterTitle(comic: Comic?) {
        currentComic = comic
        binding!!.txtNumber.text = "Cập nhật đến chap " + currentComic!!.chap
    }

    private fun setupChapterList(chapters: List<ComicChapter>) {
        // Each chapter is tagged in place before display, so the adapter sees the detail-row type
        // for every item.
        for (i in chapters.indices) {
            chapters[i].content_type = "comic_issue"
            chapters[i].setTypeChapter(ComicChapter.TypeChapter.CHAPTER_DETAIL)
        }
        // Every emission builds a fresh adapter, so a re-sort replaces the whole list instead of
        // updating rows.
        adapter = ChapterAdapter()

        adapter!!.setChapters(chapters, true)
        // The listener captures this emission's list, so position indexes the same list the
        // adapter was given.
        adapter!!.setOnItemClickListener { view: View, position: Int ->
            this.onChapterClicked(
                chapters,
                view,
                position
            )
        }
        binding!!.rcvChapter.layoutManager = LinearLayoutManager(activity)
        binding!!.rcvChapter.adapter = adapter
    }

    private fun onChapterClicked(chapters: List<ComicChapter>, view: View, position: Int) {
        val activity = activity as BaseActivity?
        if (activity!!.isLoggedIn()) {
            // The analytics event is sent only on the direct, already-logged-in path.
            AnalyticsTracker.getInstance(this.activity)
                .sendEvent("Sách của bạn", "Click Action", "Chọn sách")
            ComicNavigator.openChapter(
                this.activity,
                chapters[position].getId().toString(),
                currentComic!!.getId().toString()
            )
        } else {
            // The callback is registered before the login screen opens, so a successful login
            // opens the chapter that was tapped. A cancelled login does nothing.
            activity.requestLogin(ChapterLoginCallback(this, chapters, position))
            activity.showLoginScreen()
        }
    }

    /**
     * Both buttons share one flow: check the network, recolor, reload with the chosen order, and
     * store that order.
     */
    private fun setupSortButtons() {
        binding!!.btnNewChap.setOnClickListener { view: View ->
            this.sortDescending(
                view
            )
        }
        binding!!.btnOldChap.setOnClickListener { view: View ->
            this.sortAscending(
                view
            )
        }
    }

    private fun sortDescending(view: View) {
        // An offline tap only shows a toast. The button colors, the stored order and the loaded
        // list all stay unchanged.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(
                activity,
                resources.getString(R.string.label_not_connected_network),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The pressed button gets the highlight color and the other gets gray, marking which
            // order is active.
            binding!!.btnNewChap.setTextColor(Color.parseColor("#ee0033"))
            binding!!.btnOldChap.setTextColor(Color.parseColor("#808285"))
            viewModel.loadChapters(comicId, "desc")
            SortOrderStore.saveSortOrder("desc")
        }
    }

    private fun sortAscending(view: View) {
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(
                activity,
                resources.getString(R.string.label_not_connected_network),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            binding!!.btnOldChap.setTextColor(Color.parseColor("#ee0033"))
            binding!!.btnNewChap.setTextColor(Color.parseColor("#808285"))
            viewModel.loadChapters(comicId, "asc")
            SortOrderStore.saveSortOrder("asc")
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer. Two wrappers are equal only when they hold the same
     * function, and hashCode follows the same function.
     */
    internal class ChapterObserver<T>(private val function: (T) -> Unit) : Observer<T> {

        override fun onChanged(value: T) {
            this.function(value)
        }

        override fun equals(other: Any?): Boolean {
            return (other is ChapterObserver<*>
                    ) && this.function == (other as ChapterObserver<*>).function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Keeps the chapter list and tapped index so the open can be replayed after login. It also
     * keeps the fragment, whose activity and currentComic are read at that time.
     */
    internal class ChapterLoginCallback
        (
        private val fragment: ChapterListFragment, private val chapters: List<ComicChapter>,
        private val index: Int
    ) :
        BaseActivity.ActivityCallback {

        // Opens the tapped chapter just like the logged-in path, but without sending the analytics
        // event.
        override fun onLoginSuccess() {
            ComicNavigator.openChapter(
                fragment.activity,
                chapters[index].getId().toString(),
                fragment.currentComic!!.getId().toString()
            )
        }

        override fun onLoginCancel() {
        }
    }
}
