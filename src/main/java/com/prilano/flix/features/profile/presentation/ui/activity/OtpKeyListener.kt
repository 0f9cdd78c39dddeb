package com.prilano.flix.features.profile.presentation.ui.activity

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

/**
 * One listener per OTP field; index 0, 1 and 2 pick the first three fields and any other index
 * picks the fourth.
 */
class OtpKeyListener(private val activity: StbOtpActivity, private val index: Int) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (index) {
            0 -> {
                // Only key-down events reach handleBackspace, so each press is handled once;
                // key-up returns false and is not consumed.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    val et1 = activity.binding!!.editText1 as EditText
                    activity.handleBackspace(et1, keyCode)
                } else false
            }
            1 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    val et2 = activity.binding!!.editText2 as EditText
                    activity.handleBackspace(et2, keyCode)
                } else false
            }
            2 -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    val et3 = activity.binding!!.editText3 as EditText
                    activity.handleBackspace(et3, keyCode)
                } else false
            }
            else -> {
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    val et4 = activity.binding!!.editText4 as EditText
                    activity.handleBackspace(et4, keyCode)
                } else false
            }
        }
    }
}
