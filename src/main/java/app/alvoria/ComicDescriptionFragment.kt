/*
 * Shows a comic's description, author and publisher, plus a two-column grid of related comics,
 * inside AlvoRiaActivity. setupBinding finds the comic id from the host activity, requests the
 * comic and its group from AlvoRiaViewModel, and then observes both. The comic stream fills the
 * text fields and decides whether the expand button appears. The group stream builds the related
 * grid. The expanded flag tracks the toggle state between taps.
 */
package app.alvoria

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ChapterAdapter
import app.baseadapter.ComicListAdapterBase
import app.ui.binding.FragmentInformationBookBinding as ComicDetailBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.information_comic.viewmodel.AlvoRiaViewModel
import com.jalrolix.manwa.model.Comic
import com.jalrolix.manwa.model.ComicGroup
import androidx.viewbinding.ViewBinding

class ComicDescriptionFragment : BaseFragment() {

    private lateinit var binding: ComicDetailBinding
    private lateinit var viewModel: AlvoRiaViewModel
    /**
     * Stays 0 when the activity has neither a comic nor a non-zero comicId; that 0 still reaches
     * both loads.
     */
    private var comicId = 0
    /**
     * False means the description is collapsed. Each tap of the view-more button flips it.
     */
    private var expanded = false

    override fun createBinding(): ViewBinding = ComicDetailBinding.inflate(layoutInflater)


    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as ComicDetailBinding
        viewModel = ViewModelProvider(this).get(AlvoRiaViewModel::class.java)

        // A comic held by the activity takes precedence over its comicId field. The cast and !!
        // require an attached AlvoRiaActivity.
        val activity = activity as AlvoRiaActivity?

        if (activity!!.comic != null) {
            comicId = activity.comic?.getId()!!
        } else if (activity.comicId != 0) {
            comicId = activity.comicId
        }
        viewModel.loadComic(comicId)
        viewModel.loadComicGroup(comicId)
        observeViewModel()
        setupClickListeners()
    }

    fun observeViewModel() {
        viewModel.getComic().observe(this, DescriptionObserver<Comic> { comic ->
            updateComicDetails(comic)
        })
        // getComicGroup may return null, and in that case the related list is never observed.
        viewModel.getComicGroup()
            ?.observe(this, DescriptionObserver<ComicGroup> { comicGroup ->
                updateRelatedComics(comicGroup)
            })
    }

    private fun updateComicDetails(comic: Comic) {
        // The description is parsed as HTML, so markup in it is rendered as styled text, not shown
        // literally.
        binding!!.txtDescription.text = Html.fromHtml(comic.description)
        // The button appears only above 6 lines. For example, 8 lines shows it, while exactly 6
        // hides it.
        if (binding!!.txtDescription.lineCount > 6) {
            binding!!.btnViewMore.visibility = View.VISIBLE
        } else {
            binding!!.btnViewMore.visibility = View.GONE
        }
        binding!!.txtAuthor.text = comic.author

        binding!!.txtPublish.text = comic.nxb
    }

    private fun updateRelatedComics(comicGroup: ComicGroup) {
        setupRelatedList(comicGroup.getList())
    }

    private fun setupClickListeners() {
        binding!!.btnViewMore.setOnClickListener { view: View ->
            this.toggleDescription(
                view
            )
        }
    }

    private fun toggleDescription(view: View) {
        if (!expanded) {
            // Expanding pins both the max and the fixed line count to the current lineCount. For
            // example, an 8-line text shows all 8 lines.
            binding!!.txtDescription.setMaxLines(binding!!.txtDescription.lineCount)
            binding!!.txtDescription.setLines(binding!!.txtDescription.lineCount)
            binding!!.btnViewMore.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_up))
            expanded = true
        } else {
            // Collapsing fixes the view at exactly 5 lines, even for a text that was shorter.
            binding!!.txtDescription.setMaxLines(5)
            binding!!.txtDescription.setLines(5)
            binding!!.btnViewMore.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_more))
            expanded = false
        }
    }

    private fun setupRelatedList(list: List<Comic>?) {
        // A null list skips tagging but is still handed to setItems below.
        if (list != null) {
            for (comic in list) {
                comic.setTypeComic(Comic.TypeComic.COMIC_RELATE_DETAIL)
            }
        }

        // A fresh adapter is built on each group emission and used through its
        // ComicListAdapterBase type.
        val adapter: ComicListAdapterBase = ChapterAdapter()
        adapter.setItems(list)

        val gridLayoutManager = GridLayoutManager(activity, 2)
        binding!!.rvListRelate.layoutManager = gridLayoutManager
        binding!!.rvListRelate.adapter = adapter
    }

    /**
     * Lambda-backed Observer whose equality and hash both depend only on the wrapped function.
     */
    internal class DescriptionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

        override fun onChanged(value: T) {
            this.function(value)
        }

        override fun equals(other: Any?): Boolean {
            return (other is ComicDescriptionFragment.DescriptionObserver<*>
                    ) && this.function == (other as ComicDescriptionFragment.DescriptionObserver<*>).function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
