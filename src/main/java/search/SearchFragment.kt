/*
 * Search screen that restyles an appcompat SearchView, fetches server suggestions as the user
 * types and shows saved search words as tappable tags. setupBinding stores the binding, styles the
 * view, wires the listeners and creates the adapter, and the history is read again on every
 * onResume. Each non-empty text change sends a GET_SUGGESTION request. Its SuggestionCallback
 * drops replies that no longer match the typed text before showSuggestions fills the list.
 * Submitting a query or tapping a history tag goes through performSearch, which records the word
 * and pushes a SearchResultFragment onto the SearchActivity host.
 */
package search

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

import androidx.appcompat.R.id as FAID
import com.google.gson.reflect.TypeToken
import com.jalrolix.manwa.MangaApplication
import com.jalrolix.manwa.R
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.model.SearchWord
import com.jalrolix.manwa.model.Suggestion
import com.jalrolix.manwa.search.SearchActivity
import com.vn.fa.base.model.VegaObject
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import adapter.ComicListAdapter as ChapterAdapter
import api2.ApiClient
import app.bindings.FragmentSearchBinding
import request.ApiRequest
import app.ui.SearchResultFragment
import app.util.SearchHistory
import app.util.StringUtils

class SearchFragment : BaseFragment() {

    override fun createBinding(): ViewBinding = FragmentSearchBinding.inflate(layoutInflater)
    /**
     * lateinit: reading it before setupBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchBinding

    /**
     * Reused backing list for the adapter; showSuggestions clears and refills it on each reply
     * instead of allocating a new one.
     */
    private val suggestions = mutableListOf<Suggestion>()
    /**
     * Created at the end of setupBinding. showSuggestions dereferences it with !!, so suggestions
     * cannot be shown before then.
     */
    private var adapter: ChapterAdapter? = null

    /**
     * The cast binding must be stored before setupSearchView and setupListeners, since both read
     * it.
     */
    protected override fun setupBinding(
        bundle: Bundle?,
        binding: ViewBinding
    ) {
        super.setupBinding(bundle, binding)
        this.binding = binding as FragmentSearchBinding
        setupSearchView()
        setupListeners()
        adapter = ChapterAdapter()
    }

    protected override fun isCustomBackEnabled(): Boolean = false

