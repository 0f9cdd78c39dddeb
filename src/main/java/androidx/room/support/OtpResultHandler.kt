/*
 * A Function1 with two modes chosen by its constructor. In mode 0 it deletes rows through a
 * SupportSQLiteDatabase, passing userId as the table name, extra as the where clause and target as
 * the bind arguments. In mode 1 it reacts to ApiResult updates for an OtpActivity by switching the
 * submit button between disabled-and-dimmed and enabled. On success it also asks the activity's
 * DeviceViewModel to register the device with userId and extra, and observes the returned LiveData
 * through a new callback tied to the activity's lifecycle.
 */
package androidx.room.support

import android.widget.LinearLayout

import android.widget.Toast

import androidx.sqlite.db.SupportSQLiteDatabase

import com.prilano.flix.features.audio.presentation.ui.activity.FunctionObserver

import com.prilano.flix.features.auth.presentation.ui.OtpActivity

import com.prilano.flix.features.auth.presentation.ui.OtpResultHandler as OtpCallback

import com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel

import app.result.ApiResult

import app.result.ErrorResponse2

import app.result.LoadingState

import app.result.SuccessResult

class OtpResultHandler : Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 1 for the activity mode and 0 for the delete mode.
     */
    @JvmField val id: Int
    @JvmField val target: Any?
    @JvmField val userId: String
    @JvmField val extra: String

    /**
     * Activity mode; target holds the OtpActivity that the else branch casts back.
     */
    constructor(
        activity: OtpActivity,
        userId: String,
        extra: String
    ) {
        this.id = 1
        this.target = activity
        this.userId = userId
        this.extra = extra
    }

    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            0 -> {
                // Returns the number of rows deleted; target must be the bind-argument array
                // passed to the second constructor.
                @Suppress("UNCHECKED_CAST")
                return (p1 as SupportSQLiteDatabase).delete(
                    this.userId,
                    this.extra,
                    this.target as Array<Any?>
                )
            }
            else -> {
                val activity = this.target as OtpActivity
                val result = p1 as ApiResult<*>
                // Success and loading both dim the button to 0.3 alpha and disable it, and an
                // error restores alpha 1 and re-enables it; any other result type changes nothing.
                when (result) {
                    is SuccessResult<*> -> {
                        // Lock the submit button while the device is registered
                        (activity.binding!!.submitButton as LinearLayout).isEnabled = false
                        (activity.binding!!.submitButton as LinearLayout).alpha = 0.3f
                        val liveData = (activity.profileViewModel.value as DeviceViewModel)
                            .registerDevice(this.userId, this.extra)
                        // Observing with the activity as LifecycleOwner means updates stop once
                        // the activity is destroyed.
                        val callback = OtpCallback(activity, 1)
                        liveData.observe(activity, FunctionObserver(callback, 1))
                    }
                    is ErrorResponse2 -> {
                        (activity.binding!!.submitButton as LinearLayout).isEnabled = true
                        (activity.binding!!.submitButton as LinearLayout).alpha = 1f
                        val message = result.message
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, message, 0).show()
                    }
                    LoadingState -> {
                        (activity.binding!!.submitButton as LinearLayout).isEnabled = false
                        (activity.binding!!.submitButton as LinearLayout).alpha = 0.3f
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Delete mode; the three arguments are handed unchanged to SupportSQLiteDatabase.delete.
     */
    constructor(
        userId: String,
        extra: String,
        target: Array<Any?>
    ) {
        this.id = 0
        this.userId = userId
        this.extra = extra
        this.target = target
    }
}
