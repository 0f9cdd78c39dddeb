package com.prilano.flix.features.home.presentation.ui.activity

import E0.L_2
import R5.A_2
import android.app.ActivityOptions
import android.content.Intent
import android.os.Handler
import android.util.Log
import app.support.ApkDownloader
import com.prilano.flix.features.auth.presentation.ui.BandwidthEventListener
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity
import com.google.firebase.iid.FirebaseInstanceId
import java.util.Collections
import n.e1_2

/**
 * One listener class serves several task callbacks; mode picks the branch: 0 version check, 1
 * user-document lookup, 2 to 4 token handling after that lookup.
 */
class UpdateCheckListener(
    val activity: MainActivity,
    val mode: Int
) : j4.d_2 {
    override fun g(task: j4.o_2) {
        when (mode) {
            0 -> {
                val t = activity
                if (task.l() && task.i() != null) {
                    val document = task.i() as R5.h_2
                    if (document.a()) {
                        try {
                            val fetchedVersionCode = document.e("version")
                            val s = document.e("apk_name")
                            // Any value other than the exact string "1.0.6", including a missing
                            // field read as null, counts as a mismatch and opens the update
                            // screen.
                            if ("1.0.6" != fetchedVersionCode) {
                                // Version mismatch - force update
                                val intent = Intent(t, UpdateActivity::class.java)
                                val options = k2.c_2.v(t).c as ActivityOptions
                                t.startActivity(intent, options.toBundle())
                            } else {
                                // User has the correct version - clean up old APK
                                val cleanupSuccess =
                                    ApkDownloader.deleteApk(t, s.toString())
                                // A failed delete is retried once after five seconds; a second
                                // failure is not logged or retried again.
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
                                    // Handler() binds to the current thread's looper, so this
                                    // callback must run on a thread that has one, such as the main
                                    // thread.
                                    Handler().postDelayed({
                                        val retrySuccess: Boolean =
                                            ApkDownloader.deleteApk(t, s.toString())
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
                            Log.e("UpdateCheck", "Error parsing version code", e)
                        }
                    } else {
                        Log.i("UpdateCheck", "Document doesn't exist")
                    }
                } else {
                    // Also reached when the task succeeded with a null result, in which case
                    // task.h() may carry no exception.
                    Log.e("UpdateCheck", "Failed to fetch version info", task.h())
                }
            }

            1 -> {
                val tt = activity
                // A failed lookup is ignored here: no token request is made and nothing is logged.
                if (task.l()) {
                    val updateDoc = task.i() as R5.h_2

                    if (updateDoc.a()) {
                        val tokenManager = tt.tokenManager
                        // Existing document: verified users get a full update with their number
                        // (mode 2); unverified users get only the token field (mode 3). A missing
                        // document gets a merge-style write (mode 4).
                        if (tokenManager.isOtpVerified()) {
                            FirebaseInstanceId.getInstance(h5.h_2.c()).e()
                                .a(UpdateCheckListener(tt, 2))
                        } else {
                            FirebaseInstanceId.getInstance(h5.h_2.c()).e()
                                .a(UpdateCheckListener(tt, 3))
                        }
                    } else {
                        FirebaseInstanceId.getInstance(h5.h_2.c()).e()
                            .a(UpdateCheckListener(tt, 4))
                    }
                }
            }

            2 -> {
                val tt = activity
                if (!task.l()) {
                    // On failure the token field holds the error message, or an empty string when
                    // there is none, not a real token.
                    tt.token = task.h()?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.h())
                } else {
                    val result = task.i() as c6.c_2?
                    val token = result?.a ?: ""
                    tt.token = token
                    val values = hashMapOf<String, Any>(
                        "fcmToken" to token,
                        "versionName" to "1.0.6",
                        "versionCode" to 3,
                        "number" to tt.tokenManager.getNumber().toString()
                    )
                    val firequery = tt.firestore.a("users").e(com.bumptech.glide.c_2.o())

                    // Update the existing user document with the token and app version
                    val dataReader = firequery.b.g
                    // Builds the update one field at a time: values that are R5.l_2 only add their
                    // path to the mask, while others are parsed and stored with their path.
                    val accumulator = L_2(3, 7)
                    val parseContext = accumulator.z()
                    val fieldValues = W5.l_2()
                    for ((key, value) in values) {
                        val fieldPath = R5.k_2.a(key).a
                        if (value is R5.l_2) {
                            parseContext.b(fieldPath)
                            continue
                        }
                        val parsedValue = dataReader.j(value, parseContext.c(fieldPath))
                        if (parsedValue != null) {
                            parseContext.b(fieldPath)
                            fieldValues.i(parsedValue, fieldPath)
                        }
                    }
                    val fieldMask = X5.f_2(accumulator.e as HashSet<*>)
                    val transforms = Collections.unmodifiableList(accumulator.s as ArrayList<*>)
                    val documentKey = firequery.a
                    // This mutation carries the precondition built with true, unlike the mode 4
                    // write, which uses X5.m_2.c.
                    val precondition = X5.m_2(null, true)
                    val mutations = Collections.singletonList(
                        X5.l_2(documentKey, fieldValues, fieldMask, precondition, transforms)
                    )
                    val clientProvider = firequery.b.i
                    // The client is prepared and the mutation queued while holding its lock, so
                    // concurrent writers cannot interleave these two steps.
                    val writeTask = synchronized(clientProvider) {
                        clientProvider.y()
                        (clientProvider.e as e1_2).i(mutations)
                    }
                    val task1 = writeTask.f(a6.l_2.b, a6.q_2.a)
                    task1.a(BandwidthEventListener(2))
                    task1.c(BandwidthEventListener(3))
                }
            }

            3 -> {
                val tt = activity
                if (!task.l()) {
                    tt.token = task.h()?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.h())
                } else {
                    val result = task.i() as c6.c_2?
                    val token = result?.a ?: ""
                    tt.token = token
                    val fetchDoc = tt.firestore.a("users").e(com.bumptech.glide.c_2.o())
                    // Updates only the fcmToken field of the user document with the token just
                    // stored.
                    val task1 = fetchDoc.c(tt.token, "fcmToken")
                    task1.a(BandwidthEventListener(5))
                    task1.c(BandwidthEventListener(6))
                }
            }

            else -> {
                val tt = activity
                if (!task.l()) {
                    tt.token = task.h()?.message ?: ""
                    Log.w("FCM TOKEN Failed", task.h())
                } else {
                    val result = task.i() as c6.c_2?
                    val token = result?.a ?: ""
                    tt.token = token

                    val values = hashMapOf<String, Any>(
                        "fcmToken" to token,
                        "versionName" to "1.0.6",
                        "versionCode" to 3
                    )
                    val document = tt.firestore.a("users").e(com.bumptech.glide.c_2.o())

                    // Write the token and app version into the user document with merge options
                    val options = A_2.b
                    android.support.v4.media.session.b_2.c(options, "Provided options must not be null.")
                    val parsed: Z1.m_2
                    // With the merge flag on, the field mask limits the write to the given keys;
                    // without it, the whole document is replaced (X5.o_2).
                    if (options.a) {
                        val dataReader = document.b.g
                        val accumulator = L_2(2, 7)
                        val fieldMask = accumulator.e as HashSet<*>
                        val transforms = accumulator.s as ArrayList<*>
                        val data = dataReader.h(values, accumulator.z())
                        parsed = Z1.m_2(data, X5.f_2(fieldMask), Collections.unmodifiableList(transforms), 14)
                    } else {
                        val dataReader = document.b.g
                        val accumulator = L_2(1, 7)
                        val data = dataReader.h(values, accumulator.z())
                        parsed = Z1.m_2(data, null, Collections.unmodifiableList(accumulator.s as ArrayList<*>), 14)
                    }
                    val documentKey = document.a
                    val precondition = X5.m_2.c
                    // A non-null mask selects a patch-style mutation; otherwise a full set.
                    val fieldMask = parsed.e as X5.f_2?
                    val mutations = Collections.singletonList(
                        if (fieldMask != null)
                            X5.l_2(documentKey, parsed.d as W5.l_2, fieldMask, precondition, parsed.s as List<*>)
                        else
                            X5.o_2(documentKey, parsed.d as W5.l_2, precondition, parsed.s as List<*>)
                    )
                    val clientProvider = document.b.i
                    val writeTask = synchronized(clientProvider) {
                        clientProvider.y()
                        (clientProvider.e as e1_2).i(mutations)
                    }
                    writeTask.f(
                        a6.l_2.b,
                        a6.q_2.a
                    ).a(BandwidthEventListener(4))
                }
            }

        }

    }
}
