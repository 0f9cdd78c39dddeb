/*
 * Watches the activity's root view for layout changes while the activity is resumed, and reports
 * through the callback when the laid-out size differs from the display's real size. It must be
 * added as a lifecycle observer: it attaches the layout listener on resume, detaches it on pause
 * and removes itself from the lifecycle on destroy.
 */
package app.support

import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatActivity

/**
 * Detector for screen recording
 */
class ScreenRecordingDetector(
    private val activity: AppCompatActivity,
    private val recordingCallback: (Boolean) -> Unit
) : LifecycleEventObserver, View.OnLayoutChangeListener {

    /**
     * Captured once at construction, so the activity's window must already exist.
     */
    private val rootView: View = activity.window.decorView.rootView

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Monitor layout changes to detect screen recording
                rootView.addOnLayoutChangeListener(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
                rootView.removeOnLayoutChangeListener(this)
            }
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        try {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            // getRealMetrics gives the full display size including system bars. A 1080x2400
            // display with a root view laid out at 1080x2274, for example, counts as a mismatch.
            val realWidth = displayMetrics.widthPixels
            val realHeight = displayMetrics.heightPixels

            // If view size doesn't match screen size, screen recording likely active
            if (right - left != realWidth || bottom - top != realHeight) {
                Log.w("SecurityHelper", "Screen recording detected")
                // The callback only ever receives true, and nothing signals that recording has
                // stopped.
                recordingCallback(true)
            }
        } catch (e: Exception) {
            Log.e("SecurityHelper", "Error detecting screen recording", e)
        }
    }
}
