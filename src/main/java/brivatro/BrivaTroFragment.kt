/*
 * Shows a paged vertical list of deal items for the category passed in the fragment arguments,
 * loaded through BrivaTroViewModel. setupBinding reads the category, requests page 1, then wires
 * up the list, the back buttons and the observers. The scroll listener asks for each later page.
 * Each delivered batch is appended to DealAdapter, and the empty placeholder appears only when an
 * error arrives before anything is listed.
 */
package brivatro

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bindings.FragmentBrivatroBinding
import app.home2.HomeFragment
import app.list.ClickableListAdapter
import app.list.EndlessScrollListener
import app.model.NewsSummary
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.newdetail.DetailNewsActivity
import com.jalrolix.manwa.review.BrivaTroViewModel

class BrivaTroFragment: BaseFragment() {
    private val adapter  = DealAdapter()
    private var page = 1
    private var loading = false
    private var category : String? = null
    /**
     * Holds the last list object the observer handled. It is compared by reference, so the same
     * batch delivered again is not appended a second time.
     */
    private var lastBatch: Any? = null
    private lateinit var viewModel: BrivaTroViewModel
    private lateinit var scrollListener  : EndlessScrollListener
    private lateinit var binding : FragmentBrivatroBinding

    private fun loadDeals() {
        viewModel.loadFlashDeals(requireContext(),page, category!!)
    }
    private fun observeViewModel() {
        viewModel.getFlashDeals().observe(viewLifecycleOwner) { items ->
            if (items === lastBatch) return@observe
            lastBatch = items
            if (items.size>0){
                if (adapter.itemCount>0) adapter.addAll(items)
                else {
                    // Only the first non-empty batch reaches this branch, because every later
                    // batch finds the adapter already filled.
                    items[0].readCount = 1
                    adapter.addAll(items)
                }

                binding.layoutEmpty.visibility = View.GONE
            }
        }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) {
            // An error shows the empty placeholder only while no item is listed. An error on a
            // later page leaves the list as it is.
            if (adapter.itemCount == 0) {
                binding.layoutEmpty.visibility = View.VISIBLE
            }
        }

    }
    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
        binding.recycler.isNestedScrollingEnabled = false
        adapter.setListener(object :ClickableListAdapter.OnItemClickListener<NewsSummary>{
            override fun onItemClick(position: Int, item: NewsSummary, viewType: Int) {
                val bundle = Bundle()
                // The id goes out as a string inside a Bundle, and that Bundle is stored under the
                // extra key "bundle".
                bundle.putString("bundle item id", item.newsId.toString())
                val intent = Intent(context, DetailNewsActivity::class.java)
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            }

        })
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(current_page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!loading) {
                    // The listener's own page number is ignored and the fragment's counter
                    // advances instead. So after the initial page 1, the first load-more asks for
                    // page 2.
                    page++
                    loadDeals()
                }
            }
        }
        binding.recycler.addOnScrollListener(scrollListener)
        // Category "1" gets the review title. Any other value, including an empty string, gets the
        // deal title.
        binding.tvTitle.text = if (category=="1") "Review truyện" else "Deal hời"
    }

    override fun createBinding(): ViewBinding {
        return FragmentBrivatroBinding.inflate(layoutInflater)
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btnToolbarBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)

        this.binding = binding as FragmentBrivatroBinding
        // With arguments present, a missing key gives an empty string. With no arguments at all,
        // category stays null and the later category!! calls throw.
        category = arguments?.getString("bundle type category", "")

        viewModel = ViewModelProvider(this).get(BrivaTroViewModel::class.java)
        viewModel.loadFlashDeals(requireContext(),page, category!!)

        setupRecycler()
        setupListeners()
        observeViewModel()

        HomeFragment.setLastTabIndex(0)
    }
}
