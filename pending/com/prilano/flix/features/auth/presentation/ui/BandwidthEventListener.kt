package com.prilano.flix.features.auth.presentation.ui

import android.util.Log
import android.view.View
import androidx.core.view.u0_2
import com.google.firebase.sessions.T_2
import com.google.firebase.sessions.U_2

// Callback shared by several screens; [kind] selects which screen's behaviour applies.
class BandwidthEventListener(
    val kind: Int
) : androidx.core.view.o_2, j4.e_2, j4.d_2, I0.d_2, s3.e_2 {

    /**
     * The owner argument is dropped; only kind is kept.
     */
    constructor(kind: Int, owner: Any?) : this(kind)

    // Encodes a session event into bytes.
    override fun apply_2(o: Any?): Any {
        // Throws ClassCastException when o is not a T_2.
        val event = o as T_2
        val json = U_2.b.l(event)
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
        return json.toByteArray(v8.a_2.a)
    }

    override fun d(elapsedMs: Int, bytes: Long, bitrate: Long) {
        // intentionally empty
    }

    override fun g(task: j4.o_2) {
        // Every kind logs the same success line; kind 4 logs it only when task.l() is true.
        when (kind) {
            2 -> Log.i("FCM_TOKEN", "success") // MainActivity
            4 -> if (task.l()) Log.i("FCM_TOKEN", "success") // MainActivity
            else -> Log.i("FCM_TOKEN", "success") // MainActivity
        }
    }

    /**
     * Every branch pads v from the same insets.a.f(519) value. Kinds differ only in which edges
     * are kept: kind 7 zeroes the top, kinds 8 and 12 zero both top and bottom, and all other
     * kinds apply all four. Kinds with no branch of their own fall to the last one.
     */
    override fun j(v: View, insets: u0_2): u0_2 {
        when (kind) {
            0 -> { // OtpActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            7 -> { // MainActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, 0, t.c, t.d)
            }
            8 -> { // SplashActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, 0, t.c, 0)
            }
            9 -> { // TypeVideoActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            12 -> { // AboutActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, 0, t.c, 0)
            }
            13 -> { // CheckListActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            14 -> { // HelpActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            15 -> { // NotificationActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            16 -> { // PrivacyActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            17 -> { // ProfileActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            18 -> { // STBActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            19 -> { // StbOtpActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            20 -> { // TermsActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            22 -> { // UpdateActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            24 -> { // SearchActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            25 -> { // LiveChannelActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            26 -> { // TestActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
            else -> { // VideoActivity
                val t = insets.a.f(519)
                v.setPadding(t.a, t.b, t.c, t.d)
            }
        }
        return insets
    }

    /**
     * Kinds 3, 6 and 11 log only the message, or an empty string when it is null. All other kinds
     * log the exception with its stack trace under the UpdateCheck tag.
     */
    override fun x(failure: Exception) {
        when (kind) {
            1 -> Log.e("UpdateCheck", "Error checking for updates", failure) // MainActivity
            3 -> Log.i("FCM_TOKEN", failure.message ?: "") // MainActivity
            6 -> Log.i("FCM_TOKEN", failure.message ?: "") // MainActivity
            10 -> Log.e("UpdateCheck", "Error checking for updates", failure)
            11 -> Log.d("qr_log", failure.message ?: "")
            21 -> Log.e("UpdateCheck", "Error checking for updates", failure) // UpdateActivity
            else -> Log.e("UpdateCheck", "Error checking for updates", failure) // UpdateActivity
        }
    }
}
