/*
 * Applies the results of STB requests to STBActivity, with the constructor's mode choosing the
 * request. Mode 0 handles the loaded user. It copies the customer ID, STB code and expiry into the
 * activity, then shows one of three states: not registered, expired, or active with a running
 * countdown. A second later it loads the IPTV lists. Any other mode handles device registration
 * and opens the OTP screen with the entered customer ID on success. Both modes disable the
 * continue button while loading and re-enable it on error.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Toast
import com.prilano.flix.R
import app.net.ActivityTransitionHelper
import result.ErrorResponse
import app.result.LoadingState
import app.result.SuccessResult
import app.result.ApiResult
import app.support.CountdownTimerHelper
import com.prilano.flix.features.profile.domain.UserResponse

class STBStateObserver(
  val activity: STBActivity,
  val mode: Int
) : Function1<ApiResult<*>, Unit> {
  override fun invoke(value: ApiResult<*>): Unit {
    when (mode) {
      0 -> {
        when (val state = value) {
          is SuccessResult -> {
            activity.enableContinueButton()
            val data = state.data as UserResponse

            // toString turns a missing ID or code into the text "null", so these activity fields
            // are never null. The registration check below therefore tests the raw smsCustomerId
            // instead.
            activity.customerId = data.userData?.smsCustomerId.toString()
            activity.stbCode = data.userData?.stbCode.toString()
            // A missing expiry becomes 0. Any current time is greater than 0, so such a registered
            // box is shown as not activated.
            activity.expireDate = data.userData?.expireDate ?: 0

            // Dividing by 1000 turns milliseconds into seconds, so expireDate is compared as
            // seconds since the epoch.
            val currentTimeInMillis = System.currentTimeMillis() / 1000
            // With no customer ID the box was never registered, so the input and continue button
            // are shown for registration and the details are hidden.
            if (data.userData?.smsCustomerId == null) {
              activity.binding!!.customerIdInput.visibility = View.VISIBLE
              activity.binding!!.continueButton.visibility = View.VISIBLE
              activity.binding!!.infoLayout.visibility = View.GONE
              activity.binding!!.stbNoText.visibility = View.GONE
              activity.binding!!.customerIdText.visibility = View.GONE
              activity.binding!!.statusText.setTextColor(activity.getColor(R.color.blueDark))
              activity.binding!!.statusText.text = "Activate To Set Top Box"
            } else {
              // For an expired box the customer ID and STB number are still shown, but every
              // content count is reset to 0 and the status turns red and blinks.
              if (currentTimeInMillis > activity.expireDate) {
                activity.binding!!.customerIdInput.visibility = View.GONE
                activity.binding!!.continueButton.visibility = View.GONE
                activity.binding!!.customerIdText.visibility = View.VISIBLE
                activity.binding!!.stbNoText.visibility = View.VISIBLE
                activity.binding!!.customerIdText.text = "Customer ID: ${activity.customerId}"
                activity.binding!!.stbNoText.text = "STB NO: ${activity.stbCode}"
                activity.binding!!.totalCount.text = "0"
                activity.binding!!.liveCount.text = "0"
                activity.binding!!.movieCount.text = "0"
                activity.binding!!.seriesCount.text = "0"
                activity.binding!!.musicCount.text = "0"
                activity.binding!!.statusText.setTextColor(activity.getColor(R.color.red))
                activity.binding!!.statusText.text = "STB Not Activate"
                // Fades the status in over 500 ms after a 20 ms offset, then reverses endlessly,
                // which makes a continuous blink.
                val fadeAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                  duration = 500
                  startOffset = 20
                  repeatMode = Animation.REVERSE
                  repeatCount = Animation.INFINITE
                }
                activity.binding!!.statusText.startAnimation(fadeAnimation)
              } else {
                // Start the timer
                activity.countdownTimer = CountdownTimerHelper(activity.expireDate, activity)
                activity.countdownTimer?.start()
                activity.binding!!.customerIdInput.visibility = View.GONE
                activity.binding!!.continueButton.visibility = View.GONE
                activity.binding!!.infoLayout.visibility = View.VISIBLE
                activity.binding!!.stbNoText.visibility = View.VISIBLE
                activity.binding!!.customerIdText.visibility = View.VISIBLE
                activity.binding!!.customerIdText.text = "Customer ID: ${activity.customerId}"
                activity.binding!!.stbNoText.text = "STB NO: ${activity.stbCode}"
                activity.binding!!.statusText.setTextColor(activity.getColor(R.color.blueDark))
                activity.binding!!.statusText.text = "Your Set Top Box is Activated\nYou can now enjoy all available\u00a0services."
              }
            }
            // This is posted on the main looper one second after any of the three states is shown,
            // so the IPTV lists load in every success case.
            Handler(Looper.getMainLooper()).postDelayed({
              activity.loadIPTVLists()
            }, 1000)
          }

          is ErrorResponse -> {
            // In mode 0 an error only re-enables the button and shows no message.
            activity.enableContinueButton()
          }

          LoadingState -> {
            activity.disableContinueButton()
          }
        }
      }

      else -> {
        when (val state = value) {
          is SuccessResult -> {
            // On registration success the OTP screen gets the customer ID as it reads in the input
            // field at that moment.
            val otpIntent = Intent(activity, StbOtpActivity::class.java)
            otpIntent.putExtra("customer_id", activity.binding!!.customerIdInput.text.toString())
            activity.startActivity(otpIntent, ActivityTransitionHelper.makeOptions(activity).toBundle())
            activity.overridePendingTransition(R.anim.stay, R.anim.slide_down)
          }

          is ErrorResponse -> {
            activity.enableContinueButton()
            Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
          }

          // Loading disables the button through the activity and also sets it disabled and dimmed
          // directly.
          LoadingState -> {
            activity.disableContinueButton()
            activity.binding!!.continueButton.isEnabled = false
            activity.binding!!.continueButton.alpha = 0.3f
          }
        }
      }
    }
  }
}
