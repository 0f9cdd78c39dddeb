/*
 * Applies the results of profile requests to ProfileActivity's views, with the mode given at
 * construction choosing which request it serves. Mode 0 fills the form from the loaded user. Mode
 * 1 drives the save button around an update. Any other mode drives the continue button and stores
 * the entered name in the token manager on success. Every branch reads the activity's binding with
 * a non-null assertion, so it must only run while that binding is set.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.widget.Toast
import app.result.ApiResult
import result.ErrorResponse
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.profile.domain.UpdateResponse
import com.prilano.flix.features.profile.domain.UserResponse

class ProfileStateObserver(
    val activity: ProfileActivity,
    val mode: Int
) : Function1<ApiResult<*>, Unit> {
  override fun invoke(value: ApiResult<*>): Unit {
    when (mode) {
      0 -> {
        when (val state = value) {
          is SuccessResult -> {
            // The cast throws if this mode observes a request whose success data is not a
            // UserResponse.
            val data = state.data as UserResponse
            activity.binding!!.phoneText.setText(data.userData?.phone.toString())
            // toString on a null name or userData yields the text "null", so comparing with that
            // string leaves the field empty instead of showing "null".
            if (data.userData?.name.toString() != "null")
              activity.binding!!.nameInput.setText(data.userData?.name.toString())
            if (data.userData?.address.toString() != "null")
              activity.binding!!.addressInput.setText(data.userData?.address.toString())
            // The save button is enabled only when no email is stored. Once an email exists it is
            // shown, and the button is disabled and dimmed to 0.3 alpha.
            if (data.userData?.email.toString() == "null") {
              activity.binding!!.saveButton.isEnabled = true
              activity.binding!!.saveButton.alpha = 1f
            } else {
              activity.binding!!.saveButton.isEnabled = false
              activity.binding!!.saveButton.alpha = 0.3f
              activity.binding!!.emailInput.setText(data.userData?.email.toString())
            }
          }

          is ErrorResponse -> {}

          // Mode 0 leaves the form untouched on error and while loading.
          LoadingState -> {}
        }
      }

      // Mode 1 keeps the save button disabled while loading and after success, and re-enables it
      // only after an error so the user can retry.
      1 -> {
        when (val state = value) {
          is SuccessResult -> {
            activity.binding!!.saveButton.isEnabled = false
            activity.binding!!.saveButton.alpha = 0.3f
            val success = state.data as UpdateResponse
            Toast.makeText(activity, success.message, Toast.LENGTH_SHORT).show()
          }

          is ErrorResponse -> {
            activity.binding!!.saveButton.isEnabled = true
            activity.binding!!.saveButton.alpha = 1f
            Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
          }

          LoadingState -> {
            activity.binding!!.saveButton.isEnabled = false
            activity.binding!!.saveButton.alpha = 0.3f
          }
        }
      }

      else -> {
        // Any other mode disables the continue button while loading and re-enables it after both
        // success and error.
        when (val state = value) {
          is SuccessResult -> {
            activity.binding!!.continueButton.isEnabled = true
            activity.binding!!.continueButton.alpha = 1f
            // The name is read from the input field when the result arrives, not from the
            // response, so whatever the field holds at that moment is stored.
            activity.tokenManager.setName(activity.binding!!.nameInput.text.toString())
            val success = state.data as UpdateResponse
            Toast.makeText(activity, success.message, Toast.LENGTH_SHORT).show()
          }

          is ErrorResponse -> {
            activity.binding!!.continueButton.isEnabled = true
            activity.binding!!.continueButton.alpha = 1f
            Toast.makeText(activity, state.message, Toast.LENGTH_SHORT).show()
          }

          LoadingState -> {
            activity.binding!!.continueButton.isEnabled = false
            activity.binding!!.continueButton.alpha = 0.3f
          }
        }
      }
    }
  }
}