    /**
     * Rebuilds the history tags from the stored count each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        loadSearchHistory()
    }

    /**
     * Walks the view tree depth-first. Every TextView, including the SearchView's own text field,
     * gets black text and a gray hint, and each ViewGroup recurses into its children. Any other
     * view is left as it is.
     */
    private fun applyTextColors(view: View?) {
        if (view == null) return
        when (view) {
            is TextView -> view.apply {
                setTextColor(Color.BLACK)
                setHintTextColor(Color.GRAY)
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    applyTextColors(view.getChildAt(i))
                }
            }
        }
    }

    /**
     * Reshapes the SearchView by reaching its internal children through androidx.appcompat ids:
     * close button, submit area, edit frame, plate and text field. Each step depends on those
     * children being present in that library's layout.
     */
    fun setupSearchView() {
        // The close button becomes a square of icon_search_close on each side, centered
        // vertically, with its own clear icon.
        val closeButton = binding.mySearch.findViewById<ImageView>(FAID.search_close_btn)
        val closeButtonParams = LinearLayout.LayoutParams(
            resources.getDimension(R.dimen.icon_search_close).toInt(),
            resources.getDimension(R.dimen.icon_search_close).toInt()
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
        closeButton.layoutParams = closeButtonParams
        closeButton.setImageResource(R.drawable.ic_clear_search)

        val submitArea = binding.mySearch.findViewById<LinearLayout>(FAID.submit_area)

        binding.mySearch.apply {
            // An unbounded maxWidth with iconified-by-default turned off keeps the field expanded
            // across the full width instead of collapsing to an icon.
            maxWidth = Integer.MAX_VALUE
            setPadding(0, 0, 0, 0)
            requestLayout()
            setIconifiedByDefault(false)
        }

        // Hiding submit_area removes the built-in submit button, so searches start from
        // onQueryTextSubmit or a history tag instead.
        submitArea.visibility = View.GONE

        val editFrame = binding.mySearch.findViewById<LinearLayout>(FAID.search_edit_frame)
        editFrame.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val searchPlate = binding.mySearch.findViewById<LinearLayout>(FAID.search_plate)
        searchPlate.setBackgroundResource(R.drawable.background_search_plane)
        // A width of zero with weight 1 lets the plate take whatever row space its siblings leave.
        val weightParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources.getDimensionPixelOffset(R.dimen.padding_size_3dp)
            weight = 1f
        }
        searchPlate.layoutParams = weightParams

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        try {
            val searchInfo = searchManager.getSearchableInfo(requireActivity().componentName)
            binding.mySearch.setSearchableInfo(searchInfo)
        } catch (ex: Exception) {
            ex.message!!
        }

        // The listener calls onSearchDismiss, which is empty.
        searchManager.setOnDismissListener { onSearchDismiss() }

        // Runs after the plate is styled, so the colors reach every TextView inside the SearchView
        // at this point.
        applyTextColors(binding.mySearch)

        val searchAutoComplete = binding.mySearch.findViewById<SearchView.SearchAutoComplete>(FAID.search_src_text)
        searchAutoComplete.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_content_14)
        )

        // The text field gets the same zero-width, weight-1 layout, with a fixed height from
        // min_button_width_edittext and a left margin only.
        val textParams = LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = 0
            leftMargin = resources.getDimensionPixelOffset(R.dimen.search_margin_normal)
            height = resources.getDimensionPixelOffset(R.dimen.min_button_width_edittext)
            weight = 1f
        }

        searchAutoComplete.layoutParams = textParams
        searchAutoComplete.hint = getString(R.string.label_insert_key_search)
        searchAutoComplete.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_search_small_padding, 0, 0, 0
        )
        searchAutoComplete.requestLayout()
        // Puts the cursor in the field as soon as the screen is built.
        searchAutoComplete.requestFocus()

        binding.mySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Every non-empty change sends its own request, so typing abc issues three requests;
            // clearing the text just hides the list. Returning false leaves the SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isNotEmpty()) {
                    fetchSuggestions(newText)
                } else {
                    binding.listSuggest.visibility = View.GONE
                }
                return false
            }

            // Returning true marks the submit as handled, so the SearchView does not fire its own
            // search intent.
            override fun onQueryTextSubmit(query: String) =
                onSearchSubmit(this@SearchFragment, query).let { true }
        })
    }

    /**
     * The server receives the normalized text as key. The callback keeps the raw query, so its
     * staleness check compares against what the field shows. SuggestionToken makes the reply parse
     * as VegaObject<List<Suggestion>>.
     */
    protected fun fetchSuggestions(query: String) {
        val key = StringUtils.normalize(query)
        val param = mutableMapOf<String, String?>()
        param["key"] = key
        ApiClient.getOrCreate()!!
            .buildPath(ApiClient.RequestType.GET_SUGGESTION)
            .params(param)
            .responseType(SuggestionToken().type)
            .callback(SuggestionCallback(query, this))
            .execute()
    }

    /**
     * Saves the word, then opens the results screen with the word stored under the key "bundle
     * search key". The cast requires the host activity to be a SearchActivity; any other host
     * throws ClassCastException.
     */
    private fun performSearch(query: String) {
        SearchHistory.saveSearchHistory(activity, query)
        val bundle = Bundle().apply {
            putString("bundle search key", query)
        }
        (activity as SearchActivity).addFragment(bundle, SearchResultFragment())
        binding.mySearch.clearFocus()
    }

    /**
     * Does nothing if the field is empty by now, so a late reply cannot reopen a list that
     * clearing the text hid. Otherwise the list becomes visible even for an empty reply. The
     * adapter is reset if it holds items, refilled from the filtered copy and set on the list
     * again.
     */
    private fun showSuggestions(suggestions: List<Suggestion?>?) {
        val query = binding.mySearch.query

        if (query.length > 0) {
            binding.listSuggest.visibility = View.VISIBLE
            this.suggestions.clear()

            if (suggestions != null && suggestions.isNotEmpty()) {
                // Null entries are skipped.
                suggestions.forEach { if (it != null) this.suggestions.add(it) }
            }

            if (adapter!!.count() > 0) {
                adapter!!.reset()
            }

            adapter!!.replaceItems(this.suggestions, true)
            binding.listSuggest.adapter = adapter
        }
    }

    /**
     * Builds a FlowLayout with one tag per word, inflating item_search_word for each tag.
     */
    private fun inflateSearchHistory(searchHistory: Array<String>) {
        val inflater = LayoutInflater.from(activity)
        binding.listSearchWord.adapter = object : TagAdapter<String>(searchHistory) {
            override fun getView(parent: FlowLayout, position: Int, item: String?): View {
                val view = inflater.inflate(R.layout.item_search_word, binding.listSearchWord, false)
                view.findViewById<TextView>(R.id.tv_search_word).text = item
                return view
            }
        }
        // A tag's position indexes the same array, so a tap searches its word.
        binding.listSearchWord.setOnTagClickListener { _, position, _ ->
            performSearch(searchHistory[position])
            true
        }
    }

    private fun setupListeners() {
        binding.backText.setOnClickListener { onBackClick(this, it) }
        loadSearchHistory()
    }

    /**
     * History is a count stored under NUMBER_SEARCH_HISTORY plus one string per slot under
     * SEARCH_VALUE<n>. Slots are read from the highest index down: a count of 3 shows
     * SEARCH_VALUE3, SEARCH_VALUE2 and SEARCH_VALUE1 in that order. A missing slot falls back to
     * the empty default. A null dataManager counts as 0 and hides the section.
     */
    private fun loadSearchHistory() {
        val application = MangaApplication.accessor.get()!!
        val dataManager = application.dataManager
        val searchWords = mutableListOf<SearchWord>()
        var customerSaveHistoryIndex = dataManager?.getInt("NUMBER_SEARCH_HISTORY", 0) ?: 0

        if (customerSaveHistoryIndex <= 0) {
            binding.listSearchWord.visibility = View.GONE
            binding.layoutSearchWord.visibility = View.GONE
        } else {
            binding.listSearchWord.visibility = View.VISIBLE
            binding.layoutSearchWord.visibility = View.VISIBLE

            try {
                while (customerSaveHistoryIndex > 0) {
                    val key = "SEARCH_VALUE$customerSaveHistoryIndex"
                    val value = dataManager!!.getStringWithDefault(key, "")
                    val searchWord = SearchWord()
                    searchWord.wordSearch = value
                    searchWords.add(searchWord)
                    customerSaveHistoryIndex--
                }

                val historyArray = Array(searchWords.size) { i -> searchWords[i].wordSearch }
                inflateSearchHistory(historyArray)
                // The clear button is wired only when there is history to show.
                binding.ivDeleteWord.setOnClickListener { onClearHistoryClick(this, it) }
            } catch (ex: Exception) {
                ex.message!!
            }
        }
    }

    // Subclass keeps the generic response type available to Gson at runtime.
    private class SuggestionToken : TypeToken<VegaObject<List<Suggestion>>>()

    /**
     * onStart and onError are empty, so a failed request leaves the current suggestions unchanged.
     */
    private class SuggestionCallback(
        private val query: String,
        private val fragment: SearchFragment
    ) : ApiRequest.ResultCallback<VegaObject<List<Suggestion>>> {
        override fun onStart() {
        }

        override fun onError(throwable: Throwable) {

        }

        /**
         * Replies with code 100 or 101 are ignored. Otherwise each non-null suggestion is tagged
         * with the raw query, and the reply is dropped if the field no longer holds that query.
         * For example, typing ab and then abc makes a late reply for ab compare abc with ab and
         * return, so it cannot overwrite the newer text's list.
         */
        override fun handleResponse(response: VegaObject<List<Suggestion>>?) {
            if (response == null) return
            when (response.getCode()) {
                100, 101 -> return
                else -> {
                    val suggestions = response.data
                    if (suggestions != null) {
                        for (i in suggestions.indices) {
                            val suggestion = suggestions[i]
                            if (suggestion != null) {
                                suggestion.setKey(query)
                            }
                        }
                    }
                    if (fragment.binding.mySearch.query.toString() != query) return
                    onSuggestionsLoaded(fragment, suggestions)
                }
            }
        }
    }

    /**
     * Handlers that take the fragment explicitly; as members of the companion they can reach the
     * fragment's private members.
     */
    companion object {
        fun onSuggestionsLoaded(fragment: SearchFragment, suggestions: List<Suggestion?>?) {
            fragment.showSuggestions(suggestions)
        }

        private fun onBackClick(fragment: SearchFragment, view: View) {
            fragment.requireActivity().onBackPressed()
        }

        fun onSearchSubmit(fragment: SearchFragment, query: String) {
            fragment.performSearch(query)
        }

        /**
         * Clears the stored history and hides both history views; the tag adapter stays as it is
         * until the next load.
         */
        private fun onClearHistoryClick(fragment: SearchFragment, view: View) {
            SearchHistory.clearSearchHistory()
            fragment.binding.listSearchWord.visibility = View.GONE
            fragment.binding.layoutSearchWord.visibility = View.GONE
        }

        private fun onSearchDismiss() {
        }
    }
}
