/*
 * Robolectric tests for AboutActivity's WebView, CheckListActivity's list and LoginActivity's
 * country picker. The about tests call the page's download listener and camera launcher directly,
 * then check the DownloadManager request and the Uri passed to the page's file callback. The
 * check-list test writes two playlist rows through a HistoryDao taken from the Hilt component
 * before the activity starts, so the screen reads them on its first load. The picker test types
 * into the search field and reads the filtered list.
 */
package com.prilano.flix.features.profile

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.database.PlaylistEntity
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.profile.presentation.ui.activity.AboutActivity
import com.prilano.flix.features.profile.presentation.ui.activity.CheckListActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import countrypicker.CountryPickerDialog
import dagger.hilt.internal.GeneratedComponentManager
import database.HistoryDao
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The about page, the check list and the login screen's country picker. */
@RunWith(RobolectricTestRunner::class)
class PagesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Test
    fun aboutLoadsItsBundledPage() {
        host.start(Intent(app, AboutActivity::class.java))
        val page = host.view("about") as WebView
        // The page comes from the app's assets, as recorded by the WebView shadow.
        assertEquals("file:///android_asset/about.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aDownloadWithoutContentDispositionIsEnqueuedWithoutStoragePermission() {
        host.start(Intent(app, AboutActivity::class.java))
        val url = "http://127.0.0.1/files/guide.pdf"
        // The download has an empty content disposition and zero length; the request must still
        // reach DownloadManager without any storage permission granted.
        shadowOf(host.view("about") as WebView).downloadListener.onDownloadStart(url, "", null, "application/pdf", 0)
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The first enqueued request carries the page's url unchanged.
        assertEquals(url, shadowOf(manager.getRequest(0)).uri.toString())
    }

    @Test
    fun aPhotoTakenForThePageReachesItAsAFileUri() {
        val about = host.start(Intent(app, AboutActivity::class.java)) as AboutActivity
        var picked: Array<Uri>? = null
        about.filePathCallback = ValueCallback { picked = it }
        // The callback and photo path are set as a file chooser would leave them before the camera
        // result arrives.
        about.currentPhotoPath = File(app.cacheDir, "JPEG_1.jpg").path
        about.cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        // The camera's RESULT_OK is replayed with no data intent, so the photo can only come from
        // currentPhotoPath.
        shadowOf(about).receiveResult(shadowOf(about).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals("file", picked!!.single().scheme)
    }

    @Test
    fun checkListShowsThePlaylistSavedInRoom() {
        // The component's videoDetailViewModelProvider is cast to HistoryDao here, and the rows
        // are written through it before the screen opens.
        val dao = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .videoDetailViewModelProvider.get() as HistoryDao
        // runBlocking waits for both suspend inserts before the activity starts; ids 1 and 2
        // decide the order asserted below.
        runBlocking {
            dao.insertItem(PlaylistEntity(1, "Morning news", "", "", "video", "", "", true, 1L))
            dao.insertItem(PlaylistEntity(2, "Evening show", "", "", "video", "", "", true, 2L))
        }
        host.start(Intent(app, CheckListActivity::class.java))
        val list = host.view("recyclerview") as RecyclerView
        host.waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // An exact 1080 by 1920 layout gives both rows views whose texts host.texts can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Newest first (ORDER BY id DESC).
        assertEquals(listOf("Evening show", "Morning news"), host.texts().filter { it.endsWith("show") || it.endsWith("news") })
    }

    @Test
    fun countryPickerFiltersAsYouType() {
        Backend.server
        host.start(Intent(app, LoginActivity::class.java))
        host.click("countryPickerText")
        val picker = (host.top as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<CountryPickerDialog>().single()
        val binding = picker.binding!!
        // The picker opens with all 7 countries.
        assertEquals(7, binding.countryList.adapter!!.itemCount)
        binding.searchInput.setText("ind")
        // settle lets the text change run before the filter is checked.
        host.settle()
        assertEquals(listOf("India"), picker.filteredCountries.map { it.name })
        assertEquals(1, binding.countryList.adapter!!.itemCount)
        // Digits are matched too, leaving a single country.
        binding.searchInput.setText("880")
        assertEquals(listOf("Bangladesh"), picker.filteredCountries.map { it.name })
        // Clearing the search brings back all 7.
        binding.searchInput.setText("")
        assertTrue(picker.filteredCountries.size == 7)
    }
}
