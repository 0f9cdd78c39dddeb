package com.prilano.flix.features.audio.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.media3.exoplayer.s_2
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivityClickListener
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity
import com.prilano.flix.features.profile.presentation.ui.activity.AboutActivity
import com.prilano.flix.features.profile.presentation.ui.activity.CheckListActivity
import com.prilano.flix.features.profile.presentation.ui.activity.HelpActivity
import com.prilano.flix.features.profile.presentation.ui.activity.NotificationActivity
import com.prilano.flix.features.profile.presentation.ui.activity.PrivacyActivity
import com.prilano.flix.features.profile.presentation.ui.activity.ProfileActivity
import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity
import com.prilano.flix.features.profile.presentation.ui.activity.StbOtpActivity
import com.prilano.flix.features.profile.presentation.ui.activity.TermsActivity
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity
import com.prilano.flix.features.search.presentation.ui.SearchActivity
import f0.O_2
import f0.P_2
import f0.X_2
import f0.a0_2
import f0.b0_2
import f0.m_2
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * One back callback class serving many screens; kind selects the behaviour. Kinds 0 to 16 each
 * belong to one activity, and 17 (or any unmatched kind) drives a fragment manager's predictive
 * back.
 */
class BackPressCallback : OnBackPressedCallback {

    val kind: Int

    val target: Any

    /**
     * Activity callbacks start enabled, so they intercept back as soon as they are registered.
     */
    constructor(activity: h.g_2, kind: Int) : super(true) {
        this.kind = kind
        this.target = activity
    }

    /**
     * The fragment manager callback starts disabled and is forced to kind 17; the fragment manager
     * is expected to enable it itself.
     */
    constructor(fragmentManager: P_2) : super(false) {
        this.kind = 17
        this.target = fragmentManager
    }

    /**
     * Only kind 17 reacts to a cancelled back gesture; other kinds ignore it.
     */
    override fun handleOnBackCancelled() {
        when (kind) {
            17 -> {
                val fragmentManager = target as P_2
                if (P_2.L(3)) {
                    Log.d("FragmentManager",
                        "handleOnBackCancelled. PREDICTIVE_BACK = true fragment " +
                                "manager $fragmentManager")
                }
                if (P_2.L(3)) {
                    Log.d("FragmentManager",
                        "cancelBackStackTransition for transition ${fragmentManager.h}")
                }

                // Cancelling only has work to do when a back transition is in progress; with none,
                // nothing changes.
                val transition = fragmentManager.h
                if (transition != null) {
                    transition.s = false

                    transition.d()
                    val record = fragmentManager.h
                    // The runnable is queued on the record before e(false, true) runs, so it is in
                    // place when the record is processed.
                    val runnable = s_2(12, fragmentManager)

                    if (record.q == null) {
                        record.q = ArrayList()
                    }
                    record.q.add(runnable)

                    fragmentManager.h.e(false, true)

                    // The i flag is held true only around B(true) and F() and then cleared,
                    // marking that span of work.
                    fragmentManager.i = true
                    fragmentManager.B(true)
                    fragmentManager.F()

                    fragmentManager.i = false

                    // Clearing h ends the transition, so a later progress or press sees no
                    // transition in flight.
                    fragmentManager.h = null
                }
            }
            else -> {}
        }
    }

