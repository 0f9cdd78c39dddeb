/*
 * Extends the media3 PlayerView with volume and brightness panels and a double-tap seek overlay.
 * The constructor inflates the control layout into this view, binds its views, and fills the bars
 * from the cached volume and brightness. It then reads the window brightness and installs a
 * PlayerTouchListener that drives gestures through the GestureTarget interface. updateVolumeUi and
 * updateBrightnessUi only render what currentVolume and brightness hold, so a changed value shows
 * only after its update call.
 */
package com.prilano.flix.features.video.presentation.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.prilano.flix.R
import gesture.GestureTarget
import app.video.gesture.PlayerTouchListener
import util.SeekTextFormatter

/**
 * The context must be an AppCompatActivity: window only falls back to null otherwise, but the cast
 * for the touch listener in init throws.
 */
@UnstableApi
class CustomMediaPlayerView constructor(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs, 0), GestureTarget {

    val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume: Int = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    /**
     * Read once at construction; updateVolumeUi renders this cached value, not the live stream
     * volume.
     */
    var currentVolume: Int = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    /** Current screen brightness (0.0 - 1.0) */
    var brightness: Float = 0.5f

    /** Activity window for brightness adjustments */
    val window: Window? = (context as? AppCompatActivity)?.window

    val minZoom: Float = 1.0f
    val maxZoom = 3.0f

    // Current zoom level (1.0 = no zoom)
    var zoomLevel: Float = 1.0f

    lateinit var volumeControlView: LinearLayout
    lateinit var brightnessControlView: LinearLayout
    lateinit var volumeProgressBar: ProgressBar
    lateinit var brightnessProgressBar: ProgressBar
    lateinit var volumeTextView: TextView
    lateinit var brightnessTextView: TextView
    lateinit var volumeImageView: ImageView
    lateinit var brightnessImageView: ImageView

    // Gesture state
    var gestureStartY: Float = 0f
    var gestureStartVolume: Int = 0
    var gestureStartPosition: Int = 0
    var gestureActive: Boolean = false

    var overlayAnimator: ValueAnimator? = null

    companion object {
        const val GESTURE_NONE = 0
    }

    /* ---------- Double-tap seek overlay ---------- */

    lateinit var doubleTapOverlay: LinearLayout
    lateinit var rewindFL: FrameLayout
    lateinit var forwardFL: FrameLayout
    lateinit var rewindIcon: ImageView
    lateinit var forwardIcon: ImageView
    lateinit var rewindText: TextView
    lateinit var forwardText: TextView

    init {
        // Attaches the control layout as children of this view, which must happen before the
        // findViewById calls below can find anything.
        LayoutInflater.from(context).inflate(R.layout.exoplayer_controls, this, true)

        // Initialize views
        volumeControlView = findViewById(R.id.volumeSeekView)
        brightnessControlView = findViewById(R.id.brightnessSeekView)
        volumeProgressBar = findViewById(R.id.pvbVolume)
        brightnessProgressBar = findViewById(R.id.pvbBrightness)
        volumeTextView = findViewById(R.id.volume_value)
        brightnessTextView = findViewById(R.id.brightness_value)
        volumeImageView = findViewById(R.id.volume_logo)
        brightnessImageView = findViewById(R.id.brightness_logo)

        doubleTapOverlay = findViewById(R.id.doubleTapOverlay)
        rewindFL = findViewById(R.id.rewindFrame)
        forwardFL = findViewById(R.id.forwardFrame)
        forwardIcon = findViewById(R.id.forward_icon)
        rewindIcon = findViewById(R.id.rewind_icon)
        rewindText = findViewById(R.id.rewind_text)
        forwardText = findViewById(R.id.forward_text)

        // Set max values
        volumeProgressBar.max = 100
        // Both bars run from 0 to 100 so the update methods can write percentages directly.
        brightnessProgressBar.max = 100

        updateVolumeUi()
        // Runs before the window brightness is read below, so the bar first shows the default 0.5
        // as 50% until updateBrightnessUi is called again.
        updateBrightnessUi()

        // Hide controls initially
        volumeControlView.visibility = View.GONE
        brightnessControlView.visibility = View.GONE

        // Initialize brightness from window if available
        window?.attributes?.let { params ->
            brightness = params.screenBrightness
            // A negative screenBrightness means the window follows the system setting, so 0.5 is
            // used as the starting value instead.
            if (brightness < 0) brightness = 0.5f
        }

        // Set up touch listener
        setOnTouchListener(PlayerTouchListener(context as AppCompatActivity, this))
    }

