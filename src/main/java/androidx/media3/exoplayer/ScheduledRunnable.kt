package androidx.media3.exoplayer

import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.UpdateCheckListener

/**
 * A Runnable whose job kind picks; kind 7 is MainActivity's delayed update check: it reads the
 * Firestore document gamma/update and leaves the decision to UpdateCheckListener mode 0.
 */
class ScheduledRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // Only kind 7 does work; any other kind makes run() return without effect.
        when (kind) {
            7 -> {
                val activity = target as MainActivity
                // The complete listener also fires when the read fails, so a failure reaches both
                // listeners.
                activity.fireStoreDataBase.collection("gamma").document("update").get()
                    .addOnCompleteListener(UpdateCheckListener(activity, 0))
                    .addOnFailureListener(InsetsAndLogListener(1))
            }
        }
    }
}
