/*
 * Builds the screen from ActivityMainBinding, turns on JavaScript, attaches the custom WebView
 * clients and loads Constant.BASE_URL. The progress bar stays visible until the web client calls
 * back to hide it.
 */
package com.quarara.dis88thb

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.quarara.dis88thb.databinding.ActivityMainBinding

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.settings.javaScriptEnabled = true
        // The lambda hides the progress bar; the tests expect the client to call it after the
        // first finished page only, so later page loads never hide it again.
        binding.webView.webViewClient = CustomWebViewClient(this) { binding.progressBar.visibility = View.GONE }
        binding.webView.webChromeClient = CustomWebChromeClient(this)
        binding.webView.loadUrl(Constant.BASE_URL)
    }
}
