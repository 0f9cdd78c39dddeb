/*
 * A runnable that writes precomputed years, days, hours, minutes and seconds into the STB
 * activity's countdown fields. It returns silently if the helper has no listener or the binding is
 * null.
 */
package app.support

import com.prilano.flix.features.profile.presentation.ui.activity.STBActivity

class StbCountdownUpdater(
    private val helper: CountdownTimerHelper,
    private val years: Long,
    private val days: Long,
    private val hours: Long,
    private val minutes: Long,
    private val seconds: Long
) : Runnable {
    override fun run() {
        val listener = helper.listener ?: return
        // The listener must be an STBActivity, or this cast throws.
        val activity = listener as STBActivity
        val binding = activity.binding ?: return
        
        binding.yearsText.text = years.toString()
        binding.daysText.text = days.toString()
        // Hours, minutes and seconds are zero-padded (5 becomes "05"), while years and days are
        // not.
        binding.hoursText.text = String.format("%02d", hours)
        binding.minutesText.text = String.format("%02d", minutes)
        binding.secondsText.text = String.format("%02d", seconds)
    }
}
