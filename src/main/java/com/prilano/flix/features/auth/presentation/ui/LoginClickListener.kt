/*
 * Handles every click on the login screen and picks its work from the action code given at
 * construction. Code 0 opens the terms screen, 1 opens the privacy screen and 2 shows a country
 * picker dialog. Any other value checks the typed phone number and asks the auth view model for an
 * OTP, then observes the result through a FunctionObserver that wraps an OtpRequestResultCallback.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.content.Intent
import android.os.Build
import android.view.View
import app.callback.OtpRequestResultCallback
import countrypicker.CountryPickerDialog
import app.net.ActivityTransitionHelper
import com.prilano.flix.R
import com.prilano.flix.features.home.presentation.ui.fragment.CategoryVideoFragment
import com.prilano.flix.features.profile.presentation.ui.activity.PrivacyActivity
import com.prilano.flix.features.profile.presentation.ui.activity.TermsActivity

class LoginClickListener(private val activity: LoginActivity,private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            2->{
                val dialog = CountryPickerDialog()
                dialog.show(activity.supportFragmentManager, CategoryVideoFragment::class.java.simpleName)
            }
            0->{
                val intent = Intent(activity, TermsActivity::class.java)
                val options = ActivityTransitionHelper.makeOptions(activity).toBundle()
                activity.startActivity(intent, options)
                activity.overridePendingTransition(
                    R.anim.slide_in_right,  // নতুন স্ক্রিন ইন
                    R.anim.slide_out_left   // পুরোনো স্ক্রিন আউট
                )
            }
            1->{
                val intent = Intent(activity, PrivacyActivity::class.java)
                val options = ActivityTransitionHelper.makeOptions(activity).toBundle()
                activity.startActivity(intent, options)
                activity.overridePendingTransition(
                    R.anim.slide_in_right,  // নতুন স্ক্রিন ইন
                    R.anim.slide_out_left   // পুরোনো স্ক্রিন আউট
                )
            }
            else->{

                // The login button is disabled before any check, so it is already off on the paths
                // that return with an error.
                activity.disableLoginButton()
                val number = activity.binding!!.secondary.text.toString()
                // A number must start with one of these prefixes: 01712345678 matches "017", while
                // 02123456789 reaches the invalid-operator branch.
                val operatorPrefixes = listOf("018", "016", "014", "019", "017", "013", "015")
                if (number.isEmpty()) {
                    activity.showErrorWithShake("Please enter your phone number")
                    return
                }
                if (operatorPrefixes.any { number.startsWith(it) }) {
                    // Length is read from the same field's text, so "0171234567" (10 characters)
                    // gets the 11-digit message.
                    if(activity.binding!!.secondary.text.length<11){
                        activity.showErrorWithShake("Your number must be 11 digits")
                        return
                    }
                    var phoneNumber = number
                    val deviceId = com.bumptech.glide.DeviceInfo.deviceId(activity)
                    com.bumptech.glide.DeviceInfo.manufacturer()
                    val brand = Build.BRAND
                    com.bumptech.glide.DeviceInfo.device()
                    // The name joins brand, model and device UUID with ", ", giving the form
                    // "brand, model, uuid".
                    val deviceName = brand + ", " + Build.MODEL+", " +com.bumptech.glide.DeviceInfo.deviceUuid()
                    val otpRequest = activity.authViewModelLazy.value.requestOtp(phoneNumber, deviceId, deviceName)
                    val resultCallback = OtpRequestResultCallback(activity, phoneNumber, deviceId, deviceName, 1)
                    // The activity is the lifecycle owner, so the callback gets results while the
                    // activity is at least started, and the observer is removed when the activity
                    // is destroyed.
                    otpRequest.observe(activity, FunctionObserver(resultCallback))


                }else{
                    activity.showErrorWithShake("Invalid operator code")

                }



            }


        }

    }
}
