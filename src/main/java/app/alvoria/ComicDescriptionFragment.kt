package app.alvoria

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ChapterAdapter
import app.baseadapter.ComicListAdapterBase
import app.bindings.ComicDetailBinding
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
    private var comicId = 0
    private var expanded = false

    override fun createBinding(): ViewBinding = ComicDetailBinding.inflate(layoutInflater)


    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        this.binding = binding as ComicDetailBinding
        viewModel = ViewModelProvider(this).get(AlvoRiaViewModel::class.java)

        // The id of the activity's comic object takes precedence. If there is no comic object, a
        // non-zero getComicId is used. If neither gives an id, comicId stays 0 and both loads
        // below use 0.
        val activity = activity as AlvoRiaActivity?

        if (activity!!.getComic() != null) {
            comicId = activity.getComic()?.getId()!!
        } else if (activity.getComicId() != 0) {
            comicId = activity.getComicId()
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
        // getComicGroup may return null. In that case no related-comics observer is registered.
        viewModel.getComicGroup()
            ?.observe(this, DescriptionObserver<ComicGroup> { comicGroup ->
                updateRelatedComics(comicGroup)
            })
    }

    private fun updateComicDetails(comic: Comic) {
        binding!!.description.text = Html.fromHtml(comic.description)
        // The expand button appears only when the description is longer than 6 lines.
        if (binding!!.description.lineCount > 6) {
            binding!!.expandButton.visibility = View.VISIBLE
        } else {
            binding!!.expandButton.visibility = View.GONE
        }
        binding!!.author.text = comic.author

        binding!!.nxb.text = comic.nxb
    }

    private fun updateRelatedComics(comicGroup: ComicGroup) {
        setupRelatedList(comicGroup.getList())
    }

    private fun setupClickListeners() {
        binding!!.expandButton.setOnClickListener { view: View ->
            this.toggleDescription(
                view
            )
        }
    }

    /**
     * Expanding sets both maxLines and lines to the current lineCount. Collapsing fixes the view
     * at exactly 5 lines. The expanded flag and the button icon switch together.
     */
    private fun toggleDescription(view: View) {
        if (!expanded) {
            binding!!.description.setMaxLines(binding!!.description.lineCount)
            binding!!.description.setLines(binding!!.description.lineCount)
            binding!!.expandButton.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_up))
            expanded = true
        } else {
            binding!!.description.setMaxLines(5)
            binding!!.description.setLines(5)
            binding!!.expandButton.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_more))
            expanded = false
        }
    }

    /**
     * When the list is null, no comics are tagged, but the adapter is still created and given the
     * null list.
     */
    private fun setupRelatedList(list: List<Comic>?) {
        if (list != null) {
            for (comic in list) {
                // This changes the shared Comic objects themselves, so every holder of them sees
                // the related-detail type.
                comic.typeComic = Comic.TypeComic.COMIC_RELATE_DETAIL
            }
        }

        val adapter: ComicListAdapterBase = ChapterAdapter()
        adapter.setItems(list)

        // Related comics are shown in a 2-column grid.
        val gridLayoutManager = GridLayoutManager(activity, 2)
        binding!!.relatedList.layoutManager = gridLayoutManager
        binding!!.relatedList.adapter = adapter
    }

    /**
     * equals and hashCode defer to the wrapped function. Two wrappers are equal only when they
     * wrap the same function.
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
