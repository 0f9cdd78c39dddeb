/*
 * Shows a local HTML asset in the WebView of the shared terms layout. onCreate registers the back
 * callback, enables JavaScript and DOM storage, attaches the link and download handlers, and loads
 * the page; a swipe reloads it. permissionLauncher is a property because AndroidX requires
 * registration before the activity starts.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import databinding.ActivityTermsBinding

/**
 * The bundled privacy page (assets/privacy.html) in a WebView, shaped like About and Terms: link
 * routing (ActivityWebViewClient 1), downloads (ActivityDownloadListener 1, asking for storage
 * through permissionLauncher), pull to refresh.
 */
class PrivacyActivity : AppCompatActivity() {

    var binding: ActivityTermsBinding? = null

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 10))
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.contentView.apply {
            // DOM storage lets the page's scripts use localStorage, which is off by default in a
            // WebView.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = ActivityWebViewClient(this@PrivacyActivity, 1)
            setDownloadListener(ActivityDownloadListener(this@PrivacyActivity, 1))
            loadUrl("file:///android_asset/privacy.html")
        }
        binding!!.swipeRefresh.setOnRefreshListener { binding?.contentView?.reload() }
    }

    override fun onDestroy() {
        // The WebView is destroyed while the binding still refers to it, just before that
        // reference is dropped.
        binding?.contentView?.destroy()
        binding = null
        super.onDestroy()
    }
}
