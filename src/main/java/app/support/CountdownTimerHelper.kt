package app.support

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import countdown.CountdownListener

/**
 * Counts down to a set-top box's expiry (epoch seconds): OtpCountDownTimer type 0 ticks each
 * second and posts the years/days/hours/minutes/seconds (StbCountdownUpdater) to the listener
 * screen; at zero the listener is told. Pausing keeps the remaining time for resume.
 */
class CountdownTimerHelper(private val expireDate: Long, var listener: CountdownListener?) {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Computed once at construction; e.g. an expiry 100 s from now gives 100000 ms, negative once
     * past.
     */
    var remainingMillis: Long = expireDate * 1000 - System.currentTimeMillis()
    private var timer: CountDownTimer? = null
    private var started = false

    fun start() {
        // Cancelling first keeps a single timer when start is called twice.
        timer?.cancel()
        started = true
        // Nothing is scheduled when the time is already up.
        if (remainingMillis > 0) timer = OtpCountDownTimer(remainingMillis, this, 0).start()
    }

    fun startCountdownTimer(@Suppress("UNUSED_PARAMETER") binding: Any) = start()

    fun pause() {
        timer?.cancel()
        timer = null
    }

    fun resume() {
        // Only a started, paused countdown restarts; after stopCountdownTimer it stays off.
        if (started && timer == null) start()
    }

    fun stopCountdownTimer() {
        started = false
        pause()
        listener = null
    }
}