    /**
     * Gives the gesture code the view's current size, read fresh at each access.
     */
    override val viewMeasures: Pair<Int, Int>
        get() = Pair(width, height)

    fun updateBrightnessUi() {
        // Truncates toward zero, so a brightness of 0.555 shows as 55%.
        val percent = (brightness * 100).toInt()
        brightnessProgressBar.progress = percent
        brightnessTextView.text = "$percent%"

        // Update icon based on brightness level
        brightnessImageView.setImageResource(
            when {
                // Below 0.3 picks the dark icon, above 0.7 the full one, and 0.3 through 0.7
                // inclusive the medium one.
                brightness < 0.3f -> R.drawable.dark_mode_24dp
                brightness > 0.7f -> R.drawable.brightness_fill_24px
                else -> R.drawable.brightness_medium_40px
            }
        )
    }

    fun updateVolumeUi() {
        // Float division keeps the ratio from truncating to 0: with maxVolume 15 and currentVolume
        // 7 the result is 46%.
        val percent = (currentVolume.toFloat() / maxVolume * 100).toInt()
        volumeProgressBar.progress = percent
        volumeTextView.text = "$percent%"

        // Update icon based on volume level
        volumeImageView.setImageResource(
            when {
                currentVolume == 0 -> R.drawable.volume_off_fill
                // maxVolume / 2 is integer division: with a maximum of 15 the threshold is 7, so
                // volumes 1 to 6 show the low icon and 7 upward the high one.
                currentVolume < maxVolume / 2 -> R.drawable.volume_down_24px
                else -> R.drawable.volume_up_24px
            }
        )
    }

    fun showSeekOverlay(seekVal: Int, isRewind: Boolean) {
        // seekVal is multiplied by 10 before formatting, so a seekVal of 3 passes 30 with a minus
        // or plus prefix and an s suffix.
        val formatted = SeekTextFormatter.format(seekVal * 10, if (isRewind) "-" else "+", "s")

        // 1) Pick the side
        if (isRewind) {
            // Each branch shows one side and hides the opposite frame, so a switch of direction
            // between taps never leaves both visible.
            rewindFL.visibility = View.VISIBLE
            rewindIcon.visibility = View.VISIBLE
            rewindText.visibility = View.VISIBLE
            rewindText.text = formatted
            forwardFL.visibility = View.GONE
        } else {
            forwardFL.visibility = View.VISIBLE
            forwardIcon.visibility = View.VISIBLE
            forwardText.visibility = View.VISIBLE
            forwardText.text = formatted
            rewindFL.visibility = View.GONE
        }

        // 2) Prepare + show
        doubleTapOverlay.visibility = View.VISIBLE
        // Alpha is reset because an earlier fade-out may have left the overlay transparent.
        doubleTapOverlay.alpha = 1f

        // 3) Animate icon pop
        doubleTapOverlay.animate()
            .scaleX(1.1f).scaleY(1.1f).setDuration(100)
            .withEndAction { doubleTapOverlay.animate().scaleX(1f).scaleY(1f).setDuration(100).start() }
            .start()

        // 4) Fade out and hide after a delay
        doubleTapOverlay.animate()
            .alpha(0f)
            .setDuration(500)
            .setStartDelay(800)
            .withEndAction {
                // Hiding both frames as well as the overlay leaves the next call to decide which
                // side becomes visible.
                doubleTapOverlay.visibility = View.GONE
                rewindFL.visibility = View.GONE
                forwardFL.visibility = View.GONE
            }
            .start()
    }
}
