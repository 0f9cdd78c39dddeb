package countdown

/** Told when the STB subscription countdown reaches zero. */
interface CountdownListener {
    /**
     * Takes no arguments, so one listener cannot tell two countdowns apart.
     */
    fun onCountdownFinished()
}

/** OtpCountDownTimer's name for the same callback (its default timer type). */
typealias CountdownCallback = CountdownListener
