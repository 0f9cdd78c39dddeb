/*
 * Forwards key-down events from one of four OTP input fields to StbOtpActivity.handleBackspace and
 * picks the field by index: 0, 1 and 2 map to editText1 through editText3, and any other value
 * maps to editText4.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.view.KeyEvent
import android.view.View

class OtpKeyListener(private val activity: StbOtpActivity, private val index: Int) : View.OnKeyListener {

    /**
     * Only ACTION_DOWN is forwarded, and the result of handleBackspace decides whether the event
     * is consumed. Other actions return false and leave the key to normal handling. A null event
     * throws at the !!.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (index) {
            0 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    activity.handleBackspace(activity.binding!!.editText1, keyCode)
                } else false
            }
            1 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    activity.handleBackspace(activity.binding!!.editText2, keyCode)
                } else false
            }
            2 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    activity.handleBackspace(activity.binding!!.editText3, keyCode)
                } else false
            }
            else -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    activity.handleBackspace(activity.binding!!.editText4, keyCode)
                } else false
            }
        }
    }
}
