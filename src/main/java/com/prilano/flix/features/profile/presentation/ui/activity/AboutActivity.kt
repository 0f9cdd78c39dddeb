/*
 * Shows a bundled HTML page from the app's assets in a WebView, with a progress bar,
 * pull-to-refresh, a file chooser and download handling. onCreate sets up edge-to-edge insets,
 * back handling and the WebView's settings and clients, then loads the page. When the page opens a
 * file chooser, its callback is kept in filePathCallback and the picker is started through
 * fileLauncher, whose result goes to AboutActivityCallback index 1. createImageFile records its
 * temp file in currentPhotoPath. onDestroy stops and destroys the WebView before clearing binding.
 */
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
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.prilano.flix.databinding.ActivityAboutBinding
import androidx.appcompat.app.AppCompatActivity
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutActivity : AppCompatActivity() {

    /**
     * Non-null only between onCreate and onDestroy; the !! uses in this class rely on being called
     * in that window.
     */
    var binding: ActivityAboutBinding? = null
    /**
     * Pending file-chooser answer for the page; replaced each time onShowFileChooser runs.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the latest temp image made by createImageFile.
     */
    var currentPhotoPath: String? = null

    // The storage permission asked for by downloads (ActivityDownloadListener 0).
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), AboutActivityCallback(this, 0) as ActivityResultCallback<Boolean>
    )

    // The page's file chooser.
    @Suppress("UNCHECKED_CAST")
    val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AboutActivityCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    // A photo taken for the page (currentPhotoPath).
    @Suppress("UNCHECKED_CAST")
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AboutActivityCallback(this, 2) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, which is why the insets listener below is
        // needed.
        enableEdgeToEdge()
        binding = ActivityAboutBinding.inflate(layoutInflater)
        // The root must be the content view before findViewById(R.id.main) on the next line can
        // find the view.
        setContentView(binding!!.root)
        // Only side insets are applied; top and bottom padding stay 0.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsAndLogListener(12))
        // Window insets controller for the running API level
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        // Back closes the screen with the back-navigation transition.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))

        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
        binding?.about?.apply {
            settings.apply {
                // JavaScript and DOM storage are on for the page, and file and content URIs may
                // load, while file-URL pages are kept from reading other files or other origins.
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                // Pinch zoom is on, but the on-screen zoom buttons stay hidden.
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                // The page is laid out at viewport width and zoomed out to fit the screen.
                loadWithOverviewMode = true
                useWideViewPort = true
                // HTTP resources inside an HTTPS page are blocked.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }

            // onPageStarted below does not call super, so the base class's version is skipped;
            // onPageFinished does call it.
            webViewClient = object : ActivityWebViewClient(this@AboutActivity, 0) {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: android.graphics.Bitmap?
                ) {
                    // Shown on every page start, reloads from pull-to-refresh included; binding?.
                    // makes this a no-op once onDestroy has cleared binding.
                    binding?.progressBar?.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding?.progressBar?.visibility = View.GONE
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Returning false tells the WebView this handler will not answer
                    // filePathCallback.
                    val chooserIntent = fileChooserParams?.createIntent() ?: return false
                    // Cancels a previous chooser request that is still waiting, so only one
                    // callback is ever outstanding.
                    this@AboutActivity.filePathCallback?.onReceiveValue(null)
                    this@AboutActivity.filePathCallback = filePathCallback
                    fileLauncher.launch(chooserIntent)
                    // True promises the WebView that filePathCallback will be answered later, once
                    // fileLauncher returns.
                    return true
                }
            }

            // Downloads are saved to the public Downloads folder; up to Android 9 only once
            // storage access is granted.
            setDownloadListener(ActivityDownloadListener(this@AboutActivity, 0))

            // Loaded last, after the settings and clients are in place, so this first load also
            // shows the progress bar.
            loadUrl("file:///android_asset/about.html")
        }
        // Pull-to-refresh reloads the page.
        binding!!.swipeRefresh.setOnRefreshListener(AboutActivityCallback(this, 0))

        // Loading indicator colors
        binding!!.swipeRefresh.setColorSchemeColors(
            getColor(R.color.violet_1),
            getColor(R.color.violet_2),
            getColor(R.color.violet_3),
            getColor(R.color.violet_4)
        )
        // The refresh spinner is drawn on a white disc.
        binding!!.swipeRefresh.setProgressBackgroundColorSchemeColor(
            getColor(R.color.white)
        )

    }

    override fun onDestroy() {
        // binding!! here would throw if onDestroy ran without onCreate having set binding.
        binding!!.about.apply {
            stopLoading()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webViewClient
            }
            // stopLoading runs before destroy, and both run before binding is cleared, while the
            // view can still be reached.
            destroy()
        }
        // Late WebView callbacks use binding?., so after this they do nothing.
        binding = null
        super.onDestroy()
    }

//    --------------------- helper methods -------------------------

    @Throws(IOException::class)
    private fun createImageFile(activity: AboutActivity): File {
        // createTempFile adds random digits between the prefix and ".jpg", so two calls in the
        // same second still get distinct names.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())
        // getExternalFilesDir returns null when external storage is unavailable, and the !! then
        // throws NullPointerException.
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir).apply {
            // The path is stored on the activity passed in, so later code can find the file.
            activity.currentPhotoPath = absolutePath
        }
    }
}
