/*
 * Robolectric tests of the Profile tab and the screens it opens: profile edit, logout, OTP
 * sending, notifications, set-top-box activation and QR login of a TV. Before each test the
 * backend is touched, Firestore reset, the playback service bound and a user logged in through
 * LoginActivity and OtpActivity, with the sent code read back from the backend's SMS log.
 * Firestore reads and writes are awaited with result, which keeps the main looper running until
 * the Task completes. QR tests go through scan, which clicks the scan button and replays the
 * scanner's RESULT_OK with a payload, usually one built by encrypt.
 */
package com.prilano.flix.features.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Base64
import app.util.CommonUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.android.gms.tasks.Task
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.profile.presentation.ui.ProfileFragment
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivity
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import com.prilano.flix.features.profile.presentation.ui.activity.StbOtpActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The Profile tab and the screens it opens, logged in through the app's own login and OTP. */
@RunWith(RobolectricTestRunner::class)
class ProfileStbQrTest {

    /**
     * The user logged in before every test; tests that change the user's data on the backend log
     * in as other instead.
     */
    private val phone = "01712345678"
    private val other = "01898765432"
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Before
    fun logIn() {
        Backend.server
        FirebaseFirestore.resetForTests()
        bindPlaybackService()
        logInAs(phone)
        // Login counts as done once the user's name reaches the screen.
        host.waitFor { host.texts().contains("Rahim Uddin") }
    }

    /** The app's own login: number, then the code the stand-in "sent" by SMS, back on MainActivity. */
    private fun logInAs(number: String) {
        host.start(Intent(app, LoginActivity::class.java))
        host.type("secondary", number)
        host.click("button")
        host.waitFor { host.top is OtpActivity }
        // The code comes from the backend's record of SMS sent to this number; its first four
        // characters fill the four digit fields in order.
        val code = Backend.server.lastSmsTo(number)
        listOf("digit1", "digit2", "digit3", "digit4").forEachIndexed { i, id -> host.type(id, code[i].toString()) }
        host.click("submitButton")
        host.waitFor { host.top is MainActivity }
    }

    /** Firestore's answer, let through the main looper (the test runs on the main thread, where Tasks.await is refused). */
    private fun <T> result(task: Task<T>): T {
        // waitFor keeps the main looper moving, so the Task's completion can be delivered; once it
        // is complete, reading result does not block.
        host.waitFor { task.isComplete }
        return task.result
    }

    @Test
    fun headerShowsTheNameAndTheStandInsIp() {
        // The header's IP text can arrive later than the name, so it is waited for first.
        host.waitFor { host.texts().contains("127.0.0.1") }
        assertTrue(host.texts().contains("Rahim Uddin"))
        assertTrue(host.texts().contains("127.0.0.1"))
    }

    @Test
    fun profileEditSavesANewNameShownInTheHeader() {
        logInAs(other) // the stand-in keeps the new name for the whole run; Rahim stays for the other tests
        host.click("editProfileButton")
        // Waits until ProfileActivity has filled in the phone field, so typing a name does not
        // race the profile load.
        host.waitFor { host.top is ProfileActivity && (host.view("phoneText") as android.widget.TextView).text.isNotEmpty() }
        host.type("nameInput", "Karim Ahmed")
        host.click("continueButton")
        // A toast appears once the save reply is back; only then is the screen left.
        host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        host.back()
        host.waitFor { host.top is MainActivity && host.texts().contains("Karim Ahmed") }
        assertTrue(host.texts().contains("Karim Ahmed"))
    }

    @Test
    fun logoutClearsTheSessionAndMarksTheTvLogin() {
        val tvId = "tv-42"
        // The TV login document is created with status 0, and its id is stored as device_id, so
        // logout has a TV to mark.
        result(FirebaseFirestore.getInstance().collection("tv_login_activities").document(tvId)
            .set(mapOf("status" to 0, "device_name" to "Sony, Bravia, x1"), com.google.firebase.firestore.SetOptions.merge()))
        (host.top as MainActivity).authPrefs.prefs.edit().putString("device_id", tvId).commit()
        host.click("logoutButton")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The logout button only opens a confirm dialog; its text_logout view performs the logout.
        dialog.findViewById<android.view.View>(com.prilano.flix.R.id.text_logout).performClick()
        host.waitFor { (host.top as? MainActivity)?.authPrefs?.isOtpVerified() == false }
        val doc = result(FirebaseFirestore.getInstance().collection("tv_login_activities").document(tvId).get())
        // Logout must have set the TV's status to 1.
        assertEquals(1L, doc.getLong("status"))
        val auth = (host.top as MainActivity).authPrefs
        assertFalse(auth.isOtpVerified())
        // The access token is removed as well as the OTP flag.
        assertNull(auth.prefs.getString("access_token", null))
    }

