/*
 * Acts as one callback object for the profile screen's QR scan result, camera permission result
 * and task outcomes, with a constructor kind choosing the branch. A scan result is decrypted and
 * split into four parts before a location lookup starts behind a non-cancelable loading popup.
 * Task completions either gate the camera permission check on a stored status field, share a url
 * read from a Firestore document, or clear saved session values and open MainActivity. Shared UI
 * state such as loadingPopup, popup and the token manager lives on the fragment.
 */
package com.prilano.flix.features.profile.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.Toast
import com.prilano.flix.R
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import app.util.CommonUtils
import com.google.firebase.firestore.DocumentSnapshot
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import app.net.ActivityTransitionHelper

// kind selects which of the callbacks this instance serves.
internal class ProfileTaskHandler(
    private val fragment: ProfileFragment,
    private val kind: Int
) : androidx.activity.result.ActivityResultCallback<Any>, OnCompleteListener<Any>, OnFailureListener {

    /**
     * The kind picks the meaning of value: for 0 it is a scan result with nullable contents, for any
     * other kind it is the permission grant flag.
     */
    override fun onActivityResult(value: Any) {
        when (this.kind) {
            0 -> {
                val result = value as com.journeyapps.barcodescanner.ScanIntentResult
                val contents = result.contents
                // Null contents means the scanner returned no code, so only a toast appears and no
                // popup is opened.
                if (contents == null) {
                    Toast.makeText(fragment.requireContext(), "Scan cancelled", Toast.LENGTH_SHORT).show()
                } else {
                    // The popup uses the white loading layout on a transparent window and is made
                    // non-cancelable, so a back press cannot dismiss it while the lookup runs.
                    fragment.loadingPopup.setContentView(R.layout.activity_popup_loading_white)
                    val window = fragment.loadingPopup.window
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    fragment.loadingPopup.show()
                    fragment.loadingPopup.setCancelable(false)
                    try {
                        // Decryption and splitting both run inside the try, so a payload that
                        // fails either step shows the same invalid-code toast.
                        var decrypted = CommonUtils.decryptAes(contents)
                        var parts = com.bumptech.glide.DeviceInfo.splitDeviceName(decrypted)
                        // The decoded payload must have at least four elements; fewer throws
                        // inside the try, which closes the popup and tells the user.
                        var list = parts as List<*>
                        // The first element must be a String or the cast throws; elements two to
                        // four are joined, so a list X, A, B, C gives details "A, B, C", and any
                        // later elements are dropped.
                        val firstPart = list[0] as String
                        val second = list[1]
                        val third = list[2]
                        val fourth = list[3]
                        val details = "$second, $third, $fourth"
                        // When this call returns without throwing, the popup stays shown and
                        // LocationUpdateCallback receives the first element and the joined
                        // details.
                        com.bumptech.glide.DeviceInfo.lastLocation(
                            fragment.requireContext(),
                            LocationUpdateCallback(fragment, firstPart, details)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fragment.loadingPopup.dismiss()
                        Toast.makeText(fragment.requireContext(), "Invalid QR code", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // The value is cast to Boolean: a grant starts the scan, and a denial only shows a
                // long toast.
                if (value as Boolean) {
                    fragment.startQrScan()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "Camera permission is required",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Logs the failure message under the qr_log tag, using an empty string when the message is
     * null, then dismisses the fragment's popup rather than loadingPopup.
     */
    override fun onFailure(e: Exception) {
        run {
            val message = e.message
            Log.d("qr_log", message ?: "")
        }
        fragment.popup.dismiss()
    }

    override fun onComplete(task: Task<Any>) {
        when (this.kind) {
            2 -> {
                if (task.isSuccessful) {
                    // Only an existing document whose status is exactly 0 stops the flow with a
                    // toast; a failed task, a missing document, a missing status or any other
                    // value such as 1 all continue to the camera permission check.
                    if ((task.result as DocumentSnapshot).exists()) {
                        val status =
                            (task.result as DocumentSnapshot).getLong("status") as Number?
                        val longValue = status?.toLong()
                        if (longValue != null && longValue == 0L) {
                            Toast.makeText(
                                fragment.requireContext(),
                                "Already Devices Connected.",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            fragment.checkCameraPermission()
                        }
                    } else {
                        fragment.checkCameraPermission()
                    }
                } else {
                    fragment.checkCameraPermission()
                }
            }
            3 -> {
                // Builds a share message from the document's url field and the app's label, for
                // example an app labelled Demo yields "Check out Demo: " followed by the url; the
                // label falls back to "this app" when the package lookup fails.
                if (task.isSuccessful && task.result != null) {
                    val document = task.result as DocumentSnapshot
                    if (document.exists()) {
                        try {
                            val url = document.getString("url")
                            val context = fragment.requireContext()
                            var appName = "this app"
                            try {
                                val pm = context.packageManager
                                val applicationInfo = pm.getApplicationInfo(context.packageName, 0)
                                appName = pm.getApplicationLabel(applicationInfo).toString()
                            } catch (ignored: PackageManager.NameNotFoundException) {
                            }
                            val msg = "Check out $appName: $url"
                            // A text/plain ACTION_SEND intent is wrapped in a chooser titled with
                            // the app name, so the user picks the target app.
                            var shareIntent =
                                Intent("android.intent.action.SEND").setType("text/plain")
                            shareIntent.putExtra(Intent.EXTRA_TEXT, msg)
                            shareIntent =
                                Intent.createChooser(shareIntent, "Share " + appName)
                            fragment.startActivity(shareIntent, null)
                        } catch (e: RuntimeException) {
                            // Any RuntimeException while building or starting the share, such as
                            // requireContext failing after detach, is logged instead of crashing.
                            Log.e("UpdateCheck", "Error parsing version code", e)
                        }
                    } else {
                        Log.i("UpdateCheck", "Document doesn't exist")
                    }
                } else {
                    // A failed task or a null result both end here, logging whatever exception the
                    // task holds.
                    val exception = task.exception
                    Log.e("UpdateCheck", "Failed to fetch version info", exception)
                }
            }
            else -> {
                // Every other kind dismisses the popup, removes the stored session keys from the
                // token manager's prefs and opens MainActivity with the same transition
                // animations.
                fragment.popup.dismiss()
                val edit = fragment.getTokenManager().prefs.edit()
                edit.remove("access_token")
                edit.remove("expires_at")
                edit.remove("number")
                edit.remove("status")
                edit.remove("otp_verify")
                edit.remove("email")
                edit.remove("name")
                edit.remove("address")
                // apply updates the in-memory prefs at once and writes to disk in the background,
                // so reads after this line already see the keys removed.
                edit.apply()
                val intent = Intent(fragment.requireActivity(), MainActivity::class.java)
                val options = ActivityTransitionHelper.create(fragment.requireContext())
                fragment.requireActivity().startActivity(intent, (options.c as ActivityOptions).toBundle())
                fragment.requireActivity().overridePendingTransition(R.anim.trans_in, R.anim.trans_out)
            }
        }
    }
}
