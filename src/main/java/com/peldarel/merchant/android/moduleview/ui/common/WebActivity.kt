/*
 * Opens web pages and documents for the module screens. WebActivity shows a url inside the app,
 * and the top-level helpers hand a pdf, a url or map coordinates to other activities through
 * intents. launchWebFromUrl builds the intent that WebActivity reads back in onCreate under the
 * key PAGE_URL. Each of openPdf, openUrl and openMap starts its activity with
 * ContextCompat.startActivity and no options bundle.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.peldarel.merchant.android.common.MODULE_DISPLAY_NAME
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo

/**
 * Shows the page of the extra "pageUrl" in a web view, under the title of the extra "displayName".
 */
class WebActivity : ComponentActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing PAGE_URL extra becomes an empty string rather than null.
        val url = intent.getStringExtra(PAGE_URL).orEmpty()
        setContent {
            // launchWebFromUrl sets no MODULE_DISPLAY_NAME extra, so an activity started only
            // through it shows an empty title. The content ignores the title and subtitle setters
            // it is given.
            TitleAppBarScaffold(intent.getStringExtra(MODULE_DISPLAY_NAME).orEmpty()) { _, _ ->
                AndroidView(
                    factory = {
                        WebView(it).apply {
                            settings.javaScriptEnabled = true
                            // A plain WebViewClient keeps link navigation inside this web view
                            // instead of handing it to another app.
                            webViewClient = WebViewClient()
                            loadUrl(url)
                        }
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        const val PAGE_URL = "pageUrl"

        fun launchWebFromUrl(context: Context, url: String): Intent =
            Intent(context, WebActivity::class.java).putExtra(PAGE_URL, url)
    }
}

/**
 * Starts the pdf viewer on the remote url with title as its heading, passing saveTo.DOWNLOADS as
 * the save location option.
 */
fun openPdf(context: Context, title: String, url: String) {
    ContextCompat.startActivity(
        context,
        PdfViewerActivity.launchPdfFromUrl(context, url, title, saveTo.DOWNLOADS),
        null
    )
}

/**
 * Without this name the extension would clash on the JVM with the top-level openPdf, because both
 * become static openPdf(Context, String, String) once the receiver turns into the first argument.
 */
@JvmName("openPdfFromContext")
fun Context.openPdf(title: String, url: String) = openPdf(this, title, url)

/**
 * Hands the url to whichever activity handles ACTION_VIEW for it; if no installed app can open it,
 * startActivity throws ActivityNotFoundException.
 */
fun openUrl(context: Context, url: String) {
    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
}

/**
 * Opens the map app at the given coordinates, with a pin there.
 */
fun openMap(context: Context, latitude: String, longitude: String) {
    // For latitude "1.5" and longitude "2" this builds geo:1.5,2?q=1.5,2, which centres the map
    // and queries the same point.
    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, uri), null)
}
