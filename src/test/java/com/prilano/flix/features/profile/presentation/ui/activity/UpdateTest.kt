/*
 * Robolectric tests of UpdateActivity, with the stored update version set to 1.0.7 before each
 * test. The main test follows an update from the button press to the DownloadManager request for
 * gamma-1.0.7.apk, then does the system's part by copying the file from the backend into public
 * Downloads, marking the request successful and sending the completion broadcast. It then checks
 * ApkDownloader's progress dialog and the install intent its button starts. The other tests cover
 * the Try Again dialog after a refused permission and the privacy and terms pages.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.Manifest
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.support.ApkDownloader
import com.google.firebase.firestore.FirebaseFirestore
import com.prilano.flix.R
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Before
    fun newerVersion() {
        Backend.server
        FirebaseFirestore.resetForTests()
        FirebaseFirestore.getInstance().collection("gamma").document("update").update("version", "1.0.7")
    }

    @Test
    fun downloadsTheDocumentsApkAndInstallsIt() {
        // Location permissions are granted, so the update button goes straight to the download.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        host.start(Intent(app, UpdateActivity::class.java))
        host.click("updateButton")

        // The expected url is the backend's base url cut before /api, with the apk path appended.
        val url = Backend.server.baseUrl().substringBefore("/api") + "/files/gamma-1.0.7.apk"
        // ApkDownloader.downloadId is the id of the request it enqueued.
        val request = shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(ApkDownloader.downloadId)
        assertEquals(url, shadowOf(request).uri.toString())

        // What the system's DownloadManager does: fetch the file into Downloads, then tell the app.
        val apk = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gamma-1.0.7.apk")
        apk.parentFile!!.mkdirs()
        // On a device the public Downloads folder lies in external storage; Robolectric keeps the two apart.
        ShadowEnvironment.setExternalStorageDirectory(apk.parentFile!!.parentFile!!.toPath())
        // The file is fetched over HTTP from the backend into the public Downloads folder.
        URL(url).openStream().use { input -> apk.outputStream().use { input.copyTo(it) } }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        // The broadcast carries the same download id; idling the main looper delivers it.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, ApkDownloader.downloadId))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val button = ApkDownloader.progressDialog.findViewById<Button>(R.id.btnUpdateBack)
        // Once the download has completed, the dialog shows 100% and its button reads Update.
        assertEquals("100%", ApkDownloader.progressDialog.findViewById<TextView>(R.id.tvProgress).text.toString())
        assertEquals("Update", button.text.toString())
        button.performClick()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent opens the apk through the app's content provider and is typed as an
        // Android package archive.
        assertEquals("content://com.prilano.flix.provider/downloads/gamma-1.0.7.apk", install.data.toString())
    }

    @Test
    fun refusedPermissionOffersTryAgain() {
        val activity = host.start(Intent(app, UpdateActivity::class.java)) as UpdateActivity
        host.click("updateButton")
        // The rationale flag is set so the refusal counts as one the user may retry.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        val asked = shadowOf(activity).lastRequestedPermission
        // Every requested permission is answered with -1, PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { -1 })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Try Again", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun privacyAndTermsOpenTheirPages() {
        host.start(Intent(app, UpdateActivity::class.java))
        host.click("privacyButton")
        assertEquals(PrivacyActivity::class.java, host.top.javaClass)
        // Back from the privacy page returns to UpdateActivity before terms is clicked.
        host.back()
        host.click("termsButton")
        assertEquals(TermsActivity::class.java, host.top.javaClass)
    }
}
