/*
 * Builds the WebView for the map screen; with a plain WebViewClient set, page navigations load
 * inside the view instead of going to an external browser.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

object SupplierMapWebViewFactory : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val webView = WebView(context)
        webView.webViewClient = WebViewClient()
        return webView
    }
}
