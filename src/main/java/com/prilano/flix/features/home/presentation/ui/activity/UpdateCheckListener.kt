/*
 * Completion listener that runs Firebase version checks and FCM token registration, choosing
 * behaviour by mode. Mode 0 compares a fetched version document with the app's own "1.0.6". On a
 * mismatch it opens UpdateActivity; on a match it deletes the old downloaded APK, retrying once.
 * Mode 1 checks whether a document exists and then chains a new instance of this class, in mode 2,
 * 3 or 4, onto the instance-ID task. Those modes store the token on the activity and write it to
 * the device's user document. The activity's token field is shared state that every token path
 * overwrites.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import com.google.firebase.firestore.SetOptions
import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.support.ApkDownloader
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.firestore.DocumentSnapshot
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import app.net.ActivityTransitionHelper

class UpdateCheckListener<T>(
    val activity: MainActivity,
    val mode: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                // A successful task with a null result falls into the failure log below.
                if (task.isSuccessful && task.result != null) {
                    val document = task.result as DocumentSnapshot
                    if (document.exists()) {
                        try {
                            val fetchedVersionCode = document.getString("version")
                            val apkName = document.getString("apk_name")
                            // Any value other than exactly "1.0.6" forces the update screen, a
                            // missing "version" field included: "1.0.7" opens UpdateActivity,
                            // while "1.0.6" goes on to cleanup.
                            if ("1.0.6" != fetchedVersionCode) {
                                // Version mismatch - force update
                                val intent = Intent(activity, UpdateActivity::class.java)
                                val options = ActivityTransitionHelper.create(activity).c as ActivityOptions
                                activity.startActivity(intent, options.toBundle())
                            } else {
                                // User has the correct version - clean up old APK
                                val cleanupSuccess =
                                    ApkDownloader.deleteApk(activity, apkName.toString())
                                // deleteApk's boolean result decides whether a retry is scheduled.
                                if (cleanupSuccess) {
                                    Log.d(
                                        "Update",
                                        "Old APK cleaned up successfully"
                                    )
                                } else {
                                    Log.w(
                                        "Update",
                                        "Could not clean up old APK - will retry later"
                                    )
                                    // One retry runs 5000 ms later on the handler's thread; a
                                    // second failure is not logged and not retried again.
                                    Handler().postDelayed({
                                        val retrySuccess: Boolean =
                                            ApkDownloader.deleteApk(activity, apkName.toString())
                                        if (retrySuccess) {
                                            Log.d(
                                                "Update",
                                                "Old APK cleaned up successfully on retry"
                                            )
                                        }
                                    }, 5000)
                                }
                            }
                        } catch (e: RuntimeException) {
                            // getString throws when the field holds a non-string value, and that
                            // is caught here instead of crashing the callback.
                            Log.e("UpdateCheck", "Error parsing version code", e)
                        }
                    } else {
                        Log.i("UpdateCheck", "Document doesn't exist")
                    }
                } else {
                    // Also reached when the task succeeded with a null result, in which case
                    // task.exception may carry no exception.
                    Log.e("UpdateCheck", "Failed to fetch version info", task.exception)
                }
            }

            1 -> {
                // When the fetch fails, mode 1 does nothing, so no token is requested or written.
                if (task.isSuccessful) {
                    val updateDoc = task.result as DocumentSnapshot

                    // Firestore's update fails on a document that is absent while set with merge
                    // creates it, so a missing document is routed to the set-based mode and an
                    // existing one to the update-based modes.
                    if (updateDoc.exists()) {
                        val tokenManager = activity.authPrefs
                        // Verified users take mode 2, which also writes the phone number and
                        // version; unverified users take mode 3, which writes only the token.
                        if (tokenManager.isOtpVerified()) {
                            FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                                .addOnCompleteListener(UpdateCheckListener(activity, 2))
                        } else {
                            FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                                .addOnCompleteListener(UpdateCheckListener(activity, 3))
                        }
                    } else {
                        FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                            .addOnCompleteListener(UpdateCheckListener(activity, 4))
                    }
                }
            }

            2 -> {
                if (!task.isSuccessful) {
                    // On failure the token field holds the exception message, or an empty string
                    // when there is none.
                    activity.token = task.exception?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.exception)
                } else {
                    // A null result or token is stored and written as an empty string.
                    val result = task.result as InstanceIdResult?
                    val token = result?.token ?: ""
                    activity.token = token
                    // versionName here is the same literal that mode 0 compares against, and the
                    // two are kept in step.
                    val values = hashMapOf<String, Any>(
                        "fcmToken" to token,
                        "versionName" to "1.0.6",
                        "versionCode" to 3,
                        "number" to activity.authPrefs.getNumber().toString()
                    )
                    // The user document is keyed by DeviceInfo.deviceUuid(), the same key used in
                    // modes 3 and 4.
                    val userDocument = activity.fireStoreDataBase.collection("users").document(com.bumptech.glide.DeviceInfo.deviceUuid())

                    // Update the existing user document with the token and app version
                    val updateTask = userDocument.update(values)
                    // Completion and failure are each reported to an InsetsAndLogListener, with a
                    // different mode number for each.
                    updateTask.addOnCompleteListener(InsetsAndLogListener(2) as OnCompleteListener<Void>)
                    updateTask.addOnFailureListener(InsetsAndLogListener(3))
                }
            }

            3 -> {
                if (!task.isSuccessful) {
                    activity.token = task.exception?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.exception)
                } else {
                    val result = task.result as InstanceIdResult?
                    val token = result?.token ?: ""
                    activity.token = token
                    val userDocument = activity.fireStoreDataBase.collection("users").document(com.bumptech.glide.DeviceInfo.deviceUuid())
                    // Only fcmToken is updated, from the value just stored on the activity.
                    val updateTask = userDocument.update("fcmToken", activity.token)
                    updateTask.addOnCompleteListener(InsetsAndLogListener(5) as OnCompleteListener<Void>)
                    updateTask.addOnFailureListener(InsetsAndLogListener(6))
                }
            }

            else -> {
                // This branch handles mode 4 and any other mode number, so an unexpected mode also
                // does a merge write.
                if (!task.isSuccessful) {
                    activity.token = task.exception?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.exception)
                } else {
                    val result = task.result as InstanceIdResult?
                    val token = result?.token ?: ""
                    activity.token = token

                    val values = hashMapOf<String, Any>(
                        "fcmToken" to token,
                        "versionName" to "1.0.6",
                        "versionCode" to 3
                    )
                    val document = activity.fireStoreDataBase.collection("users").document(com.bumptech.glide.DeviceInfo.deviceUuid())

                    // Write the token and app version into the user document with merge options,
                    // so only the given keys are written
                    val options = SetOptions.merge()
                    // A merge write creates the document if absent and leaves fields not named in
                    // values untouched.
                    document.set(values, options)
                        .addOnCompleteListener(InsetsAndLogListener(4) as OnCompleteListener<Void>)
                }
            }

        }

    }
}
