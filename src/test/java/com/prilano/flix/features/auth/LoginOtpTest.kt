/*
 * Walks LoginActivity and OtpActivity through AppHost on Robolectric against the Backend server.
 * It checks that bad numbers are refused without a request, and that the code from the SMS log
 * logs in and lands on MainActivity with the user's name. It checks that a wrong code keeps
 * OtpActivity open with the server's message, and that resend works once after the countdown. The
 * helpers run in order: openLogin, then requestOtp types the phone and waits for OtpActivity, then
 * typeOtp fills four one-digit fields and submits.
 */
package com.prilano.flix.features.auth

import android.content.Intent
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.host.AppHost
import com.prilano.flix.host.Backend
import com.prilano.flix.host.bindPlaybackService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** Login by phone and OTP, started as the Profile tab's login opens it. */
@RunWith(RobolectricTestRunner::class)
class LoginOtpTest {

    private fun openLogin(host: AppHost) {
        Backend.server
        host.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
    }

    private fun requestOtp(host: AppHost, phone: String) {
        host.type("secondary", phone)
        host.click("button")
        host.waitFor { host.top is OtpActivity }
    }

    private fun typeOtp(host: AppHost, code: String) {
        // code needs at least four characters; character i goes into field digit(i+1).
        listOf("digit1", "digit2", "digit3", "digit4").forEachIndexed { i, id -> host.type(id, code[i].toString()) }
        host.click("submitButton")
    }

    @Test
    fun badNumbersAreRefusedBeforeAnyCall() {
        val host = AppHost()
        openLogin(host)
        // Comparing the SMS count before and after shows that all three numbers were refused
        // locally, with no request reaching the server.
        val smsBefore = Backend.server.smsLog().size
        for ((number, message) in listOf(
            "01212345678" to "Invalid operator code",
            "0171234567" to "Your number must be 11 digits",
            "" to "Please enter your phone number"
        )) {
            host.type("secondary", number)
            host.click("button")
            // Gives the click 300 ms to post its toast before the latest one is read.
            host.waitFor(300)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            assertTrue(host.top is LoginActivity)
        }
        assertEquals(smsBefore, Backend.server.smsLog().size)
    }

    @Test
    fun otpFromTheSmsLogsInAndLandsOnProfileWithTheName() {
        val host = AppHost()
        bindPlaybackService() // MainActivity's player controller binds PlaybackService
        openLogin(host)
        requestOtp(host, "01712345678")
        typeOtp(host, Backend.server.lastSmsTo("01712345678"))
        host.waitFor { host.top is MainActivity && host.texts().contains("Rahim Uddin") }
        assertTrue(host.top is MainActivity)
        assertTrue(host.texts().contains("Rahim Uddin"))
    }

    @Test
    fun wrongOtpShowsTheServersMessageAndStays() {
        val host = AppHost()
        openLogin(host)
        requestOtp(host, "01712345678")
        val code = Backend.server.lastSmsTo("01712345678")
        // Same choice as elsewhere: "1111" if the real code is "0000", otherwise "0000", so it is
        // always wrong.
        typeOtp(host, if (code == "0000") "1111" else "0000")
        host.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(host.top is OtpActivity)
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast()) // the stand-in's 422 message
    }

    @Test
    fun resendOpensWhenTheTimerEndsAndOnlyOnce() {
        val host = AppHost()
        openLogin(host)
        requestOtp(host, "01712345678")
        // Moves the main looper's clock 5 minutes ahead, past the first countdown, which is what
        // enables resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)) // the first countdown
        assertTrue(host.view("resendButton").isEnabled)
        val sent = Backend.server.smsLog().size
        host.click("resendButton")
        host.waitFor { Backend.server.smsLog().size > sent }
        assertTrue(Backend.server.smsLog().size > sent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2)) // the retry countdown
        host.settle()
        // After the retry countdown runs out, no view reads "Resend", so the button does not come
        // back for a second try.
        assertTrue(host.texts().none { it == "Resend" }) // one resend only
    }
}
