package listeners

import app.support.CountdownTimerHelper

/** Runnables by kind; 15: the STB countdown ended, tell its listener. */
class ClickListener(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        (target as CountdownTimerHelper).listener?.onCountdownFinished()
    }
}
