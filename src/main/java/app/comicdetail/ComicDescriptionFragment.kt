/*
 * Shows a comic's HTML description, author and publisher, plus a two-column grid of related
 * comics. It finds the comic id the same way as the chapter list and starts two loads on a
 * fragment-scoped AlvoRiaViewModel: the comic and its group. When the comic arrives, its
 * description fills the text view. Once that view is laid out, the expand button is shown only if
 * the description runs past five lines. The button toggles between the full text and five lines,
 * tracked by one flag.
 */
package app.comicdetail

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.comic.adapter.ComicListAdapter
import app.ui.binding.FragmentInformationBookBinding
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.information_comic.view.AlvoRiaActivity
import com.jalrolix.manwa.information_comic.viewmodel.AlvoRiaViewModel
import com.jalrolix.manwa.model.Comic

class ComicDescriptionFragment : BaseFragment() {
    private var viewModel: AlvoRiaViewModel? = null
    private var comicId: Int = 0

    private lateinit var binding: FragmentInformationBookBinding

    override fun provideBinding(): ViewBinding = FragmentInformationBookBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.initBinding(savedInstanceState, binding)
        this.binding = binding as FragmentInformationBookBinding
        viewModel = ViewModelProvider(this).get(AlvoRiaViewModel::class.java)
        // Resolution order: the current comic's id, then a nonzero activity comicId, otherwise 0.
        val activity = activity as AlvoRiaActivity?
        if (activity!!.currentComic != null) {
            val comic = activity.currentComic
            comicId = comic?.id!!
        } else if (activity.comicId != 0) {
            comicId = activity.comicId
        }
        viewModel!!.loadComic(comicId)
        viewModel!!.loadComicGroup(comicId)
        observeData()
        bindExpandButton()
    }

    fun observeData() {
        viewModel!!.getComic().observe(this, Observer { comic ->
            binding.txtDescription.text = Html.fromHtml(comic.description)
            // post waits until the view is laid out, since lineCount only counts wrapped lines
            // after layout.
            binding.txtDescription.post {
                // For example, a description wrapping to 6 lines shows the button, while one of
                // exactly 5 hides it.
                if (binding.txtDescription.lineCount > 5) {
                    binding.btnViewMore.visibility = View.VISIBLE
                } else {
                    binding.btnViewMore.visibility = View.GONE
                }
            }
            binding.txtAuthor.text = comic.author
            binding.txtPublish.text = comic.nxb
        })

        viewModel?.getComicGroup()?.observe(this, Observer {
            // The group's list may be null; showRelatedComics then shows an empty grid.
            showRelatedComics(it.list)
        })
    }

    private fun showRelatedComics(list: List<Comic>?) {
        // Each related comic is tagged before the list reaches the adapter; a null list skips this
        // step.
        list?.forEach { it.setTypeComic(Comic.TypeComic.COMIC_RELATE_DETAIL) }

        // A new adapter is built per emission, replacing any earlier grid.
        val adapter = ComicListAdapter()
        adapter.appendItems(list)

        val layoutManager = GridLayoutManager(activity, 2)
        binding.rvListRelate.layoutManager = layoutManager
        binding.rvListRelate.adapter = adapter
    }

    /**
     * Starts collapsed; it holds only while the button is the sole caller of the toggle.
     */
    private var expanded = false
    private fun onToggleDescriptionClicked(v: View) {
        if (!expanded) {
            // Expanding sets both maxLines and the fixed line count to the current lineCount, so
            // the view grows to fit all the text.
            binding.txtDescription.maxLines = binding.txtDescription.lineCount
            binding.txtDescription.setLines(binding.txtDescription.lineCount)
            binding.btnViewMore.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_up))
            expanded = true
        } else {
            // Collapsing returns to 5 lines, the same limit that decides whether the button is
            // visible.
            binding.txtDescription.maxLines = 5
            binding.txtDescription.setLines(5)
            binding.btnViewMore.setImageDrawable(requireActivity().getDrawable(R.drawable.ic_view_more))
            expanded = false
        }
    }

    private fun bindExpandButton() {
        binding.btnViewMore.setOnClickListener { v -> onToggleDescriptionClicked(v) }
    }
}
