/*
 * Feeds the player view's touches to a GestureDetector, which acts on state stored in the view. A
 * press records the start height, volume and brightness, and a scroll applies the moved fraction
 * to one of them. A double tap seeks and a confirmed single tap toggles the controller. Lifting or
 * cancelling the touch hides both the volume and brightness panels.
 */
package app.video.gesture

import android.media.AudioManager
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prilano.flix.features.video.presentation.ui.view.CustomMediaPlayerView

/**
 * Gestures of the player view: a vertical swipe on the right half changes the volume and on the
 * left half the window brightness; a double tap seeks 10 s back (left half) or forward (right
 * half); a single tap shows or hides the controller.
 */
class PlayerTouchListener(
    val activity: AppCompatActivity,
    val view: CustomMediaPlayerView
) : View.OnTouchListener {

    /**
     * Counts consecutive double taps on the same side, for the seek overlay; switching sides
     * restarts it at 1.
     */
    private var seekTaps = 0
    private var lastSeekRewind = false

    private val detector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            view.gestureStartY = e.y
            view.gestureStartVolume = view.currentVolume
            // Brightness is kept as a whole percent: 0.537 is stored as 53 and read back in
            // onScroll as 0.53.
            view.gestureStartPosition = (view.brightness * 100).toInt()
            view.gestureActive = false
            // Returning true here is needed for the detector to report the later scrolls and taps
            // of this gesture.
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (view.isControllerFullyVisible) view.hideController() else view.showController()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val player = view.player ?: return false
            // Taps left of half of viewMeasures.first rewind; all others go forward.
            val rewind = e.x < view.viewMeasures.first / 2
            seekTaps = if (rewind == lastSeekRewind) seekTaps + 1 else 1
            lastSeekRewind = rewind
            val target = player.currentPosition + if (rewind) -10_000L else 10_000L
            // A rewind near the start is clamped at 0, so a position of 4000 ms seeks to 0. A
            // forward seek is not capped here.
            player.seekTo(target.coerceAtLeast(0L))
            view.showSeekOverlay(seekTaps, rewind)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val height = view.viewMeasures.second
            // With height 0 no fraction can be formed, so the scroll is left unhandled.
            if (height == 0) return false
            // The fraction of the view height moved since the finger went down, upwards positive.
            val delta = (view.gestureStartY - e2.y) / height
            view.gestureActive = true
            if (e2.x >= view.viewMeasures.first / 2) {
                // Offsets count from the press, not per event, so moving back restores the start
                // level. Example: start 5, max 15, moved up a third of the height gives 5 + 0.333
                // × 15 = 10.
                val volume = (view.gestureStartVolume + delta * view.maxVolume).toInt()
                    .coerceIn(0, view.maxVolume)
                view.currentVolume = volume
                view.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                view.volumeControlView.visibility = View.VISIBLE
                view.updateVolumeUi()
            } else {
                // Example: start 53, moved down 0.6 gives 0.53 − 0.6 = −0.07, which is clamped to
                // 0.01.
                view.brightness = (view.gestureStartPosition / 100f + delta).coerceIn(0.01f, 1f)
                view.window?.let { window ->
                    val params = window.attributes
                    params.screenBrightness = view.brightness
                    // The attributes must be assigned back before the window applies the new
                    // brightness.
                    window.attributes = params
                }
                view.brightnessControlView.visibility = View.VISIBLE
                view.updateBrightnessUi()
            }
            return true
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(event)
        // The detector has no end-of-gesture callback, so the panels are hidden here on every up
        // or cancel, whether or not a scroll took place.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            view.volumeControlView.visibility = View.GONE
            view.brightnessControlView.visibility = View.GONE
            view.gestureActive = false
        }
        return handled
    }
}
