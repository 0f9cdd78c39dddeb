/*
 * Routes key presses in the four OTP fields to OtpActivity.handleOtpBackspace, pairing each
 * [position] with another field: 0 with editText3, 1 with editText4, 2 with editText1, and any
 * other value with editText2.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.view.KeyEvent
import android.view.View

// Forwards key-down events of the OTP fields to the activity.
class OtpKeyListener(val activity: OtpActivity, val position: Int) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = when (position) {
        // Only ACTION_DOWN (0) is forwarded, and its result is returned; key-up returns false,
        // leaving the event unconsumed, and a null event throws.
        0 -> if (event!!.getAction() == 0) activity.handleOtpBackspace(activity.binding!!.editText3, keyCode) else false
        1 -> if (event!!.getAction() == 0) activity.handleOtpBackspace(activity.binding!!.editText4, keyCode) else false
        2 -> if (event!!.getAction() == 0) activity.handleOtpBackspace(activity.binding!!.editText1, keyCode) else false
        else -> if (event!!.getAction() == 0) activity.handleOtpBackspace(activity.binding!!.editText2, keyCode) else false
    }
}
