/*
 * Watches page loads in the WebView. The first finished page fires onLoaded once. A link to a host
 * other than the current page's host goes to an external activity and does not load in the
 * WebView.
 */
package com.quarara.dis88thb

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat

class CustomWebViewClient(
    private val context: Context, private val onLoaded: () -> Unit
) : WebViewClient() {

    /**
     * Set by the first onPageFinished, so later navigations never run onLoaded again.
     */
    private var loaded = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!loaded) {
            loaded = true
            onLoaded()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no current page URL, the WebView loads the request normally.
        val currentUri = Uri.parse(view?.url ?: return false) ?: return false
        // Trailing slashes are removed before the URI is compared and passed to the external
        // intent.
        val requestUri = Uri.parse(request?.url.toString().trimEnd('/')) ?: return false
        // Links to other hosts open outside the WebView
        if (currentUri.authority == requestUri.authority) {
            return false
        }
        val browserIntent =
            Intent(Intent.ACTION_VIEW, requestUri)
        try {
            // If no app can open the link, nothing happens and the WebView still skips it.
            ContextCompat.startActivity(context, browserIntent, null)
        } catch (e: ActivityNotFoundException) {
        }
        // True stops the WebView from loading the URL; an external activity handles it if one exists.
        return true
    }
}
