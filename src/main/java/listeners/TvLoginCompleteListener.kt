package listeners

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.SetOptions
import com.prilano.flix.features.profile.presentation.ui.ProfileFragment

/**
 * Completion of the QR TV login's status write (kind 13): a TV with no tv_login_activities
 * document yet gets one (status 0 and its name, merged); then the TV id is kept as the device,
 * its row is observed, the loading popup closes and the login is confirmed.
 */
class TvLoginCompleteListener(
    private val kind: Int,
    private val fragment: ProfileFragment,
    private val deviceId: String
) : OnCompleteListener<Void> {

    /**
     * Runs whether or not the write succeeded.
     */
    override fun onComplete(task: Task<Void>) {
        if (!task.isSuccessful) {
            // Only on failure: a merge write creates the document, or keeps its other fields if it
            // exists.
            fragment.firestore.collection("tv_login_activities").document(deviceId)
                .set(mapOf("status" to 0, "device_name" to fragment.tvDeviceName), SetOptions.merge())
        }
        // The device id is stored even when the write failed.
        fragment.getTokenManager().prefs.edit().putString("device_id", deviceId).apply()
        fragment.observeDevice(deviceId)
        // The popup closes only after observing has started.
        fragment.loadingPopup.dismiss()
        // Shown in every case, failed write included; requireContext throws if the fragment is
        // detached.
        Toast.makeText(fragment.requireContext(), "Login Success", Toast.LENGTH_SHORT).show()
    }
}
