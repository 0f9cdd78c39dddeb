/*
 * Handles clicks for four StbOtpActivity controls, chosen by index: 0 resends the OTP, 1 submits
 * it, 2 opens TermsActivity and any other value opens PrivacyActivity. The two network actions
 * take a LiveData from the activity's viewModel and observe it with a StbOtpResultHandler of the
 * same index, which then updates the submit button or navigates. The handler reads and writes the
 * activity's timerMode, binding and ids directly.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.net.ActivityTransitionHelper
import com.prilano.flix.R

class StbOtpClickHandler(
    private val activity: StbOtpActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // Counts resend clicks on the activity; if timerMode was 0 it becomes 1 and the
                // timer restarts, and from 1 it becomes 2 and the expired state is shown instead.
                activity.timerMode++

                val liveData = activity.viewModel.registerCustomerDevice(
                    activity.customerID,
                    activity.deviceID,
                    activity.deviceName
                )
                val handler = StbOtpResultHandler(activity, 0)
                // Each click observes a new LiveData, tied to the activity's lifecycle.
                liveData.observe(activity) { result -> handler(result) }

                // The request has already been sent either way; only the timer or expired view
                // depends on the count.
                if (activity.timerMode <= 1) {
                    activity.startResendTimer()
                } else {
                    activity.showExpiredState()
                }
            }

            1 -> {
                activity.binding!!.submitButton.isEnabled = false
                activity.binding!!.submitButton.alpha = 0.3f
                // A length of 4 means all four digit fields are filled; for example, "12" has
                // length 2 and falls to the else branch.
                val filled = activity.getOtpCode().length == 4
                // Enable button only if all 4 fields are filled
                activity.binding!!.submitButton.isEnabled = filled
                activity.binding!!.submitButton.alpha = 0.3f
                // When filled, the button stays disabled and dimmed until the result handler
                // re-enables it on an error.
                if (filled) {
                    val liveData = activity.viewModel.verifyCustomerOtp(
                        activity.customerID,
                        activity.getOtpCode(),
                        activity.deviceID,
                        activity.deviceName,
                    )
                    val handler = StbOtpResultHandler(activity, 1)
                    liveData.observe(activity) { result -> handler(result) }
                } else {
                    // The button is restored to enabled and full opacity before the hint is shown;
                    // return ends the click.
                    activity.binding!!.submitButton.isEnabled = true
                    activity.binding!!.submitButton.alpha = 1f
                    Toast.makeText(
                        activity,
                        "Submit your OTP",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
            }

            2 -> {
                // options is cast to ActivityOptions; any other type throws ClassCastException.
                val transition = ActivityTransitionHelper.create(activity)
                activity.startActivity(
                    Intent(
                        activity,
                        TermsActivity::class.java
                    ), (transition.options as ActivityOptions).toBundle()
                )
                activity.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.slide_out_left
                )
            }

            else -> {
                // Any index other than 0, 1 or 2 opens the privacy screen.
                val transition = ActivityTransitionHelper.create(activity)
                activity.startActivity(
                    Intent(
                        activity,
                        PrivacyActivity::class.java
                    ), (transition.options as ActivityOptions).toBundle()
                )
                activity.overridePendingTransition(
                    R.anim.fade_in,
                    R.anim.slide_out_left
                )
            }
        }
    }
}
