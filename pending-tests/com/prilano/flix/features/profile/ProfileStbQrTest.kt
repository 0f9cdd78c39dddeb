package com.prilano.flix.features.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.util.Base64
import app.util.CommonUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.android.gms.tasks.Tasks
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivity
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import com.prilano.flix.features.profile.presentation.ui.activity.StbOtpActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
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

    private val phone = "01712345678"
    private val app get() = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @Before
    fun logIn() {
        Backend.server
        FirebaseFirestore.resetForTests()
        host.start(Intent(app, LoginActivity::class.java))
        host.type("secondary", phone)
        host.click("button")
        host.waitFor { host.top is OtpActivity }
        val code = Backend.server.lastSmsTo(phone)
        listOf("digit1", "digit2", "digit3", "digit4").forEachIndexed { i, id -> host.type(id, code[i].toString()) }
        host.click("submitButton")
        host.waitFor { host.top is MainActivity && host.texts().contains("Rahim Uddin") }
    }

    private val prefs get() = app.getSharedPreferences("auth_prefs", 0)

    @Test
    fun headerShowsTheNameAndTheStandInsIp() {
        host.waitFor { host.texts().contains("127.0.0.1") }
        assertTrue(host.texts().contains("Rahim Uddin"))
        assertTrue(host.texts().contains("127.0.0.1"))
    }

    @Test
    fun profileEditSavesANewNameShownInTheHeader() {
        host.click("editProfileButton")
        host.waitFor { host.top is ProfileActivity && (host.view("nameInput") as android.widget.EditText).text.isNotEmpty() }
        host.type("nameInput", "Karim Ahmed")
        host.click("continueButton")
        host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        host.back()
        host.waitFor { host.top is MainActivity && host.texts().contains("Karim Ahmed") }
        assertTrue(host.texts().contains("Karim Ahmed"))
    }

    @Test
    fun logoutClearsTheSessionAndMarksTheTvLogin() {
        val tvId = "tv-42"
        Tasks.await(FirebaseFirestore.getInstance().collection("tv_login_activities").document(tvId)
            .set(mapOf("status" to 0, "device_name" to "Sony, Bravia, x1"), com.google.firebase.firestore.SetOptions.merge()))
        (host.top as MainActivity).authPrefs.prefs.edit().putString("device_id", tvId).commit()
        host.click("logoutButton")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(com.prilano.flix.R.id.text_logout).performClick()
        host.waitFor { (host.top as? MainActivity)?.authPrefs?.isOtpVerified() == false }
        val doc = Tasks.await(FirebaseFirestore.getInstance().collection("tv_login_activities").document(tvId).get())
        assertEquals(1L, doc.getLong("status"))
        val auth = (host.top as MainActivity).authPrefs
        assertFalse(auth.isOtpVerified())
        assertNull(auth.prefs.getString("access_token", null))
    }

    @Test
    fun notificationsListTheUsersAndOpeningMarksThemSeen() {
        host.start(Intent(app, NotificationActivity::class.java).putExtra("ACTIVITY_BACK", "profile"))
        host.waitFor { (host.view("listView") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount == 3 }
        assertEquals(3, (host.view("listView") as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        host.waitFor(500)
        val unseen = Tasks.await(FirebaseFirestore.getInstance().collection("notifications")
            .whereEqualTo("user_id", phone).get()).documents.count { it.getString("viewType") != "seen" }
        assertEquals(0, unseen)
    }

    @Test
    fun anExpiredBoxShowsNotActivate() {
        host.start(Intent(app, STBActivity::class.java))
        host.waitFor { host.texts().contains("STB Not Activate") }
        assertTrue(host.texts().contains("STB Not Activate"))
    }

    @Test
    fun registerThenOtpVerifyStoresTheBoxCodeAndShowsItsState() {
        val future = System.currentTimeMillis() / 1000 + 30 * 86400
        Backend.server.setSubscription(phone, future)
        host.start(Intent(app, STBActivity::class.java))
        host.waitFor { host.texts().contains("STB Not Activate") || host.texts().any { it.startsWith("Customer ID") } }
        host.start(Intent(app, StbOtpActivity::class.java).putExtra("customer_id", "C-1001"))
        host.click("resendButton")
        host.waitFor { Backend.server.lastSmsTo(phone) != null }
        val code = Backend.server.lastSmsTo(phone)
        listOf("digit1", "digit2", "digit3", "digit4").forEachIndexed { i, id -> host.type(id, code[i].toString()) }
        host.click("submitButton")
        host.waitFor { host.top is STBActivity && host.texts().any { it.startsWith("Your Set Top Box is Activated") } }
        assertTrue(host.texts().contains("STB NO: STB-7781"))
    }

    private fun scan(payload: String) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = host.top
        host.view("scanQrButton").performClick()
        host.waitFor(500) { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", payload))
    }

    private fun encrypt(text: String): String {
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(CommonUtils.DEFAULT_QR_KEY.toByteArray(), "AES"), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    @Test
    fun aScannedPayloadLogsTheTvInAndMarksItsStatus() {
        scan(encrypt("tv-77, Sony, Bravia, x9"))
        host.waitFor { Backend.server.tvLogins().isNotEmpty() }
        assertEquals("tv-77", Backend.server.tvLogins().last().deviceId())
        host.waitFor(1000)
        val doc = Tasks.await(FirebaseFirestore.getInstance().collection("tv_login_activities").document("tv-77").get())
        assertEquals(0L, doc.getLong("status"))
    }

    @Test
    fun aPayloadThatDoesNotDecryptIsRefused() {
        scan("not-a-qr-payload")
        host.waitFor(1000)
        assertTrue(Backend.server.tvLogins().none { it.deviceId() == "not-a-qr-payload" })
    }
}
