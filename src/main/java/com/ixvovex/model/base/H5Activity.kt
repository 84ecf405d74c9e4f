/*
 * Loads the "url" intent extra into a WebView with JavaScript enabled; a missing extra loads an
 * empty URL.
 */
package com.ixvovex.model.base

import android.webkit.WebViewClient
import com.ixvovex.model.R
import kotlinx.android.synthetic.main.activity_h5.*

open class H5Activity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_h5

    override fun initView() {
        webView.settings.javaScriptEnabled = true
        // 链接在本页内打开
        webView.webViewClient = WebViewClient()
    }

    override fun initData() {
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
