/*
 * Turns each ApiResult from the OTP screen's calls into UI changes, with kind 0 handling resend
 * results and any other kind handling verification results. In both, a loading state disables and
 * dims the submit button, and an error re-enables it and shows the message in a toast. A resend
 * success re-enables the button and toasts the server's message. A verification success may store
 * the user's name and then opens the main screen. A result of any other type matches no branch and
 * changes nothing.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.prilano.flix.R
import com.prilano.flix.features.auth.domain.ResendResponse
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.profile.domain.UserData
import com.prilano.flix.features.profile.domain.UserResponse
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import app.net.ActivityTransitionHelper

// Kind 0 handles the resend response; any other kind handles a user response.
class OtpResultHandler(val activity: OtpActivity, val kind: Int) : Function1<ApiResult<*>, Unit> {

    override fun invoke(apiResult: ApiResult<*>) {
        when (kind) {
            0 -> {
                val it = apiResult
                when (it) {
                    is SuccessResult<*> -> {
                        // The cast expects resend data to be a ResendResponse; any other payload
                        // throws ClassCastException here.
                        val response = it.data as ResendResponse
                        Log.e("otp_log", response.message)
                        activity.binding!!.submitButton.setEnabled(true)
                        activity.binding!!.submitButton.setAlpha(1.0F)
                        val message = response.message
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                    is ErrorResponse2 -> {
                        activity.binding!!.submitButton.setEnabled(true)
                        activity.binding!!.submitButton.setAlpha(1.0F)
                        val message = it.message
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                        Log.e("otp_log", message)
                    }
                    // Dimming to 0.3 while disabled matches the look OtpClickListener sets on
                    // submit, and both success and error restore alpha 1.0.
                    LoadingState -> {
                        activity.binding!!.submitButton.setEnabled(false)
                        activity.binding!!.submitButton.setAlpha(0.3F)
                    }
                }
            }
            else -> {
                val it = apiResult
                when (it) {
                    is SuccessResult<*> -> {
                        val response = it.data as UserResponse
                        val userData: UserData? = response.userData
                        // toString turns a null user or null name into "null", so the name is
                        // stored only when both exist; a name that is literally "null" is skipped
                        // too.
                        if (userData?.name.toString() != "null") {
                            activity.tokenManager.setName(response.userData?.name.toString())
                        }
                        val intent = Intent(activity, MainActivity::class.java)
                        // MainActivity is started with ACTIVITY_BACK set to "profile"; the submit
                        // button is not touched on this path, so it keeps whatever state the
                        // loading branch left.
                        intent.putExtra("ACTIVITY_BACK", "profile")
                        activity.startActivity(intent, (ActivityTransitionHelper.makeOptions(activity).c as ActivityOptions).toBundle())
                        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
                    }
                    is ErrorResponse2 -> {
                        activity.binding!!.submitButton.setEnabled(true)
                        activity.binding!!.submitButton.setAlpha(1.0F)
                        Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
                    }
                    LoadingState -> {
                        activity.binding!!.submitButton.setEnabled(false)
                        activity.binding!!.submitButton.setAlpha(0.3F)
                    }
                }
            }
        }
    }
}
