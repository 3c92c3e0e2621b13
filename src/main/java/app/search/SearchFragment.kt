/*
 * Runs a search screen that restyles the SearchView, shows stored past queries as clickable tags,
 * fetches suggestions while the user types and opens a results fragment on submit. initBinding
 * must run first: it stores the binding that every other method reads, builds the search view and
 * history tags, then creates the suggestion adapter. History is read from the application helper,
 * using a count key and numbered value keys; saving and clearing go through SearchHistory.
 * Suggestion requests run asynchronously, and their callback hands data back through
 * updateSuggestions, which refills the shared suggestions list and adapter.
 */
package app.search

import adapter.ComicListAdapter
import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewbinding.ViewBinding
import api2.ApiClient
import app.ui.binding.SearchBinding
import app.util.SearchHistory
import app.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.SearchWord
import com.jalrolix.manwa.model.Suggestion
import com.jalrolix.manwa.search.SearchActivity
import recycler.binder.ViewBinderProvider as IViewBinder
import com.vn.fa.base.model.VegaObject
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import net.rentarex.BaseRequest
import app.ui.SearchResultFragment as SearchResultsFragment

class SearchFragment : BaseFragment() {

    private lateinit var binding: SearchBinding
    private var suggestionAdapter: ComicListAdapter? = null
    /**
     * Cleared and refilled on every suggestion update, holding only the non-null entries of the
     * latest accepted response.
     */
    private val suggestions: MutableList<Suggestion> = mutableListOf()

    override fun provideBinding(): ViewBinding = SearchBinding.inflate(layoutInflater)

    /**
     * Returns false; initViews is instead called explicitly from initBinding once the binding is
     * assigned.
     */
    override fun shouldInitViews(): Boolean = false

    override fun initBinding(savedInstanceState: Bundle?, viewBinding: ViewBinding) {
        super.initBinding(savedInstanceState, viewBinding)
        // Must be assigned before setupSearchView and initViews, which both dereference binding;
        // the adapter is created last.
        binding = viewBinding as SearchBinding
        setupSearchView()
        initViews()
        suggestionAdapter = ComicListAdapter()
    }

    /**
     * Reloads history on every resume so a query saved by performSearch shows up on returning from
     * the results screen.
     */
    override fun onResume() {
        super.onResume()
        loadSearchHistory()
    }



    /**
     * Restyles the SearchView by looking up its internal children through the androidx view ids
     * and replacing their layout params.
     */
    fun setupSearchView() {
        val searchView = binding.mySearch
        val closeButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeButton.layoutParams = LinearLayout.LayoutParams(
            resources.getDimension(R.dimen.icon_search_close).toInt(),
            resources.getDimension(R.dimen.icon_search_close).toInt()
        ).apply { gravity = Gravity.CENTER_VERTICAL }
        closeButton.setImageResource(R.drawable.ic_clear_search)

        val submitArea = searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.submit_area)
        with(searchView) {
            // Removes the SearchView's default width cap so it can fill its parent.
            maxWidth = Int.MAX_VALUE
            setPadding(0, 0, 0, 0)
            requestLayout()
            // Keeps the query field expanded instead of collapsed to an icon.
            setIconifiedByDefault(false)
        }
        submitArea.visibility = View.GONE

        searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val searchPlate = searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_plate)
        searchPlate.setBackgroundResource(R.drawable.background_search_plane)
        searchPlate.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.padding_size_3dp)
            weight = 1f
        }

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // A failing searchable-info lookup is only printed, so setup continues without it.
        try {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        searchManager.setOnDismissListener { onSearchDismiss() }

        // Runs before the hint is set, but setHintTextColor already applies gray to whatever hint
        // is shown later.
        applyTextColors(binding.mySearch)

        val autoCompleteTextView =
            binding.mySearch.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        autoCompleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_content_14))
        autoCompleteTextView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            rightMargin = 0
            leftMargin = resources.getDimensionPixelOffset(R.dimen.search_margin_normal)
            height = resources.getDimensionPixelOffset(R.dimen.min_button_width_edittext)
            weight = 1f
        }
        autoCompleteTextView.hint = getString(R.string.label_insert_key_search)
        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_small_padding, 0, 0, 0)
        autoCompleteTextView.requestLayout()
        autoCompleteTextView.requestFocus()

        binding.mySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text hides the suggestion list; returning false leaves the
                // SearchView's default handling in place.
                if (newText.isNotEmpty()) fetchSuggestions(newText)
                else binding.suggestList.visibility = View.GONE
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                performSearch(query)
                // Returning true marks the submit as handled by this fragment.
                return true
            }
        })
    }

    // Recursively recolors every TextView inside the given view tree.
    private fun applyTextColors(view: View?) {
        // A null view ends this branch of the recursion.
        view ?: return
        if (view is TextView) {
            view.setTextColor(Color.BLACK)
            view.setHintTextColor(Color.GRAY)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyTextColors(view.getChildAt(i))
            }
        }
    }

    private fun onSearchDismiss() {
    }


    private fun initViews() {
        binding.backText.setOnClickListener { requireActivity().onBackPressed() }
        loadSearchHistory()
    }

    private fun loadSearchHistory() {
        val helper = MangaApplication.getInstance()!!.helper
        val historyList = mutableListOf<SearchWord>()
        // A missing helper is treated the same as zero stored entries, which hides the history
        // section.
        var count = helper?.getInt("NUMBER_SEARCH_HISTORY", 0) ?: 0

        if (count <= 0) {
            binding.searchWordList.visibility = View.GONE
            binding.searchWordLayout.visibility = View.GONE
        } else {
            binding.searchWordList.visibility = View.VISIBLE
            binding.searchWordLayout.visibility = View.VISIBLE

            try {
                // Reads keys from the count down to 1; with count 3 the tags are SEARCH_VALUE3,
                // SEARCH_VALUE2, SEARCH_VALUE1 in that order, and a missing key yields an empty
                // tag.
                while (count > 0) {
                    val keyName = "SEARCH_VALUE" + count
                    val keyValue = helper!!.getString(keyName, "")
                    val searchWord = SearchWord().apply { wordSearch = keyValue }
                    historyList.add(searchWord)
                    count--
                }

                val words = Array(historyList.size) { historyList[it].wordSearch }
                setupHistoryTags(words)

                // Clears stored history and hides the section; the tags are only rebuilt on the
                // next load.
                binding.deleteWordIcon.setOnClickListener {
                    SearchHistory.clearSearchHistory()
                    binding.searchWordList.visibility = View.GONE
                    binding.searchWordLayout.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.searchWordList.visibility = View.GONE
                binding.searchWordLayout.visibility = View.GONE
            }
        }
    }

    private fun setupHistoryTags(words: Array<String>) {
        val inflater = LayoutInflater.from(activity)
        binding.searchWordList.adapter = SearchWordAdapter(words, inflater, this)
        // The same words array backs the adapter, so the clicked position indexes the matching
        // keyword; returning true consumes the click.
        binding.searchWordList.setOnTagClickListener { view, position, parent ->
            performSearch(words[position])
            true
        }
    }

    private fun performSearch(keyword: String) {
        // Saved before navigating, so the history reload on the next resume includes this keyword.
        SearchHistory.saveSearchHistory(activity, keyword)
        val fragment = SearchResultsFragment()
        // The results fragment receives the keyword under this exact bundle key.
        val bundle = Bundle().apply { putString("bundle search key", keyword) }
        (activity as SearchActivity).addFragment(bundle, fragment)
        binding.mySearch.clearFocus()
    }

    protected fun fetchSuggestions(keyword: String) {
        // Only the normalized form is sent as the key header; the callback keeps the raw keyword
        // to compare with the current query.
        val normalizedKey = StringUtils.normalizeUnicode(keyword)
        val headers = LinkedHashMap<String, String>()
        headers["key"] = normalizedKey

        val request = ApiClient.getInstance()!!
            .buildRequest(ApiClient.RequestType.GET_SUGGESTION)
            .setHeaders(headers)
            .setResponseType(SuggestionListType().type)
            .appendCallback(SuggestionCallback(keyword, this))
        request.load()
    }

    private fun updateSuggestions(list: List<Suggestion?>?) {
        // If the field was emptied while the request was in flight, the response is ignored and
        // the list stays hidden.
        if (binding.mySearch.query.isNotEmpty()) {
            binding.suggestList.visibility = View.VISIBLE
            suggestions.clear()

            list?.let { items ->
                for (i in items.indices) {
                    // Null entries in the response are skipped.
                    items[i]?.let { suggestions.add(it) }
                }
            }
            val adapter = suggestionAdapter!!
            // Old items are cleared first so each response fully replaces the previous list.
            if (adapter.count() > 0) adapter.clearItems()
            adapter.addItems(suggestions as List<IViewBinder>, true)
            binding.suggestList.adapter = adapter
        }
    }

    // ----------------------------------------
    //             INNER CLASSES
    // ----------------------------------------

    private class SuggestionListType : TypeToken<VegaObject<List<Suggestion>>>()

    /**
     * Keeps the raw query that triggered the request, so a stale response can be detected.
     */
    private class SuggestionCallback(
        private val query: String,
        private val searchFragment: SearchFragment
    ) : BaseRequest.Callback<VegaObject<List<Suggestion>>> {

        override fun onStart() {
        }

        override fun onSuccess(response: VegaObject<List<Suggestion>>?) {
            response ?: return
            // Responses with code 100 or 101 end here without touching the list.
            if (response.code == 101 || response.code == 100) {
                return
            }
            val data = response.data ?: return
            for (i in data.indices) {
                // Stamps each suggestion with the query that produced it.
                data[i]?.key = query
            }
            // A response for an older text is dropped, so it cannot replace the current one's.
            if (searchFragment.binding.mySearch.query.toString() != query) return
            searchFragment.updateSuggestions(data)
        }

        /**
         * Errors are ignored, leaving any earlier suggestions on screen.
         */
        override fun onError(error: Throwable) {
        }
    }

    /**
     * Turns each history word into a tag view for the flow layout.
     */
    private class SearchWordAdapter(
        words: Array<String>,
        private val inflater: LayoutInflater,
        private val searchFragment: SearchFragment
    ) : TagAdapter<String>(words) {
        override fun getView(parent: FlowLayout, position: Int, item: String?): View {
            // attachToRoot is false, so the parent only supplies layout params and the flow layout
            // attaches the returned view itself.
            val textView = inflater.inflate(
                R.layout.item_search_word, searchFragment.binding.searchWordList, false
            ) as TextView
            textView.text = item
            return textView
        }
    }
}
