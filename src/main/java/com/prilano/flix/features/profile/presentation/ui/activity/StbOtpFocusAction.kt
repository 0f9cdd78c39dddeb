/*
 * Moves focus to one of the first three OTP digit fields of StbOtpActivity by index: 0 to the
 * first, 1 to the second, any other value to the third.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

class StbOtpFocusAction(
    private val activity: StbOtpActivity,
    private val index: Int
) : () -> Unit {

    override operator fun invoke() {
        when (index) {
            0 -> {
                activity.binding!!.otpDigit1.requestFocus()
            }
            1 -> {
                activity.binding!!.otpDigit2.requestFocus()
            }
            else -> {
                activity.binding!!.otpDigit3.requestFocus()
            }
        }
    }
}