    /**
     * Every activity kind except 4 disables this callback before re-dispatching back. Without
     * that, the dispatcher would call this same callback again and loop forever.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                isEnabled = false
                val musicActivity: MusicActivity = target as MusicActivity
                musicActivity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                isEnabled = false
                val radioActivity: RadioActivity = target as RadioActivity
                radioActivity.onBackPressedDispatcher.onBackPressed()
                // The transition override comes after the dispatch, so it applies to the finish
                // that the dispatch triggers.
                radioActivity.overridePendingTransition(2130772020, 2130771997)
            }
            2 -> {
                isEnabled = false
                val loginActivity: LoginActivity = target as LoginActivity
                loginActivity.onBackPressedDispatcher.onBackPressed()
                // The login screen does not simply pop. It reopens MainActivity with ACTIVITY_BACK
                // set to "profile" and then finishes itself.
                val intent = Intent(loginActivity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                loginActivity.startActivity(intent,
                    (k2.c_2.v(loginActivity).c as ActivityOptions).toBundle())
                loginActivity.overridePendingTransition(2130771996, 2130772022)
                loginActivity.finish()
            }
            3 -> {
                isEnabled = false
                val otpActivity: OtpActivity = target as OtpActivity
                otpActivity.onBackPressedDispatcher.onBackPressed()
                val intent = Intent(otpActivity, LoginActivity::class.java)
                // The phone number is passed back so the login screen can show it again.
                intent.putExtra("phone_number", otpActivity.phoneNumber)
                otpActivity.startActivity(intent,
                    (k2.c_2.v(otpActivity).c as ActivityOptions).toBundle())
                otpActivity.overridePendingTransition(2130771996, 2130772022)
                otpActivity.finish()
            }
            4 -> {
                // This kind stays enabled and shows an exit confirmation dialog instead of
                // leaving. The two buttons decide what happens next.
                val mainActivity: MainActivity = target as MainActivity
                mainActivity.popup.setContentView(2131558609)
                val window = mainActivity.popup.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
                mainActivity.popup.show()
                val exitBut: AppCompatButton =
                    mainActivity.popup.findViewById(R.id.exit_but)
                val canclBut: AppCompatButton =
                    mainActivity.popup.findViewById(R.id.canclBut)
                // With cancelable off, back or an outside touch cannot close the dialog, so one of
                // the two buttons must be used.
                mainActivity.popup.setCancelable(false)
                canclBut.setOnClickListener(MainActivityClickListener(mainActivity, 3))
                exitBut.setOnClickListener(MainActivityClickListener(mainActivity, 4))
            }
            5 -> {
                isEnabled = false
                val typeVideoActivity: TypeVideoActivity = target as TypeVideoActivity
                typeVideoActivity.onBackPressedDispatcher.onBackPressed()
                typeVideoActivity.overridePendingTransition(2130772020, 2130771997)
            }
            6 -> {
                isEnabled = false
                val aboutActivity: AboutActivity = target as AboutActivity
                aboutActivity.onBackPressedDispatcher.onBackPressed()
                aboutActivity.overridePendingTransition(2130772020, 2130771997)
            }
            7 -> {
                isEnabled = false
                val checkListActivity: CheckListActivity = target as CheckListActivity
                checkListActivity.onBackPressedDispatcher.onBackPressed()
                val intent = Intent(checkListActivity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                checkListActivity.startActivity(intent,
                    (k2.c_2.v(checkListActivity).c as ActivityOptions).toBundle())
                checkListActivity.overridePendingTransition(2130771996, 2130772022)
                checkListActivity.finish()
            }
            8 -> {
                isEnabled = false
                val helpActivity: HelpActivity = target as HelpActivity
                helpActivity.onBackPressedDispatcher.onBackPressed()
                helpActivity.overridePendingTransition(2130772020, 2130771997)
            }
            9 -> {
                isEnabled = false
                val notificationActivity: NotificationActivity = target as NotificationActivity
                notificationActivity.onBackPressedDispatcher.onBackPressed()
                val intent = Intent(notificationActivity, MainActivity::class.java)
                // Unlike the profile screens, this forwards the screen's own activityBack value
                // rather than the fixed "profile".
                intent.putExtra("ACTIVITY_BACK", notificationActivity.activityBack)
                notificationActivity.startActivity(intent,
                    (k2.c_2.v(notificationActivity).c as ActivityOptions).toBundle())
                notificationActivity.overridePendingTransition(2130771996, 2130772022)

                notificationActivity.finish()
            }
            10 -> {
                isEnabled = false
                val privacyActivity: PrivacyActivity = target as PrivacyActivity
                privacyActivity.onBackPressedDispatcher.onBackPressed()
                privacyActivity.overridePendingTransition(2130772020, 2130771997)
            }
            11 -> {
                isEnabled = false
                val profileActivity: ProfileActivity = target as ProfileActivity
                profileActivity.onBackPressedDispatcher.onBackPressed()
                val intent = Intent(profileActivity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                profileActivity.startActivity(intent,
                    (k2.c_2.v(profileActivity).c as ActivityOptions).toBundle())
                profileActivity.overridePendingTransition(2130771996, 2130772022)
                profileActivity.finish()
            }
            12 -> {
                isEnabled = false
                val stbActivity: STBActivity = target as STBActivity
                stbActivity.onBackPressedDispatcher.onBackPressed()
                val intent = Intent(stbActivity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                stbActivity.startActivity(intent,
                    (k2.c_2.v(stbActivity).c as ActivityOptions).toBundle())
                stbActivity.overridePendingTransition(2130771996, 2130772022)
                stbActivity.finish()
            }
            13 -> {
                isEnabled = false
                val stbOtpActivity: StbOtpActivity = target as StbOtpActivity
                stbOtpActivity.onBackPressedDispatcher.onBackPressed()
                // Back from the STB OTP screen returns to the STB screen, carrying the customer id
                // along.
                val intent = Intent(stbOtpActivity, STBActivity::class.java)

                intent.putExtra("customer_id", stbOtpActivity.customerID)
                stbOtpActivity.startActivity(intent,
                    (k2.c_2.v(stbOtpActivity).c as ActivityOptions).toBundle())
                stbOtpActivity.overridePendingTransition(2130771996, 2130772022)
                stbOtpActivity.finish()
            }
            14 -> {
                isEnabled = false
                val termsActivity: TermsActivity = target as TermsActivity
                termsActivity.onBackPressedDispatcher.onBackPressed()
                termsActivity.overridePendingTransition(2130772020, 2130771997)
            }
            15 -> {
                isEnabled = false
                val updateActivity: UpdateActivity = target as UpdateActivity
                updateActivity.onBackPressedDispatcher.onBackPressed()
                updateActivity.overridePendingTransition(2130772020, 2130771997)
            }
            16 -> {
                isEnabled = false
                val searchActivity: SearchActivity = target as SearchActivity
                searchActivity.onBackPressedDispatcher.onBackPressed()
                searchActivity.overridePendingTransition(2130772020, 2130771997)
            }
            else -> {
                val fragmentManager = target as P_2
                if (P_2.L(3)) {
                    Log.d(
                        "FragmentManager",
                        "handleOnBackPressed. PREDICTIVE_BACK = true fragment manager $fragmentManager")
                }

                // The callback and listeners are read before B(true) runs, and are then used for
                // the rest of this call.
                val callback = fragmentManager.j
                val listeners = fragmentManager.n

                fragmentManager.i = true
                fragmentManager.B(true)
                var index = 0
                fragmentManager.i = false

                // There are three paths. An in-flight transition is committed; otherwise an
                // enabled callback pops the back stack; otherwise back goes to the activity.
                if (fragmentManager.h != null) {
                    if (!listeners.isEmpty()) {
                        val fragments = LinkedHashSet<Any?>(P_2.G(fragmentManager.h))
                        val listenerCount = listeners.size
                        var listenerIndex = 0
                        while (listenerIndex < listenerCount) {
                            val listener = listeners[listenerIndex]
                            listenerIndex++
                            // Any registered listener ends the call with an exception.
                            if (listener != null) {
                                throw ClassCastException()
                            }
                            val iterator = fragments.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()
                                throw NullPointerException()
                            }
                        }
                    }

                    val ops = fragmentManager.h.a
                    val opCount = ops.size
                    var opIndex = 0
                    while (opIndex < opCount) {
                        val op = ops[opIndex]
                        opIndex++
                        val fragment = (op as X_2).b
                        if (fragment != null) {
                            fragment.G = false
                        }
                    }

                    // f(..., 0, 1) yields the controllers for the single in-flight record, and
                    // each one finishes its operations.
                    for (controller in fragmentManager.f(
                        ArrayList(Collections.singletonList(fragmentManager.h)), 0, 1
                    ) as HashSet<m_2>) {
                        val operations = controller.c
                        if (P_2.L(3)) {
                            Log.d("FragmentManager",
                                "SpecialEffectsController: Completing Back ")
                        }
                        controller.k(operations)
                        controller.c(operations)
                    }

                    val finishedOps = fragmentManager.h.a
                    val finishedCount = finishedOps.size
                    while (index < finishedCount) {
                        val op = finishedOps[index]
                        index++
                        val fragment = (op as X_2).b
                        // Only fragments whose Z is null get k() called on their state holder
                        // after the controllers finish.
                        if (fragment != null && fragment.Z == null) {
                            fragmentManager.g(fragment).k()
                        }
                    }

                    // Clearing h comes before h0(), so h0() sees no in-flight transition.
                    fragmentManager.h = null
                    fragmentManager.h0()
                    if (P_2.L(3)) {
                        Log.d("FragmentManager", "Op is being set to null")
                        Log.d("FragmentManager",
                            "OnBackPressedCallback enabled=${callback.isEnabled} for  " +
                                    "FragmentManager $fragmentManager")
                    }
                } else if (callback.isEnabled) {
                    if (P_2.L(3)) {
                        Log.d("FragmentManager",
                            "Calling popBackStackImmediate via onBackPressed callback")
                    }
                    fragmentManager.S()
                } else {
                    if (P_2.L(3)) {
                        Log.d("FragmentManager",
                            "Calling onBackPressed via onBackPressed callback")
                    }
                    fragmentManager.g.onBackPressed()
                }
            }
        }
    }

    /**
     * Kind 17 passes the gesture progress to every distinct effect of each controller's
     * operations; other kinds use the default.
     */
    override fun handleOnBackProgressed(
        backEvent: BackEventCompat,
    ) {
        when (kind) {
            17 -> {
                val fragmentManager = target as P_2
                if (P_2.L(2)) {
                    Log.v(
                        "FragmentManager",
                        "handleOnBackProgressed. PREDICTIVE_BACK = true" +
                                " fragment manager $fragmentManager")
                }
                if (fragmentManager.h != null) {
                    for (controller in fragmentManager.f(
                        ArrayList(Collections.singletonList(fragmentManager.h)), 0, 1
                    ) as HashSet<m_2>) {
                        if (P_2.L(2)) {
                            Log.v("FragmentManager",
                                "SpecialEffectsController: Processing Progress ${backEvent.progress}")
                        }

                        val operations = controller.c
                        val effects = ArrayList<Any?>()
                        val operationCount = operations.size
                        var operationIndex = 0
                        while (operationIndex < operationCount) {
                            val operation = operations[operationIndex]
                            operationIndex++
                            c8.k_2.V((operation as b0_2).k, effects)
                        }
                        // n0 then k0 reduce the list so that each effect receives the progress
                        // once per controller.
                        val uniqueEffects = c8.k_2.k0(c8.k_2.n0(effects))
                        val effectCount = uniqueEffects.size
                        for (effectIndex in 0 until effectCount) {
                            (uniqueEffects[effectIndex] as a0_2).c(backEvent, controller.a)
                        }
                    }
                    // Any registered listener ends the call with an exception.
                    val iterator = fragmentManager.n.iterator()
                    if (iterator.hasNext()) {
                        throw B.c_2.f(iterator)
                    }
                }
            }
            else -> super.handleOnBackProgressed(backEvent)
        }
    }

    /**
     * Kind 17 prepares the fragment manager with y() and then queues O_2, which starts the back
     * transition that progress and press later finish.
     */
    override fun handleOnBackStarted(
        backEvent: BackEventCompat,
    ) {
        when (kind) {
            17 -> {
                val fragmentManager = target as P_2
                if (P_2.L(3)) {
                    Log.d(
                        "FragmentManager",
                        "handleOnBackStarted. PREDICTIVE_BACK = true" +
                                " fragment manager $fragmentManager")
                }
                fragmentManager.y()

                fragmentManager.z(O_2(fragmentManager), false)
            }
            else -> super.handleOnBackStarted(backEvent)
        }
    }
}
