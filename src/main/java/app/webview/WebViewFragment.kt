/*
 * Shows one web page in a WebView under a toolbar title, both taken from the fragment arguments.
 * initBinding() stores the binding, reads the arguments and sets the title. setupWebView() then
 * enables JavaScript, installs PageClient, starts the load and shows the loading indicator, and
 * PageClient hides it when a page finishes.
 */
package app.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import app.ui.binding.WebViewBinding
import com.jalrolix.manwa.base.BaseFragment

class WebViewFragment : BaseFragment() {
    private var pageUrl:String?=null
    private var pageTitle:String?=null
    private lateinit var viewBinding: WebViewBinding

    override fun provideBinding(): ViewBinding =
        WebViewBinding.inflate(layoutInflater)

    override fun initBinding(savedInstanceState: Bundle?, binding: ViewBinding) {
        // The binding is needed by updateTitle() below
        viewBinding = (binding as WebViewBinding)
        // Without arguments there is nothing to show, so the screen is closed; pageUrl stays null,
        // which skips setupWebView() below.
        if(arguments!=null) {
            // A missing URL key keeps the current pageUrl, which is null unless it was already
            // set.
            pageUrl = if (arguments?.getString("bundle url webview") != null) {
                arguments?.getString("bundle url webview")
            } else {
                pageUrl
            }
            pageTitle = arguments?.getString("bundle page title")
            updateTitle()
        } else if(activity!=null){
            requireActivity().onBackPressed()
        }

        super.initBinding(savedInstanceState, binding)
        if (pageUrl != null) {
            setupWebView()
        }
    }

    inner class PageClient : WebViewClient() {
        private var isFirstLoad = true
        /**
         * Every link is loaded in this same WebView; returning true tells the WebView the URL has
         * been handled.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // hideLoading() runs only while the fragment is attached to an activity.
            activity?.let {
                hideLoading()
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            activity?.let {
                if (isFirstLoad) {
                    isFirstLoad = false
                }
            }
        }
    }

    private fun setupWebView() {
        viewBinding.toolbar.actionView.visibility = View.GONE
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.webViewClient = PageClient()
        // The !! holds because initBinding() only calls this method when pageUrl is not null.
        viewBinding.webView.loadUrl(pageUrl!!)
        showLoading()
        viewBinding.toolbar.btnBack.setOnClickListener { requireActivity().onBackPressed() }
    }

    override fun updateTitle() {
        viewBinding.toolbar.txtTitle.text = pageTitle
    }
}
