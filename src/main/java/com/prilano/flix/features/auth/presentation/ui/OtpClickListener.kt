/*
 * Handles taps on the OTP screen, with [action] choosing the behaviour: 0 verifies the entered
 * code, 1 asks for a new one, 2 opens the terms screen and any other value opens the privacy
 * screen. Verify and resend each wrap a view-model coroutine in a LiveData and observe it with the
 * activity as lifecycle owner. Each result goes to an OtpResultHandler, which sets the submit
 * button's state and navigates. The activity's binding must be set before any tap, since it is
 * dereferenced with !!.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.liveData
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.viewmodel.ResendOtpCoroutine
import com.prilano.flix.features.auth.presentation.viewmodel.VerifyOtpCoroutine
import com.prilano.flix.features.profile.presentation.ui.activity.PrivacyActivity
import com.prilano.flix.features.profile.presentation.ui.activity.TermsActivity
import app.net.ActivityTransitionHelper

class OtpClickListener(val activity: OtpActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Submit the entered code
            0 -> {
                val deviceId = com.bumptech.glide.DeviceInfo.deviceId(activity)
                com.bumptech.glide.DeviceInfo.manufacturer()
                val deviceType = Build.BRAND
                com.bumptech.glide.DeviceInfo.device()
                // Joins brand, model and device UUID with comma-space, so brand A, model B and
                // UUID U give "A, B, U"; this string is sent to verification as the device model.
                val deviceModel = deviceType + ", " + Build.MODEL + ", " + com.bumptech.glide.DeviceInfo.deviceUuid()
                activity.binding!!.submitButton.setEnabled(false)
                activity.binding!!.submitButton.setAlpha(0.3F)
                // Only a code of exactly four characters is submitted; with three, the button is
                // re-enabled at full alpha and a toast asks for the code.
                val isOtpComplete = activity.getOtpCode().length == 4
                val button = activity.binding!!.submitButton
                button.setEnabled(isOtpComplete)
                button.setAlpha(0.3F)
                if (isOtpComplete) {
                    val viewModel = activity.authViewModel
                    val otp = activity.getOtpCode()
                    val phoneNumber = activity.phoneNumber
                    // The liveData builder runs the verify coroutine once the LiveData gains an
                    // active observer, so the request starts with the observe call below.
                    val liveData = liveData(block = VerifyOtpCoroutine(viewModel, otp, phoneNumber, deviceId, deviceModel, null))
                    val handler = androidx.room.support.OtpResultHandler(activity, deviceId, deviceModel)
                    liveData.observe(activity, FunctionObserver(handler, 1))
                } else {
                    activity.binding!!.submitButton.setEnabled(true)
                    activity.binding!!.submitButton.setAlpha(1.0F)
                    Toast.makeText(activity, "Submit your OTP", Toast.LENGTH_SHORT).show()
                }
            }
            // Request a new code
            1 -> {
                activity.resendCount++
                val viewModel = activity.authViewModel
                val liveData = liveData(block = ResendOtpCoroutine(viewModel, null))
                val handler = OtpResultHandler(activity, 0)
                liveData.observe(activity, FunctionObserver(handler, 1))
                // resendCount is incremented first, so if it started at 0 the first tap makes it 1
                // and starts the timer, while a second tap makes it 2 and shows the disabled state
                // instead.
                if (activity.resendCount <= 1) {
                    activity.startResendTimer()
                } else {
                    activity.showResendDisabledState()
                }
            }
            2 -> {
                activity.startActivity(Intent(activity, TermsActivity::class.java), (ActivityTransitionHelper.makeOptions(activity).c as ActivityOptions).toBundle())
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
            }
            else -> {
                activity.startActivity(Intent(activity, PrivacyActivity::class.java), (ActivityTransitionHelper.makeOptions(activity).c as ActivityOptions).toBundle())
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
            }
        }
    }
}