    @Test
    fun sendOtpDisablesItsButtonWhileTheCodeIsRequested() {
        // The button is taken before the click, because the Profile fragment is no longer on top
        // once OtpActivity opens.
        val button = profile.binding.sendOtpButton
        host.click("sendOtpButton")
        host.waitFor { host.top is OtpActivity }
        assertFalse(button.isEnabled)
    }

    @Test
    fun notificationsListTheUsersAndOpeningMarksThemSeen() {
        host.start(Intent(app, NotificationActivity::class.java).putExtra("ACTIVITY_BACK", "profile"))
        // The list must show 3 notifications for this user.
        host.waitFor { (host.view("listView") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount == 3 }
        assertEquals(3, (host.view("listView") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        // Gives the seen marks time to reach Firestore before they are counted.
        host.waitFor(500)
        val unseen = result(FirebaseFirestore.getInstance().collection("notifications")
            .whereEqualTo("user_id", phone).get()).documents.count { it.getString("viewType") != "seen" }
        assertEquals(0, unseen)
    }

    @Test
    fun anExpiredBoxShowsNotActivate() {
        // The subscription end is set to one day (86400 s) before now, in epoch seconds.
        Backend.server.setSubscription(phone, System.currentTimeMillis() / 1000 - 86400)
        host.start(Intent(app, STBActivity::class.java))
        host.waitFor { host.texts().contains("STB Not Activate") }
        assertTrue(host.texts().contains("STB Not Activate"))
    }

    @Test
    fun registerThenOtpVerifyStoresTheBoxCodeAndShowsItsState() {
        logInAs(other) // has no box yet, so STB shows the customer ID form
        host.start(Intent(app, STBActivity::class.java))
        host.waitFor { host.texts().contains("Activate To Set Top Box") }
        // The SMS count before the request, so the wait below can tell that a new code was sent.
        val sent = Backend.server.smsLog().size
        host.type("customerIdInput", "C-2002")
        host.click("continueButton")
        host.waitFor { host.top is StbOtpActivity && Backend.server.smsLog().size > sent }
        val code = Backend.server.lastSmsTo(other)
        listOf("digit1", "digit2", "digit3", "digit4").forEachIndexed { i, id -> host.type(id, code[i].toString()) }
        host.click("submitButton")
        host.waitFor { host.top is STBActivity && host.texts().contains("STB NO: STB-9034") }
        // The box code from the backend is kept on the activity as stbCode and shown with the
        // customer ID.
        assertEquals("STB-9034", (host.top as STBActivity).stbCode)
        assertTrue(host.texts().containsAll(listOf("Customer ID: C-2002", "STB NO: STB-9034", "STB Not Activate")))
    }

    /** Scan QR on the Profile tab; the scanner (no camera here) answers with the payload and closes. */
    private fun scan(payload: String) {
        // Camera permission is granted first, so the scan button opens the scanner instead of
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = host.top
        host.view("scanQrButton").performClick()
        host.waitFor { host.top !== main }
        // The scanner was started for a result by the activity that was on top; its answer goes
        // back to that activity with the payload under SCAN_RESULT.
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", payload))
        // The scanner activity is closed here, since no camera result closes it.
        host.top.finish()
        host.settle()
    }

    /**
     * Looked up on each read, so it follows whichever MainActivity is on top.
     */
    private val profile get() = (host.top as MainActivity).supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()

    private fun encrypt(text: String): String {
        // The IV is 16 bytes counting up from 0; it is placed in front of the ciphertext and the
        // whole is Base64-encoded without line breaks.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // AES-CBC with PKCS5 padding, keyed with the bytes of CommonUtils.DEFAULT_QR_KEY.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(CommonUtils.DEFAULT_QR_KEY.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun aScannedPayloadLogsTheTvInAndMarksItsStatus() {
        val before = Backend.server.tvLogins().size
        // The payload is a device id followed by comma-separated device details; that id must
        // appear as the newest TV login on the backend.
        scan(encrypt("tv-77, Sony, Bravia, x9"))
        host.waitFor { Backend.server.tvLogins().size > before }
        assertEquals("tv-77", Backend.server.tvLogins().last().deviceId())
        host.waitFor(1000)
        val doc = result(FirebaseFirestore.getInstance().collection("tv_login_activities").document("tv-77").get())
        // The TV's Firestore document must hold status 0 after the scan.
        assertEquals(0L, doc.getLong("status"))
    }

    @Test
    fun aPayloadThatDoesNotDecryptIsRefused() {
        val before = Backend.server.tvLogins().size
        // Plain text, not Base64 ciphertext, so it cannot be decrypted.
        scan("not-a-qr-payload")
        assertFalse(profile.loadingPopup.isShowing) // closed, not left spinning
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast())
        // Waiting a second shows that no TV login was sent later either.
        host.waitFor(1000)
        assertEquals(before, Backend.server.tvLogins().size)
    }
}
