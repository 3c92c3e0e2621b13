/*
 * Shows one comic's chapter list and lets the user switch between newest-first and oldest-first
 * order. It takes the comic id from the hosting AlvoRiaActivity and asks a fragment-scoped
 * AlvoRiaViewModel for the comic and its chapters. It then reacts to the LiveData those loads
 * fill. Each chapter emission builds a new adapter, so a sort switch replaces the whole list.
 * Tapping a chapter opens it through ComicHelper, first sending the user through login if needed,
 * and each sort choice is also written to ReaderSettings.
 */
package app.comicdetail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.comic.adapter.ComicListAdapter
import app.comic.helper.ComicHelper
import network.NetworkUtils
import app.settings2.ReaderSettings
import app.ui.binding.FragmentListChapterBinding
import app.util.AnalyticsTracker
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseActivity
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.information_comic.viewmodel.AlvoRiaViewModel
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicChapter

class ChapterListFragment : BaseFragment() {
    /**
     * Stays 0 when the activity has neither a current comic nor a nonzero comicId, and both loads
     * then run with 0.
     */
    private var comicId: Int = 0
    private var viewModel: AlvoRiaViewModel? = null
    private var comic: Comic? = null
    private var chapterAdapter: ComicListAdapter? = null
    private lateinit var binding: FragmentListChapterBinding

    override fun provideBinding(): ViewBinding = FragmentListChapterBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as FragmentListChapterBinding
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so its LiveData is not
        // shared with other fragments of the same activity.
        viewModel = ViewModelProvider(this).get(AlvoRiaViewModel::class.java)
        // The currentComic id takes priority over the activity's comicId; any other host activity
        // makes this cast throw.
        val activity = activity as AlvoRiaActivity?
        if (activity!!.currentComic != null) {
            val comic = activity.currentComic
            comicId = comic?.id!!
        } else if (activity.comicId != 0) {
            comicId = activity.comicId
        }
        // The first load is always descending, whatever sort ReaderSettings holds; the button
        // colors are not set here.
        viewModel!!.loadComic(comicId)
        viewModel!!.loadChapters(comicId, "desc")
        // Observers are attached after the loads start, which still works because LiveData hands
        // its latest value to a new observer.
        observeData()
        bindButtons()
    }

    private fun bindButtons() {
        binding!!.btnNewChap.setOnClickListener { v -> onSortDescClicked(v) }
        binding!!.btnOldChap.setOnClickListener { v -> onSortAscClicked(v) }
    }

    private fun onSortDescClicked(v: View) {
        // While offline, only a toast is shown; the colors, the list and the stored sort stay as
        // they were.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, resources.getString(R.string.label_not_connected_network)
                    , Toast.LENGTH_SHORT).show()
            return
        } else {
            // The pressed button gets "#ee0033" and the other gets "#808285", so the colors always
            // mark the active order.
            binding!!.btnNewChap.setTextColor(Color.parseColor("#ee0033"))
            binding!!.btnOldChap.setTextColor(Color.parseColor("#808285"))
            viewModel!!.loadChapters(comicId, "desc")
            ReaderSettings.setChapterSort("desc")
        }
    }

    /**
     * Mirror of onSortDescClicked with the button roles and the "asc" key swapped.
     */
    private fun onSortAscClicked(v: View) {
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, resources.getString(R.string.label_not_connected_network)
                    , Toast.LENGTH_SHORT).show()
            return
        } else {
            binding!!.btnOldChap.setTextColor(Color.parseColor("#ee0033"))
            binding!!.btnNewChap.setTextColor(Color.parseColor("#808285"))
            viewModel!!.loadChapters(comicId, "asc")
            ReaderSettings.setChapterSort("asc")
        }
    }

    fun observeData() {
        // Using the fragment as lifecycle owner stops delivery once it is destroyed; a null comic
        // here would throw at the !!.
        viewModel!!.getComic().observe(this, Observer { comic: Comic? ->
            this.comic = comic
            binding.txtNumber.text = "Cập nhật đến chap " + this.comic!!.chap
        })

        viewModel!!.getChapters().observe(this, Observer { listIndex ->
            val size = listIndex.size
            // Every chapter is tagged with a content type and a chapter-detail type before the
            // list reaches the adapter.
            for (i in 0 until size) {
                listIndex[i].setContent_type("comic_issue")
                listIndex[i].setTypeChapter(ComicChapter.TypeChapter.CHAPTER_DETAIL)
            }
            // A new adapter and layout manager are made on each emission, so the previous list and
            // its scroll position are dropped.
            chapterAdapter = ComicListAdapter()
            chapterAdapter!!.addItems(listIndex, true)
            // The handler captures this emission's list, so pos indexes the rows actually shown.
            chapterAdapter!!.setOnItemClickListener { v, pos ->
                onChapterClicked(listIndex, v, pos)
            }

            binding.rcvChapter.layoutManager = LinearLayoutManager(activity)
            binding.rcvChapter.adapter = chapterAdapter
        })
    }

    // Opening a chapter needs a logged-in user; otherwise it is opened after a successful login.
    private fun onChapterClicked(listIndex: List<ComicChapter>, view: View, pos: Int) {
        if ((activity as BaseActivity).isLoggedIn()) {
            AnalyticsTracker.getInstance(activity).sendEvent("Sách của bạn", "Click Action", "Chọn sách")
            // Chapter id comes first and comic id second, both as strings; comic must already have
            // arrived from getComic or the !! throws.
            ComicHelper.openComicFromNotification(activity, listIndex[pos].id.toString() + ""
                    , comic!!.id.toString() + "")
            return
        } else {
            (activity as BaseActivity).addLoginCallback(object : BaseActivity.LoginCallback {
                override fun onLoginSuccess() {
                    ComicHelper.openComicFromNotification(activity, listIndex[pos].id.toString() + ""
                            , comic!!.id.toString() + "")
                }

                override fun onLoginFailed() {
                }
            })
            (activity as BaseActivity).showLoginScreen()
            return
        }
    }
}
