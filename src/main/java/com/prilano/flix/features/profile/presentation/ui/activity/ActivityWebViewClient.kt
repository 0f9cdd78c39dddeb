/*
 * Keeps the three web screens' navigation inside their web view while handing app-specific links
 * to other apps, and stops each screen's pull-to-refresh spinner when a page finishes. kind
 * selects which host class the activity is cast to; apart from that, the branches do the same
 * work. Links with the whatsapp, tg, market, tel or mailto schemes go to an ACTION_VIEW intent.
 * http and https pages load in the same view, and any other scheme falls back to the default
 * WebViewClient handling.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * kind picks the host activity: 0 AboutActivity, 1 PrivacyActivity, anything else TermsActivity. It
 * must match the real host, or the cast throws.
 */
open class ActivityWebViewClient(val activity: AppCompatActivity, val kind: Int) :
    WebViewClient() {
    /**
     * Clearing isRefreshing on each finished load ends the spinner that a pull-to-refresh reload
     * turned on.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (kind) {
            0 -> {
                super.onPageFinished(view, url)
                val activity = activity as AboutActivity
                // binding!! throws if the binding is still null when a page finishes.
                activity.binding!!.swipeRefresh.isRefreshing = false
            }

            1 -> {
                super.onPageFinished(view, url)
                val activity = activity as PrivacyActivity
                activity.binding!!.swipeRefresh.isRefreshing = false
            }

            else -> {
                super.onPageFinished(view, url)
                val activity = activity as TermsActivity
                activity.binding!!.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (kind) {
            0 -> {
                val context = activity as AboutActivity
                // With a null request this is the string "null", which matches no prefix below and
                // goes to the default handling.
                val url = request?.url.toString()
                var handled = false
                if (url.startsWith("whatsapp://") || url.startsWith("tg://") || url.startsWith("market://") ||
                    url.startsWith("tel:") || url.startsWith("mailto:")
                ) {
                    try {
                        // Example: tel:12345 opens the dialer and returns true, so the web view
                        // does not try to load it.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        // When no app can take the link, control falls through to the checks
                        // below; the scheme is not http, so the default handling decides the
                        // result.
                        Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show()
                    }
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    // The base WebViewClient returns false here, letting the web view attempt the
                    // URL itself.
                    handled = super.shouldOverrideUrlLoading(view, request)
                } else {
                    // Web pages stay in this view instead of opening a browser.
                    view?.loadUrl(url)
                }
                handled
            }

            1 -> {
                val context = activity as PrivacyActivity
                val url = request?.url.toString()
                var handled = false
                // Same scheme routing as kind 0, with PrivacyActivity as the context.
                if (url.startsWith("whatsapp://") || url.startsWith("tg://") || url.startsWith("market://") ||
                    url.startsWith("tel:") || url.startsWith("mailto:")
                ) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show()
                    }
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    handled = super.shouldOverrideUrlLoading(view, request)
                } else {
                    view?.loadUrl(url)
                }
                handled
            }

            else -> {
                val context = activity as TermsActivity
                val url = request?.url.toString()
                var handled = false
                // Same scheme routing as kind 0, with TermsActivity as the context.
                if (url.startsWith("whatsapp://") || url.startsWith("tg://") || url.startsWith("market://") ||
                    url.startsWith("tel:") || url.startsWith("mailto:")
                ) {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    } catch (e: Exception) {
                        Toast.makeText(context, "App not installed", Toast.LENGTH_SHORT).show()
                    }
                }
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    handled = super.shouldOverrideUrlLoading(view, request)
                } else {
                    view?.loadUrl(url)
                }
                handled
            }
        }
    }
}
