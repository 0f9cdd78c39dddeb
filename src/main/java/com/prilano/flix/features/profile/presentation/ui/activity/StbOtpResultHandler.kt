/*
 * Applies ApiResult values from the resend request (index 0) and the verify request (any other
 * index) started by StbOtpClickHandler. Loading disables and dims the submit button, and an error
 * re-enables it and shows the message. A resend success re-enables the button and shows the server
 * message, while a verify success keeps it disabled and opens STBActivity with the customer id,
 * STB code and expiry date.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.widget.Toast
import com.prilano.flix.R
import com.prilano.flix.features.profile.domain.StbResponse
import com.prilano.flix.features.profile.domain.StbVerifyResponse
import app.result.ApiResult
import app.result.LoadingState
import app.result.SuccessResult
import app.result.ErrorResponse2
import app.net.ActivityTransitionHelper

class StbOtpResultHandler(
    private val activity: StbOtpActivity,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Anything that is not an ApiResult throws ClassCastException; ApiResult values of other
        // subtypes match no branch and change nothing.
        val res = result as ApiResult<*>
        when (index) {
            0 -> when (res) {
                is SuccessResult -> {
                    // Resend success leaves the user free to submit the new code.
                    activity.binding!!.submitButton.isEnabled = true
                    activity.binding!!.submitButton.alpha = 1f
                    // Show a success message
                    Toast.makeText(
                        activity,
                        (res.data as StbResponse).message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                is ErrorResponse2 -> {
                    activity.binding!!.submitButton.isEnabled = true
                    activity.binding!!.submitButton.alpha = 1f
                    // Handle the error case
                    Toast.makeText(
                        activity,
                        res.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Matched by equality, so LoadingState is a single object.
                LoadingState -> {
                    // Show loading indicator
                    activity.binding!!.submitButton.isEnabled = false
                    activity.binding!!.submitButton.alpha = 0.3f
                }
            }

            else -> when (res) {
                is SuccessResult -> {
                    // Kept disabled so a second tap cannot send another verify before the new
                    // screen shows.
                    activity.binding!!.submitButton.isEnabled = false
                    activity.binding!!.submitButton.alpha = 0.3f
                    // A null stbUserData puts null into both stb_code and expire_date.
                    val gotoMain =
                        Intent(activity, STBActivity::class.java)
                    gotoMain.putExtra("customer_id", activity.customerID)
                    val response = res.data as StbVerifyResponse
                    gotoMain.putExtra(
                        "stb_code",
                        response.stbUserData?.stbCode
                    )
                    gotoMain.putExtra(
                        "expire_date",
                        response.stbUserData?.expireDate
                    )
                    // As for the click handler, options must be an ActivityOptions or the cast
                    // throws.
                    val transition = ActivityTransitionHelper.create(activity)
                    activity.startActivity(
                        gotoMain,
                        (transition.options as ActivityOptions).toBundle()
                    )
                    activity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.slide_out_left
                    )
                }

                is ErrorResponse2 -> {
                    // Handle the error case
                    activity.binding!!.submitButton.isEnabled = true
                    activity.binding!!.submitButton.alpha = 1f
                    Toast.makeText(
                        activity,
                        res.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                LoadingState -> {
                    // Show loading indicator
                    activity.binding!!.submitButton.isEnabled = false
                    activity.binding!!.submitButton.alpha = 0.3f
                }
            }
        }
    }
}
