/*
 * Shows one news article with a paged list of related news beneath it. setupBinding must assign
 * binding before setupWebView and setupRecycler, which both read it. setupWebView asks
 * DetailNewsModel for the article and the first related page, and the observers attached next
 * receive the results as LiveData values. The table of contents and the body go into two WebViews,
 * whose script routes every link tap through JsBridge to scrollToAnchor. That finds the target's
 * offset in the body WebView and scrolls the outer container. Paging state (page, isLoading,
 * relatedItems) is shared by the scroll listener and bindRelatedNews.
 */
package app.newsdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.bindings.FragmentDetailNewsBinding
import app.comic.helper.ComicHelper as Browser
import app.home2.HomeFragment
import app.list.ClickableListAdapter
import app.model.NewsDetail
import app.model.NewsSummary
import app.util.AccountSession
import app.util.StringUtils
import com.jalrolix.manwa.base.BaseFragment
import com.jalrolix.manwa.inAppPurchase.screen.PurchaseVipActivity
import com.jalrolix.manwa.newdetail.DetailNewsActivity
import com.jalrolix.manwa.newdetail.DetailNewsModel
import java.net.URI

class NewsDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentDetailNewsBinding
    private var newsModel: DetailNewsModel? = null
    /**
     * Time of the last accepted share tap, from SystemClock.elapsedRealtime; 0 lets the first tap
     * through.
     */
    private var lastClickTime: Long = 0
    /**
     * Mirrors the model's loading flag; while it is true the scroll listener requests no further
     * page.
     */
    var isLoading = false
        private set
    /**
     * Related-news page last requested; starts at 1 and is only incremented, by the scroll
     * listener.
     */
    private var page = 1
    private val adapter = NewsAdapter()
    /**
     * Every related item received so far, in arrival order; the adapter is always given this whole
     * list.
     */
    private var relatedItems: MutableList<NewsSummary> = mutableListOf()
    /**
     * Main-thread handler that JsBridge uses to leave the WebView's JavaScript thread before
     * touching views.
     */
    val handler =  android.os.Handler(Looper.getMainLooper())
    /**
     * Height of the TOC document as reported by its WebView script; added to anchor scrolls while
     * the TOC is shown.
     */
    private var scrollOffset = 0
    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }
    /**
     * Last article received, kept for share(); null until the model delivers one.
     */
    private var newsDetail: NewsDetail? = null
    /**
     * Value passed to loadNewsDetail. It is read once during setupWebView, so setCategoryId takes
     * effect only if called before the view is set up.
     */
    private var categoryId = "4406"
    fun setCategoryId(cateId: String) {
        categoryId = cateId
    }

    override fun createBinding(): ViewBinding {
        return FragmentDetailNewsBinding.inflate(layoutInflater)
    }

    override fun setupBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        super.setupBinding(savedInstanceState, binding)
        newsModel = ViewModelProvider(this).get(DetailNewsModel::class.java)
        this.binding = binding as FragmentDetailNewsBinding
        setupWebView()
        observeViewModel()
        setupRecycler()
    }

    private fun observeViewModel() {
        newsModel?.getNewsDetail()?.observe(this) { bindNewsDetail(it) }
        newsModel?.getRelatedNews()?.observe(this) {
            bindRelatedNews(it)

        }
        newsModel?.getMessage()?.observe(this) { onTextUpdate(it) }
        newsModel?.getLoading()?.observe(this) { updateLoading(it) }
    }

    private fun bindNewsDetail(detail: NewsDetail) {
        newsDetail = detail
        binding.titleText.text = detail.newsName
        binding.titleNewsText.text = detail.newsName
        binding.timeText.text = detail.createdTime
        binding.viewCountText.text = detail.view
        // Both WebViews get a null base URL and a page built by buildHtml; the TOC gets a light
        // grey background and the body white.
        binding.tocWebView.loadDataWithBaseURL(
            null,
            buildHtml("${detail.toc}", "rgba(246,246,246)"),
            "text/html",
            "utf-8",
            null
        )
        binding.contentWebView.loadDataWithBaseURL(
            null,
            buildHtml("${detail.content}", "white"),
            "text/html",
            "utf-8",
            null
        )
    }

    private fun bindRelatedNews(list: MutableList<NewsSummary>) {

        // An empty page changes nothing, so existing rows stay; a non-empty one is appended to
        // relatedItems and the full list is handed to the adapter.
        if (list.isNotEmpty()) {
            adapter.clear()
            if (page == 0) {
                adapter.clear()
                relatedItems = list
            } else {
                relatedItems.addAll(list)
            }
            adapter.replaceAll(relatedItems)
        }
    }

    private fun onTextUpdate(message: String?) {
    }

    private fun updateLoading(loading: Boolean) {
        isLoading = loading
    }

    private fun setupRecycler() = with(binding) {
        newsList.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
        newsList.adapter = adapter
        adapter.setListener(object: ClickableListAdapter.OnItemClickListener<NewsSummary> {
            override fun onItemClick(position: Int, data: NewsSummary, id: Int) {
                val args = Bundle()
                // The id travels as a string inside a nested Bundle stored under the extra key
                // bundle.
                args.putString("bundle item id", data.newsId.toString())
                val intent = Intent(context, DetailNewsActivity::class.java)
                intent.putExtra("bundle", args)
                startActivity(intent)

                // When HomeFragment's last tab index is above 2, the hosting activity is closed
                // after the new screen starts.
                if (HomeFragment.getLastTabIndex() > 2){
                    requireActivity()?.finish()
                }
            }

        })
        newsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down. Example:
                // page 1 is requested at setup, so the first time the bottom is reached while
                // isLoading is false, page becomes 2 and page 2 is requested.
                val endHasBeenReached = !recyclerView.canScrollVertically(1)
                if (endHasBeenReached && !isLoading) {
                    page++
                    loadNews(page)
                }
            }
        })
    }

    private fun loadNews(page: Int) {
        // The third argument is always "0", the same as in the initial request in setupWebView.
        newsModel?.loadRelatedNews(requireContext(), page, "0")
    }

    private fun setupWebView() = with(binding){

        // JavaScript must be enabled for the link-intercepting script from buildHtml to run. Each
        // WebView gets its own JsBridge, exposed as Android, the name that script calls.
        tocWebView.settings.javaScriptEnabled = true
        contentWebView.settings.javaScriptEnabled = true
        tocWebView.addJavascriptInterface(JsBridge(), "Android")
        contentWebView.addJavascriptInterface(JsBridge(), "Android")
        // This is requested before observeViewModel runs; LiveData hands its latest value to an
        // observer when it is attached, so the result still arrives.
        newsModel?.loadNewsDetail(requireContext(), categoryId)

        scrollContainer.viewTreeObserver.addOnScrollChangedListener {
            updateScrollButton()
        }

         // With no account session, or for a non-VIP account, the purchase screen opens; a tap by
         // a VIP account does nothing.
         vipImage.setOnClickListener {
            if (AccountSession.getInstance() != null) {
                if (AccountSession.getInstance()?.isVip!!) {
                    return@setOnClickListener
                }
            }
            startActivity(PurchaseVipActivity.newIntent(requireActivity()))

         }

        toggleText.setOnClickListener {
            // contentVisible tracks whether the TOC WebView is shown; it starts true, and the
            // label switches between the two captions.
            if (contentVisible) {
                contentVisible = false
                tocWebView.visibility = View.GONE
                toggleText.text = "[Xem]"
            } else {
                contentVisible = true
                tocWebView.visibility = View.VISIBLE
                toggleText.text = "[Ẩn]"
            }
        }

        backImage.setOnClickListener {
            activity?.onBackPressed();
            // After leaving, HomeFragment's stored tab index is lowered by one.
            HomeFragment.setLastTabIndex(HomeFragment.getLastTabIndex() - 1)
        }


        homeImage.setOnClickListener {
            // This button shares the article rather than navigating anywhere.
            share()
        }

        // Initial request for related page 1; later pages come from the scroll listener.
        newsModel?.loadRelatedNews(requireContext(), page, "0")
        tocWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Once the TOC page has loaded, its document height is stored as scrollOffset for
                // scrollToPosition.
                binding.tocWebView.evaluateJavascript("(function() { return document.body.scrollHeight; })();") { height ->
                    setScrollOffset(height!!.toInt()) // Lưu giá trị chiều cao vào scrollOffset
                }
            }
        }
    }
    private var contentVisible = true

    private fun share() {
        // Taps within 4000 ms of the last accepted tap are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 4000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // Nothing happens until newsDetail is set. A non-empty shareLink is shared as text;
        // otherwise the fixed fallback address is shared.
        newsDetail?.let {
            if (!StringUtils.isEmpty(it.shareLink)) {
                StringUtils.shareText(requireContext(), it.shareLink)
            } else {
                newsDetail?.let { detail ->
                    if (!StringUtils.isEmpty(it.shareLink)) {
                        Browser.openUrl(requireContext(), detail.shareLink)
                    } else {
                        StringUtils.shareText(requireContext(), "https://news.example")
                    }
                }
            }
        }

    }

    private fun updateScrollButton() {
        // The top title appears once the container has scrolled more than 10 px and hides again
        // near the top.
        if (binding.scrollContainer.scrollY > 10) {
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    inner class JsBridge {

        private fun handleLink(url: String): Boolean {
            return scrollToAnchor(url)
        }

        @JavascriptInterface
        fun onLinkClicked(url: String) {
            // Xử lý sự kiện nhấp chuột trong WebView
            println("URL được nhấp: $url") // Ví dụ: In ra URL
            // @JavascriptInterface methods run on a WebView background thread, so the work is
            // posted to the main-thread handler before it reads or scrolls views.
            handler.post { handleLink(url) }
        }
    }


    private fun scrollToAnchor(targetUrl: String): Boolean {
        // Links without an anchor are ignored, and the result is true in every case.
        val anchor = extractAnchor(targetUrl)
        if (anchor != null) {
            scrollToElement(anchor) // Cuộn đến vị trí của id đích
        }
        return true // Trả về true để chỉ ra rằng bạn đã xử lý sự kiện
    }

    fun extractAnchor(urlString: String): String? {
        // The anchor is the text after the '#', so a href ending in #intro yields intro. A string
        // that URI rejects, or one with no '#', throws inside the try and yields null.
        return try {
            val uri = URI(urlString)
            val uriString = uri.toString()
            uriString.split("#")[1] // Lấy phần sau dấu '#'
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun scrollToElement(elementId: String) {
        // Empty ids skip the script. The script returns the element's top in page coordinates, or
        // -1 when no element has that id.
        if (elementId.length > 0) {
            val scrollScript = """
                (function() {
                    var element = document.getElementById('$elementId');
                     console.log("click============", element);
                    if (element) {
                        var rect = element.getBoundingClientRect();
                        return rect.top + window.pageYOffset;
                    } else {
                        return -1; // Element not found
                    }
                })();
                """
            binding.contentWebView.evaluateJavascript(scrollScript) { result ->
                try {
                    // A null or non-numeric result counts as -1. Only positive offsets scroll, so
                    // an element at the very top of the body is not scrolled to.
                    val topPosition = result?.toDoubleOrNull() ?: -1.0
                    if (topPosition > 0) {
                        binding.scrollContainer.apply {
                            post {
                                scrollToPosition(topPosition)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }


    /**
     * The target y is px(top), plus px(scrollOffset) when the TOC is visible, plus px(80). Example
     * at 320 dpi (scale 2): top 500 with a shown TOC of height 300 gives 1000 + 600 + 160 = 1760
     * px; with the TOC hidden it gives 1160 px.
     */
    private fun scrollToPosition(topPosition: Double) {
        // Cuộn đến vị trí đã tính toán
        binding.scrollContainer.smoothScrollTo(
            0,
            dpToPx(
                requireContext(),
                topPosition
            ) + (if (binding.tocWebView.visibility == View.VISIBLE) dpToPx(requireContext(), scrollOffset.toDouble()) else 0) + dpToPx(requireContext(), 80.0)
        )
    }
    /**
     * The scale is densityDpi / 160 and the product is truncated: at 480 dpi, 10.5 dp gives 31 px.
     */
    fun dpToPx(context: Context, dp: Double): Int {
        val scale = context.resources.displayMetrics.densityDpi / 160f
        return (dp * scale).toInt() // Chuyển đổi dp thành pixel
    }

    fun buildHtml(description: String, color: String): String {
        // The description is HTML-decoded first, then passed through StringUtils.formatHtml,
        // before it is wrapped.
        var htmlString : String = StringUtils.formatHtml(StringUtils.decodeHtml(description))
        var html = "<html><head>"
        // The head scales images to full width and sets the background to color. Its script waits
        // until the DOM has loaded, then stops navigation for every link present at that point and
        // sends the link's href to Android.onLinkClicked.
        html += ("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8;\" name='viewport' "
                + "content='width=device-width, initial-scale=1'/> <style> img{width: 100% ; height: auto;} " +
                " body{background: "
                + color + "}</style> " +
                "   <script type=\"text/javascript\">\n" +
                "        function onLinkClick(url) {\n" +
                "            // Gọi hàm JavaScript để xử lý sự kiện nhấp chuột\n" +
                "            Android.onLinkClicked(url);\n" +
                "        }\n" +
                "\n" +
                "        // Gán sự kiện click cho tất cả các liên kết\n" +
                "        document.addEventListener('DOMContentLoaded', function() {\n" +
                "            var links = document.querySelectorAll('a');\n" +
                "            links.forEach(function(link) {\n" +
                "                link.addEventListener('click', function(event) {\n" +
                "                    event.preventDefault(); // Ngăn chặn hành vi mặc định\n" +
                "                    onLinkClick(this.href); // Gọi hàm xử lý sự kiện nhấp chuột\n" +
                "                });\n" +
                "            });\n" +
                "        });\n" +
                "    </script> ")
        html += "</head><body>"
        html += "<div" + " "
        html += "style" + "="
        // The body text is justified and wrapped in a #333333 font tag.
        html += "\"" + "text-align:justify" + "\"" + ">"
        html += "<font color='#333333'>"
        html += htmlString
        html += "</font>"
        html += "</div>"
        html += "</body></html>"
        return html
    }
}
