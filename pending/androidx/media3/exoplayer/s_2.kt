package androidx.media3.exoplayer

import com.google.firebase.firestore.DocumentSnapshot
import com.google.android.gms.tasks.OnCompleteListener
import com.prilano.flix.features.auth.presentation.ui.BandwidthEventListener
import com.prilano.flix.features.home.presentation.ui.activity.MainActivity
import com.prilano.flix.features.home.presentation.ui.activity.UpdateCheckListener

/**
 * R8's merge of small Runnables; kind 7 is MainActivity's delayed update check: it reads the
 * Firestore document gamma/update and leaves the decision to UpdateCheckListener mode 0.
 */
class s_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val activity = target as MainActivity
                @Suppress("UNCHECKED_CAST")
                activity.fireStoreDataBase.collection("gamma").document("update").get()
                    .addOnCompleteListener(UpdateCheckListener(activity, 0) as OnCompleteListener<DocumentSnapshot>)
                    .addOnFailureListener(BandwidthEventListener(1))
            }
        }
    }
}
