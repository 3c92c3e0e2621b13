package com.jalrolix.manwa.newdetail

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The table-of-contents web view of a news article. */
class MyWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
