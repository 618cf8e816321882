/*
 * Opens a full-screen web view and loads the address the caller put in the "url" extra, as
 * SettingsFragment's page rows do; view binding inflates the layout first.
 */
package com.garnebex.android.settings

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garnebex.android.databinding.ActivityWebViewBinding

/**
 * Shows the page given in the "url" extra. Links and redirects stay in the web view.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The client is set before loadUrl, so the first load already goes through it.
        binding.webview.webViewClient = WebViewClient()
        binding.webview.loadUrl(intent.getStringExtra("url"))
    }
}
