/*
 * Shows a local HTML asset in a WebView and lets the page pick files. The custom WebChromeClient
 * stores the page's file callback and opens the system content picker through fileChooserLauncher,
 * whose result goes to TermsCallback kind 1. Both launchers are properties because AndroidX only
 * allows registration before the activity starts. The casts let one TermsCallback type serve a
 * Boolean result and an ActivityResult result.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import databinding.ActivityTermsBinding

/**
 * The bundled terms page (assets/terms.html) in a WebView, shaped like About: link routing
 * (ActivityWebViewClient 2), downloads (ActivityDownloadListener 2), pull to refresh and the
 * page's file chooser (TermsCallback: 0 storage permission, 1 picked file).
 */
class TermsActivity : AppCompatActivity() {

    var binding: ActivityTermsBinding? = null
    /**
     * Holds the page's pending file callback between onShowFileChooser and the picker's result.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var currentPhotoPath: String? = null

    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        TermsCallback(this, 0) as ActivityResultCallback<Boolean>
    )

    @Suppress("UNCHECKED_CAST")
    val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TermsCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 14))
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.contentView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = ActivityWebViewClient(this@TermsActivity, 2)
            setDownloadListener(ActivityDownloadListener(this@TermsActivity, 2))
            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    callback: ValueCallback<Array<Uri>>?,
                    params: FileChooserParams?
                ): Boolean {
                    // A chooser still pending from an earlier request is answered with null first,
                    // because WebView opens no further chooser until each callback receives a
                    // value.
                    filePathCallback?.onReceiveValue(null)
                    filePathCallback = callback
                    // Accepts any MIME type; ACTION_GET_CONTENT returns a content Uri chosen by
                    // the user.
                    fileChooserLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))
                    // Returning true tells WebView the chooser is handled here, so
                    // filePathCallback must later receive a value.
                    return true
                }
            }
            loadUrl("file:///android_asset/terms.html")
        }
        binding!!.swipeRefresh.setOnRefreshListener(TermsCallback(this, 0))
    }

    override fun onDestroy() {
        // The WebView is destroyed before the binding reference is dropped.
        binding?.contentView?.destroy()
        binding = null
        super.onDestroy()
    }
}
