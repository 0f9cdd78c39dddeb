/*
 * Handles clicks on STBActivity's buttons, with the constructor's mode choosing the action. Mode 0
 * opens MainActivity with a marker of where it came from, then finishes this activity. Any other
 * mode checks the customer ID and asks the view model to register the device, passing the results
 * to STBStateObserver in its registration mode.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.prilano.flix.R
import app.net.ActivityTransitionHelper
import com.prilano.flix.features.auth.presentation.ui.FunctionObserver
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity

class STBButtonClickListener(
  val activity: STBActivity,
  val mode: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        // Navigate to MainActivity
        val intent = Intent(activity, MainActivity::class.java)
        // The "ACTIVITY_BACK" extra tells MainActivity that the user came back from the profile
        // screens.
        intent.putExtra("ACTIVITY_BACK", "profile")
        activity.startActivity(intent, ActivityTransitionHelper.makeOptions(activity).toBundle())
        activity.overridePendingTransition(R.anim.stay, R.anim.slide_down)
        activity.finish()
      }

      else -> {
        // The button is disabled before validation so a second click can't start another request.
        // The empty-input branch re-enables it, and on the request path STBStateObserver
        // re-enables it on error.
        activity.disableContinueButton()
        if (activity.binding!!.customerIdInput.text.isNullOrEmpty()) {
          activity.enableContinueButton()
          Toast.makeText(activity, "Please enter your STB Customer ID.", Toast.LENGTH_SHORT).show()
        } else {
          // The customer ID is sent together with the activity's device ID and device name.
          activity.profileViewModel.value.registerCustomerDevice(
            activity.binding!!.customerIdInput.text.toString(),
            activity.deviceID,
            activity.deviceName
          ).observe(activity, FunctionObserver(STBStateObserver(activity, 1), 5))
        }
      }
    }
  }
}
