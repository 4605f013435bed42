/*
 * Looks up the web view and progress bar once, when the binding is built from activity_main.
 */
package com.quarara.dis88thb.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.quarara.dis88thb.R

class ActivityMainBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws if the layout lacks this id, so a missing view fails when the binding
     * is built, not on first use.
     */
    val webView: WebView = rootView.requireViewById(R.id.web_view)
    val progressBar: ProgressBar = rootView.requireViewById(R.id.progress_bar)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflating with a null parent ignores the root's XML layout params; setContentView then
         * supplies them.
         */
        fun inflate(inflater: LayoutInflater) = ActivityMainBinding(inflater.inflate(R.layout.activity_main, null))
    }
}
