/*
 * Turns each Resource state from a profile request into UI changes, in one of two flows fixed at
 * construction. The TV flow drives the fragment's loading popup and, on Success, updates the
 * scanned TV's Firestore document. The OTP flow toggles the send button and, on Success, opens
 * OtpActivity. It keeps no state beyond its constructor values and reads loadingPopup, firestore
 * and binding from the fragment, which must be attached to a context when invoked.
 */
package com.prilano.flix.features.profile.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.widget.Toast
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import listeners.TvLoginCompleteListener
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import app.net.ActivityTransitionHelper

/**
 * The kind selects the flow: 0 records a login status for the scanned TV (phoneNumber then holds
 * its device id), and any other kind moves to OTP entry.
 */
internal class AuthStateHandler(
    private val fragment: ProfileFragment,
    private val phoneNumber: String,
    private val kind: Int
) : Function1<Resource, Unit> {

    override fun invoke(state: Resource) {
        when (this.kind) {
            0 -> {
                val deviceId = this.phoneNumber
                // Success does not touch the loading popup here; the update task and its listeners
                // carry the flow on.
                if (state is Success) {
                    val documentRef = fragment.firestore.collection("tv_login_activities").document(deviceId)
                    // This writes status 0 on the document keyed by the scanned TV's device id in
                    // tv_login_activities.
                    val task = documentRef.update("status", 0)
                    // Under the Tasks API the completion listener runs on success and failure
                    // alike, while the failure listener runs only when the update fails.
                    task.addOnCompleteListener(TvLoginCompleteListener(13, fragment, deviceId))
                    task.addOnFailureListener(InsetsAndLogListener(11))
                } else if (state is Failure) {
                    // Dismissing first clears the popup shown on Loading before the error toast
                    // appears.
                    fragment.loadingPopup.dismiss()
                    val message = state.message
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else if (state == Loading) {
                    fragment.loadingPopup.show()
                } else {
                    // Any Resource other than Success, Failure or the Loading object ends in this
                    // exception.
                    throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                if (state is Success) {
                    val intent = Intent(fragment.requireContext(), OtpActivity::class.java)
                    val num = phoneNumber
                    intent.putExtra("phone_number", num)
                    // The activity starts with the helper's options bundle, and
                    // overridePendingTransition right after it applies the trans_in and trans_out
                    // animations.
                    val options = ActivityTransitionHelper.create(fragment.requireContext())
                    fragment.requireContext()
                        .startActivity(intent, (options.c as ActivityOptions).toBundle())
                    fragment.requireActivity()
                        .overridePendingTransition(R.anim.trans_in, R.anim.trans_out)
                } else if (state is Failure) {
                    val message = state.message
                    // Failure re-enables the button at full opacity, undoing the Loading state so
                    // the user can send again.
                    fragment.binding.sendOtpButton.setEnabled(
                        true
                    )
                    fragment.binding.sendOtpButton.setAlpha(
                        1.0f
                    )
                    if (message != null) {
                        Toast.makeText(
                            fragment.requireContext(),
                            message, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else if (state == Loading) {
                    // While a request is pending, the button is disabled and dimmed to 0.3
                    // opacity, which blocks a second send.
                    fragment.binding.sendOtpButton.setEnabled(
                        false
                    )
                    fragment.binding.sendOtpButton.setAlpha(
                        0.3f
                    )
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
