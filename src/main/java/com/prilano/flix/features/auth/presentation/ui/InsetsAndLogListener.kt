package com.prilano.flix.features.auth.presentation.ui

import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

// Callback shared by several screens; [kind] selects which screen's behaviour applies.
class InsetsAndLogListener(
    val kind: Int
) : OnApplyWindowInsetsListener, OnFailureListener, OnCompleteListener<Any?>, BandwidthMeter.EventListener {

    /**
     * The owner argument is dropped; only kind is kept.
     */
    constructor(kind: Int, owner: Any?) : this(kind)

    /**
     * Bandwidth samples are ignored for every kind.
     */
    override fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long) {
        // intentionally empty
    }

    override fun onComplete(task: Task<Any?>) {
        // Every kind logs the same success line; kind 4 logs it only when task.isSuccessful.
        when (kind) {
            2 -> Log.i("FCM_TOKEN", "success") // MainActivity
            4 -> if (task.isSuccessful) Log.i("FCM_TOKEN", "success") // MainActivity
            else -> Log.i("FCM_TOKEN", "success") // MainActivity
        }
    }

    /**
     * Every branch pads v from the same insets.getInsets(519) value. Kinds differ only in which edges
     * are kept: kind 7 zeroes the top, kinds 8 and 12 zero both top and bottom, and all other
     * kinds apply all four. Kinds with no branch of their own fall to the last one.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Each branch replaces the view's padding entirely. Padding set in the layout is therefore
        // lost on the first insets pass and recomputed on every later one.
        when (kind) {
            0 -> { // OtpActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            7 -> { // MainActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, 0, t.right, t.bottom)
            }
            8 -> { // SplashActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, 0, t.right, 0)
            }
            9 -> { // TypeVideoActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            12 -> { // AboutActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, 0, t.right, 0)
            }
            13 -> { // CheckListActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            14 -> { // HelpActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            15 -> { // NotificationActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            16 -> { // PrivacyActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            17 -> { // ProfileActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            18 -> { // STBActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            19 -> { // StbOtpActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            20 -> { // TermsActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            22 -> { // UpdateActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            24 -> { // SearchActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            25 -> { // LiveChannelActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            26 -> { // TestActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
            else -> { // VideoActivity
                val t = insets.getInsets(519)
                v.setPadding(t.left, t.top, t.right, t.bottom)
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Kinds 3, 6 and 11 log only the message, or an empty string when it is null. All other kinds
     * log the exception with its stack trace under the UpdateCheck tag.
     */
    override fun onFailure(failure: Exception) {
        // Only kinds 1, 10, 21 and the fallback log a stack trace. Kinds 3 and 6 log at info
        // level, and kind 11 at debug level under its own tag.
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
