/*
 * Shows a single web page whose address and title come from the launching intent's extras.
 * onCreate inflates the binding, configures the WebView, shows a progress dialog and loads the
 * URL, or finishes at once when the URL is missing or blank. onDestroy stops and destroys the
 * WebView before the activity is torn down.
 */
package me.velraren.awsl.ui

import app.ui.actions.IgnoreSslWebViewClient
import app.ui.actions.WebViewChromeClient
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.cache.ProgressDialog
import android.content.Context
import app.core.util.openPrivacyPolicy
import me.velraren.awsl.databinding.WebviewActivityBinding
import me.velraren.base.BaseActivity

class WebViewActivity : BaseActivity() {

    lateinit var binding: WebviewActivityBinding

    /**
     * Resolved on first use; a missing extra becomes an empty string, which the blank checks in
     * onCreate and onDestroy treat as no page.
     */
    private val urlLazy = lazy { intent.getStringExtra("extra.url") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebviewActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = intent.getStringExtra("extra.title")

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        binding.webView.settings.userAgentString =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.63 Safari/537.36"

        binding.webView.webChromeClient = WebViewChromeClient(this, 1)
        binding.webView.webViewClient = IgnoreSslWebViewClient()

        ProgressDialog.show(this, "正在加载", true)

        binding.webView.clearCache(true)

        if (urlLazy.value.isBlank()) {
            finish()
            return
        }
        binding.webView.loadUrl(urlLazy.value)
    }

    override fun onDestroy() {
        if (urlLazy.value.isNotBlank()) {
            CookieManager.getInstance().getCookie(urlLazy.value)
        }

        // binding is assigned before the blank-URL finish in onCreate, so it is initialized here
        // even when no page was loaded.
        binding.webView.stopLoading()
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** Opens the privacy policy page in this screen. */
        fun startPrivacyPolicy(context: Context) = openPrivacyPolicy(context)
    }
}
