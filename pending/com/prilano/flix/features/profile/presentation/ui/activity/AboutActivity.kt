package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2
import androidx.core.view.z0_2
import X2.ActivityAboutBinding
import b6.DecorViewHolder
import f.a_2
import h.PlayerHost
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hosts a WebView that shows a bundled about page and answers its file-chooser requests.
 */
class AboutActivity : PlayerHost() {

    private var binding: ActivityAboutBinding? = null
    /**
     * Only one web file request is pending at a time; each launcher reports to it once and then
     * clears it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var currentPhotoPath: String? = null

    private val galleryLauncher = registerForActivityResult(
        a_2(1)
    ) { uri ->
        if (uri != null) {
            filePathCallback?.onReceiveValue(arrayOf(uri))
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared after use, since a WebView callback must be answered only once per request.
        filePathCallback = null
    }

    private val fileLauncher = registerForActivityResult(
        a_2(2)
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // A successful result with no data Uri is still answered with null, so the page's
            // request does not hang.
            val results = if (intent == null || intent.data == null) null else arrayOf(intent.data!!)
            filePathCallback?.onReceiveValue(results)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    private val cameraLauncher = registerForActivityResult(
        a_2(2)
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Assumes a photo path was set before this launcher started; with no path this throws.
            val file = File(currentPhotoPath!!)
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Only top and side insets are applied; bottom padding stays 0 so content can run under
        // the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131362290)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        // Window insets controller for the running API level
        val keyboardController = DecorViewHolder(window.decorView)
        val sdk = Build.VERSION.SDK_INT
        (if (sdk >= 35) z0_2(window, keyboardController)
        else if (sdk >= 30) x0_2(window, keyboardController)
        else if (sdk >= 26) w0_2(window, keyboardController)
        else v0_2(window, keyboardController)).q(false)
        // Back closes the screen with a fade rather than the default transition.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        overridePendingTransition(2130771996, 2130772022)
        binding?.about?.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                // File access is on for the bundled asset, but file URLs may not reach other files
                // or origins, and HTTP content is blocked inside pages.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: android.graphics.Bitmap?
                ) {
                    binding?.progressBar?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding?.progressBar?.visibility = View.GONE
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Returning false lets the WebView cancel the request itself when no chooser
                    // intent can be built.
                    val chooserIntent = fileChooserParams?.createIntent() ?: return false
                    // A request still pending is answered with null first, so the WebView is never
                    // left waiting when a new chooser opens.
                    this@AboutActivity.filePathCallback?.onReceiveValue(null)
                    this@AboutActivity.filePathCallback = filePathCallback
                    // Each chooser goes through the file launcher; gallery and camera results use
                    // their own launchers.
                    fileLauncher.launch(chooserIntent)
                    return true
                }
            }

            // Downloads are passed to whatever app handles the URL instead of being saved here.
            setDownloadListener { url, _, _, _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            loadUrl("file:///android_asset/about.html")
        }
        // Pull-to-refresh reloads the same asset page.
        binding!!.swipeRefresh.setOnRefreshListener {
            binding?.about?.loadUrl("file:///android_asset/about.html")
        }

        // Loading indicator colors
        binding!!.swipeRefresh.setColorSchemeColors(
            getColor(2131099703),
            getColor(2131099704),
            getColor(2131099705),
            getColor(2131099706)
        )
        binding!!.swipeRefresh.setProgressBackgroundColorSchemeColor(
            getColor(2131100444)
        )

    }

    override fun onDestroy() {
        // Stop loading and destroy the WebView before the binding is cleared, so it is not left
        // running after the screen is gone.
        binding!!.about.apply {
            stopLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewClient
            }
            destroy()
        }
        binding = null
        super.onDestroy()
    }

//    --------------------- helper methods -------------------------

    @Throws(IOException::class)
    private fun createImageFile(activity: AboutActivity): File {
        // A timestamp to the second keeps names readable; createTempFile adds a unique suffix, so
        // names stay distinct within one second.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        // App-specific picture storage; this throws if external storage is unavailable.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            activity.currentPhotoPath = absolutePath
        }
    }
}
