/*
 * Runs three countdowns on one CountDownTimer that ticks every second, picking behaviour by
 * timerType and casting the untyped target to match. The device-binding type splits the remaining
 * time into years down to seconds and posts a StbCountdownUpdater to the helper's handler; when it
 * finishes it posts a ClickListener. Both OTP types write an mm:ss label into the activity's
 * binding. When they finish they show the resend layout, dim the submit button and allow at most
 * one resend. The target must fit timerType, or the cast throws ClassCastException.
 */
package app.support

import android.os.CountDownTimer
import android.view.View
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.OtpActivity
import com.prilano.flix.features.profile.presentation.ui.activity.StbOtpActivity
import countdown.CountdownCallback
import listeners.ClickListener

/**
 * Countdown timer for the STB countdown and the OTP resend screens
 */
class OtpCountDownTimer(
    millisInFuture: Long,
    private val target: Any?,
    private val timerType: Int
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        when (timerType) {
            // Device binding timer
            TIMER_TYPE_DEVICE_BINDING -> {
                val helper = target as CountdownTimerHelper
                // The helper keeps the latest remaining time, updated before the display values
                // are derived.
                helper.remainingMillis = millisUntilFinished
                
                // Convert millis to time units
                val totalSeconds = millisUntilFinished / 1000
                var remaining = totalSeconds
                
                // Years use a fixed 365-day year. For example, 100,000,000 ms is 100,000 s, which
                // gives 0 years and 1 day (86,400 s), leaving 13,600 s = 3 hours, 46 minutes and
                // 40 seconds.
                val years = remaining / (365 * 24 * 3600)
                remaining %= (365 * 24 * 3600)
                
                val days = remaining / (24 * 3600)
                remaining %= (24 * 3600)
                
                val hours = remaining / 3600
                remaining %= 3600
                
                val minutes = remaining / 60
                val seconds = remaining % 60
                
                // Update UI through the helper's handler
                helper.handler.post(
                    StbCountdownUpdater(helper, years, days, hours, minutes, seconds)
                )
            }
            
            // OTP resend timer
            TIMER_TYPE_OTP_RESEND -> {
                val otpActivity = target as OtpActivity
                
                // Format time display
                val totalSeconds = millisUntilFinished / 1000
                // Minutes are not capped at 59. For example, 125,000 ms is 125 s and shows 02:05,
                // while 3,700 s would show 61:40.
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                
                // Update UI
                val binding = otpActivity.binding!!
                binding.resendLayout.visibility = View.GONE
                binding.resendTimerText.visibility = View.VISIBLE
                val timerText = binding.resendTimerText
                
                // The check is inclusive, so the text turns red from exactly 15,000 ms remaining.
                if (millisUntilFinished <= 15000) {
                    // Red for last 15 seconds
                    timerText.setTextColor(otpActivity.getColor(android.R.color.holo_red_dark))
                } else {
                    // White otherwise
                    timerText.setTextColor(otpActivity.getColor(android.R.color.white))
                }
                
                timerText.text = String.format("Resend code in: %02d:%02d", minutes, seconds)
            }
            
            // STB correction timer
            TIMER_TYPE_STB_CORRECTION -> {
                val stbActivity = target as StbOtpActivity
                
                // Format time display
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                
                // Update UI
                stbActivity.binding?.let { binding ->
                    val timerText = binding.resendTimerText
                    binding.resendLayout.visibility = View.GONE
                    timerText.visibility = View.VISIBLE
                    
                    if (millisUntilFinished <= 15000) {
                        // Red for last 15 seconds
                        timerText.setTextColor(stbActivity.getColor(android.R.color.holo_red_dark))
                    } else {
                        // White otherwise
                        timerText.setTextColor(stbActivity.getColor(android.R.color.white))
                    }
                    timerText.text = String.format("Resend code in: %02d:%02d", minutes, seconds)
                }
            }
        }
    }

    override fun onFinish() {
        when (timerType) {
            // Device binding finished
            TIMER_TYPE_DEVICE_BINDING -> {
                val helper = target as CountdownTimerHelper
                // Completion work is posted to the helper's handler rather than run inside this
                // timer callback.
                helper.handler.post(ClickListener(15, helper))
            }
            
            // OTP resend finished
            TIMER_TYPE_OTP_RESEND -> {
                val otpActivity = target as OtpActivity
                val binding = otpActivity.binding!!
                
                // Show resend layout with button
                binding.resendLayout.visibility = View.VISIBLE
                binding.resendTimerText.visibility = View.GONE
                binding.messageText.setText(R.string.time_is_up)
                
                // Disable submit button
                binding.submitButton.apply {
                    isEnabled = false
                    alpha = 0.3f
                }
                
                // Enable resend button if under limit
                binding.verifyButton.isEnabled = otpActivity.resendCount < 1
                
                // Show disabled state if at limit
                if (otpActivity.resendCount >= 1) {
                    // Reached when resendCount is 1 or more. The resend button was disabled in the
                    // same case just above, so only one resend is allowed.
                    otpActivity.showResendDisabledState()
                }
            }
            
            // STB correction finished
            TIMER_TYPE_STB_CORRECTION -> {
                val stbActivity = target as StbOtpActivity
                // A null binding ends onFinish early and leaves the screen unchanged.
                val binding = stbActivity.binding ?: return
                
                // Show resend layout with button
                binding.resendLayout.visibility = View.VISIBLE
                binding.resendTimerText.visibility = View.GONE
                binding.messageText.setText(R.string.time_is_up)
                
                // Disable submit button
                binding.submitButton.apply {
                    isEnabled = false
                    alpha = 0.3f
                }
                
                // Enable resend button if under limit
                binding.verifyButton.isEnabled = stbActivity.timerMode < 1
                
                // Show disabled state if at limit
                if (stbActivity.timerMode >= 1) {
                    // Same limit as the OTP branch, keyed on timerMode: resend stays enabled only
                    // below 1, otherwise the expired state is shown.
                    stbActivity.showExpiredState()
                }
            }
            
            else -> (target as CountdownCallback).onCountdownFinished() // Default timer callback
        }
    }

    /**
     * Values for timerType. Any other value matches no branch in onTick, and in onFinish it falls
     * to the CountdownCallback branch.
     */
    companion object {
        // Timer type constants
        const val TIMER_TYPE_DEVICE_BINDING = 0
        const val TIMER_TYPE_OTP_RESEND = 1
        const val TIMER_TYPE_STB_CORRECTION = 2
    }
}
