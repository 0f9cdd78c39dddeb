/*
 * Handles the back gesture for many screens in one OnBackPressedCallback, with the integer kind
 * choosing the branch that handleOnBackPressed runs. Most branches disable the callback and then
 * dispatch back again, so the next handler in the dispatcher runs instead of this one, usually the
 * activity's default. Some of those branches then start another activity with extras and finish
 * the current one. Kind 4 instead shows an exit popup and leaves the callback enabled. The
 * activity given at construction must be of the class its kind expects, because each branch casts
 * it.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.MainClickListener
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
import app.net.ActivityTransitionHelper

/**
 * One back callback class serving many screens; kind selects the behaviour. Kinds 0 to 16 each
 * belong to one activity.
 */
class BackPressCallback : OnBackPressedCallback {

    /**
     * Fixed for the callback's lifetime. Values outside 0 to 16 reach the empty else branch, so
     * back does nothing while the callback stays enabled.
     */
    val kind: Int

    /**
     * Stored as Any and cast in each branch. For example, kind 3 built with any activity other
     * than OtpActivity throws ClassCastException on the first back press.
     */
    val target: Any

    /**
     * Passing true to super creates the callback enabled, so it intercepts back as soon as it is
     * added to a dispatcher.
     */
    constructor(activity: AppCompatActivity, kind: Int) : super(true) {
        this.kind = kind
        this.target = activity
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // Disabling must come first. Otherwise the dispatcher call below would route back
                // into this same enabled callback again instead of reaching the next handler.
                isEnabled = false
                val musicActivity: MusicActivity = target as MusicActivity
                // Kind 0 is the only pop branch with no overridePendingTransition, so the system's
                // default animation applies.
                musicActivity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                isEnabled = false
                val radioActivity: RadioActivity = target as RadioActivity
                radioActivity.onBackPressedDispatcher.onBackPressed()
                // Kinds 1, 5, 6, 8, 10, 14, 15 and 16 all follow the pop with the same pair,
                // 2130772020 and 2130771997.
                radioActivity.overridePendingTransition(2130772020, 2130771997)
            }
            2 -> {
                isEnabled = false
                val loginActivity: LoginActivity = target as LoginActivity
                loginActivity.onBackPressedDispatcher.onBackPressed()
                // Kinds 2, 7, 11 and 12 send MainActivity the extra ACTIVITY_BACK with the literal
                // "profile". Kind 9 forwards the notification screen's own activityBack value
                // instead.
                val intent = Intent(loginActivity, MainActivity::class.java)
                intent.putExtra("ACTIVITY_BACK", "profile")
                // The options bundle comes from ActivityTransitionHelper's value for this
                // activity, cast to ActivityOptions. A value of any other type throws
                // ClassCastException here, before anything is started.
                loginActivity.startActivity(intent,
                    (ActivityTransitionHelper.create(loginActivity).c as ActivityOptions).toBundle())
                // Every relaunch branch uses the pair 2130771996 and 2130772022. The finish call
                // then removes the current screen so it does not stay below the new one.
                loginActivity.overridePendingTransition(2130771996, 2130772022)
                loginActivity.finish()
            }
            3 -> {
                isEnabled = false
                val otpActivity: OtpActivity = target as OtpActivity
                otpActivity.onBackPressedDispatcher.onBackPressed()
                // Back from OTP opens LoginActivity again and carries phoneNumber forward under
                // the key phone_number.
                val intent = Intent(otpActivity, LoginActivity::class.java)
                intent.putExtra("phone_number", otpActivity.phoneNumber)
                otpActivity.startActivity(intent,
                    (ActivityTransitionHelper.create(otpActivity).c as ActivityOptions).toBundle())
                otpActivity.overridePendingTransition(2130771996, 2130772022)
                otpActivity.finish()
            }
            4 -> {
                // Kind 4 neither disables the callback nor dispatches back again. Each back press
                // on MainActivity therefore shows the popup again and never reaches the default
                // finish.
                val mainActivity: MainActivity = target as MainActivity
                // Reuses MainActivity's single popup dialog and replaces its content with layout
                // 2131558609 on every press.
                mainActivity.popup.setContentView(2131558609)
                val window = mainActivity.popup.window
                if (window != null) {
                    // A transparent window background lets only the inflated layout draw, without
                    // the dialog's default background.
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                mainActivity.popup.show()
                // The buttons are looked up on the dialog. This works because setContentView above
                // has already inflated the layout into it.
                val exitBut: AppCompatButton =
                    mainActivity.popup.findViewById(R.id.exit_but)
                val canclBut: AppCompatButton =
                    mainActivity.popup.findViewById(R.id.canclBut)
                // Not cancelable, so neither back nor a tap outside dismisses the popup.
                mainActivity.popup.setCancelable(false)
                // Cancel and exit get MainClickListener with kinds 3 and 4 respectively. What each
                // does is decided in that class.
                canclBut.setOnClickListener(MainClickListener(mainActivity, 3))
                exitBut.setOnClickListener(MainClickListener(mainActivity, 4))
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
                    (ActivityTransitionHelper.create(checkListActivity).c as ActivityOptions).toBundle())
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
                intent.putExtra("ACTIVITY_BACK", notificationActivity.activityBack)
                notificationActivity.startActivity(intent,
                    (ActivityTransitionHelper.create(notificationActivity).c as ActivityOptions).toBundle())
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
                    (ActivityTransitionHelper.create(profileActivity).c as ActivityOptions).toBundle())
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
                    (ActivityTransitionHelper.create(stbActivity).c as ActivityOptions).toBundle())
                stbActivity.overridePendingTransition(2130771996, 2130772022)
                stbActivity.finish()
            }
            13 -> {
                isEnabled = false
                val stbOtpActivity: StbOtpActivity = target as StbOtpActivity
                stbOtpActivity.onBackPressedDispatcher.onBackPressed()
                // Back from the STB OTP screen returns to STBActivity and passes customerID under
                // the key customer_id.
                val intent = Intent(stbOtpActivity, STBActivity::class.java)

                intent.putExtra("customer_id", stbOtpActivity.customerID)
                stbOtpActivity.startActivity(intent,
                    (ActivityTransitionHelper.create(stbOtpActivity).c as ActivityOptions).toBundle())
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
            else -> {}
        }
    }
}
