/*
 * Routes clicks on the profile screen to one action, chosen by the integer kind fixed at
 * construction. Most kinds open an activity with a slide animation, and kinds 5, 9 and 10 first
 * check OTP verification and fall back to the login screen. Kind 8 builds the fragment's logout
 * popup and wires its two buttons to new listeners of kinds 3 and 4, so one instance creates
 * others. Kinds 4, 7 and 10 read or write Firestore and pass the tasks to ProfileTaskHandler, and
 * kind 6 requests an OTP through fragment.authViewModel. All state lives in the fragment: its
 * popup, firestore, binding, token manager and view model.
 */
package com.prilano.flix.features.profile.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentSnapshot

import app.net.ActivityTransitionHelper
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.auth.presentation.ui.FunctionObserver
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.profile.presentation.ui.activity.AboutActivity
import com.prilano.flix.features.profile.presentation.ui.activity.CheckListActivity
import com.prilano.flix.features.profile.presentation.ui.activity.HelpActivity
import com.prilano.flix.features.profile.presentation.ui.activity.PrivacyActivity
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivity
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import com.prilano.flix.features.profile.presentation.ui.activity.TermsActivity
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity

// kind selects which profile menu action this listener performs
class ProfileMenuClickListener(val fragment: ProfileFragment, val kind: Int) :
    View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on kind and on the fragment's state
     * at click time.
     */
    override fun onClick(view: View) {
        // Kinds 0 to 13 have their own branches, and every other value falls through to else.
        when (kind) {
            0 -> {
                // Each navigation branch builds an intent for its target, passes the helper's
                // options as the start bundle and then overrides the pending transition. The cast
                // throws ClassCastException unless options is an ActivityOptions.
                val intent = Intent(fragment.requireActivity(), PrivacyActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                // overridePendingTransition applies to the launch just made, so it has to come
                // after startActivity, not before it.
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            1 -> {
                // Same launch sequence as kind 0, aimed at HelpActivity.
                val intent = Intent(fragment.requireActivity(), HelpActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            2 -> {
                // Same launch sequence, aimed at UpdateActivity.
                val intent = Intent(fragment.requireActivity(), UpdateActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            3 -> {
                // Kind 3 is bound to the cancel button in the popup built by kind 8, so it only
                // closes that popup.
                fragment.popup.dismiss()
            }

            4 -> {
                // Kind 4 is bound to the popup's logout button: it marks this device's TV login
                // record logged out (status 1), then the session is cleared.
                val loginActivities = fragment.firestore.collection("tv_login_activities")
                val tokenManager = fragment.getTokenManager()
                // When the token manager is cleared or no device_id is stored, toString() on null
                // gives the text "null", and that text becomes the document id.
                val taskResult = loginActivities.document(
                    (if (!tokenManager.isCleared()) tokenManager.prefs.getString("device_id", null) else null).toString()
                ).update("status", 1)
                // Completion and failure each go to ProfileTaskHandler with distinct kinds, so the
                // fragment can tell the outcomes apart.
                taskResult.addOnCompleteListener(ProfileTaskHandler(fragment, 4) as OnCompleteListener<Void>)
                taskResult.addOnFailureListener(ProfileTaskHandler(fragment, 5))
            }

            5 -> {
                // The profile screen needs a verified OTP session. Otherwise LoginActivity opens
                // with the same slide transition.
                if (fragment.getTokenManager().isOtpVerified()) {
                    val intent = Intent(fragment.requireActivity(), ProfileActivity::class.java)
                    val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                    fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
                } else {
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                    fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
                }
            }

            6 -> {
                // These calls run in this fixed order before the device name is built; the
                // device id and the trailing part of the name come from them.
                val deviceId = com.bumptech.glide.DeviceInfo.deviceId(fragment.requireContext())
                com.bumptech.glide.DeviceInfo.manufacturer()
                val brand = Build.BRAND
                com.bumptech.glide.DeviceInfo.device()
                val deviceName = "$brand, ${Build.MODEL}, ${com.bumptech.glide.DeviceInfo.deviceUuid()}"
                // The OTP layout is disabled and dimmed to 30% opacity before the request goes
                // out, so a disabled view ignores further taps.
                fragment.binding.otpLayout.isEnabled = false
                fragment.binding.otpLayout.alpha = 0.3F
                // The stored number is turned into a string for both requestOtp and
                // AuthStateHandler, so both receive the same value.
                val phoneNumber = fragment.getTokenManager().getNumber()
                // The result is observed with the host activity as lifecycle owner.
                // FunctionObserver wraps an AuthStateHandler built with this phone string and kind
                // 1, plus its own kind 3.
                fragment.authViewModel.value.requestOtp(
                    phone = phoneNumber.toString(),
                    deviceId = deviceId,
                    deviceName = deviceName
                ).observe(
                    fragment.requireActivity(),
                    FunctionObserver(AuthStateHandler(fragment, phoneNumber.toString(), 1), 3)
                )
            }

            7 -> {
                // Reads the update document from the gamma collection, and completion goes to
                // ProfileTaskHandler with kind 3.
                val taskResult = fragment.firestore.collection("gamma").document("update").get()
                taskResult.addOnCompleteListener(ProfileTaskHandler(fragment, 3) as OnCompleteListener<DocumentSnapshot>)
                // A failed read is handed to the logging listener rather than the fragment's task
                // handler.
                taskResult.addOnFailureListener(InsetsAndLogListener(10))
            }

            8 -> {
                // The popup content is set again on every click. The window background is then
                // made transparent, so only what popup_logout draws is visible.
                fragment.popup.setContentView(com.prilano.flix.R.layout.popup_logout)
                fragment.popup.window?.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                // show() runs before the lookups. Both ids must exist in popup_logout as
                // AppCompatButton, or the casts throw.
                fragment.popup.show()
                val cancel = fragment.popup.findViewById<View>(com.prilano.flix.R.id.text_cancel) as AppCompatButton
                val logout = fragment.popup.findViewById<View>(com.prilano.flix.R.id.text_logout) as AppCompatButton
                // With cancelable set to false, the back key and outside touches do not close the
                // popup, which leaves its buttons as the way out.
                fragment.popup.setCancelable(false)
                // Logout maps to kind 4 (the logout) and cancel to kind 3 (dismiss).
                logout.setOnClickListener(ProfileMenuClickListener(fragment, 4))
                cancel.setOnClickListener(ProfileMenuClickListener(fragment, 3))
            }

            9 -> {
                // The STB screen follows the same rule as kind 5: a verified session opens
                // STBActivity, otherwise login opens.
                if (fragment.getTokenManager().isOtpVerified()) {
                    val intent = Intent(fragment.requireActivity(), STBActivity::class.java)
                    val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                    fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
                } else {
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                    fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
                }
            }

            10 -> {
                // Verified users have their TV login record read, and completion goes to
                // ProfileTaskHandler with kind 2. Unverified users are sent to login instead.
                if (fragment.getTokenManager().isOtpVerified()) {
                    val loginActivities = fragment.firestore.collection("tv_login_activities")
                    val tokenManager = fragment.getTokenManager()
                    // The document id is derived as in kind 4, so a cleared manager or a missing
                    // id gives "null" here too.
                    loginActivities.document(
                        (if (!tokenManager.isCleared()) tokenManager.prefs.getString("device_id", null) else null).toString()
                    ).get().addOnCompleteListener(ProfileTaskHandler(fragment, 2) as OnCompleteListener<DocumentSnapshot>)
                } else {
                    val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                    val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                    fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
                }
            }

            11 -> {
                // Opens login unconditionally, without the OTP check used by kinds 5, 9 and 10.
                val intent = Intent(fragment.requireActivity(), LoginActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            12 -> {
                // Same launch sequence, aimed at CheckListActivity.
                val intent = Intent(fragment.requireActivity(), CheckListActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            13 ->{
                // Same launch sequence, aimed at AboutActivity.
                val intent = Intent(fragment.requireActivity(), AboutActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }

            else -> {
                // Any kind outside 0 to 13 lands here, negative values included. For example, kind
                // 14 or -1 opens TermsActivity.
                val intent = Intent(fragment.requireActivity(), TermsActivity::class.java)
                val activityTransitionHelper = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (activityTransitionHelper.options as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(com.prilano.flix.R.anim.slide_in, com.prilano.flix.R.anim.slide_out)
            }
        }
    }
}
