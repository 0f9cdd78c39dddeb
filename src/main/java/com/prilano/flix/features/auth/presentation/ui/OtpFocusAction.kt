/*
 * Requests focus on one OTP input in the activity's binding: branch 0 picks the first, 1 the
 * second, anything else the third.
 */
package com.prilano.flix.features.auth.presentation.ui

internal class OtpFocusAction(
    private val activity: OtpActivity,
    private val branch: Int
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> activity.binding!!.otpInput1.requestFocus()
            1 -> activity.binding!!.otpInput2.requestFocus()
            else -> activity.binding!!.otpInput3.requestFocus()
        }
    }
}
