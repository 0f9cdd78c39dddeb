/*
 * Plays a live HLS channel full-screen and lists the channels recommended with it. onCreate reads
 * the name, type and category slug from the intent and binds the controls. When a slug is present,
 * it asks the view model for the channel and for recommended channels, and passes each observed
 * state to LiveChannelStateHandler. startPlayback builds the player with headers made from the
 * saved access token, the play token and the play time. The player, binding and popup are shared
 * by the lifecycle callbacks: binding is non-null only between onCreate and onDestroy, and
 * isFullscreen is followed by both the scaling button and orientation changes.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.media3.datasource.DefaultHttpDataSource
import android.app.ActivityOptions
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.media.MediaDrm
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Rational
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.media3.exoplayer.ExoPlayer
import android.view.MotionEvent
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.common.C
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.LiveChannelBinding
import app.net.ActivityTransitionHelper
import countrypicker.SearchTextWatcher
import app.support.AuthPrefs
import app.support.DrmSupport
import app.support.ScreenRecordingDetector
import app.support.VideoPrefs
import app.ui.list.ImageLoadTarget
import app.video.adapter.LiveRecommendAdapter
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.video.domain.LiveRecommendData
import com.prilano.flix.features.video.presentation.ui.viewmodel.VideoListViewModel
import androidx.media3.common.MediaItem
import java.util.UUID
import javax.inject.Inject

class LiveChannelActivity : InjectableActivity(0), View.OnClickListener  {

    companion object {

        /**
         * Below API 26 this only logs a warning. On 26 and above it reuses the builder created in
         * onCreate, so it must run after onCreate has set pictureInPicture; the 16:9 ratio is set
         * on that builder on each call.
         */
        private fun enterPip(activity: LiveChannelActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val builder = activity.pictureInPicture.setAspectRatio(Rational(16, 9))

                activity.enterPictureInPictureMode(builder.build())
            } else {
                Log.w("PIP", "Picture-in-picture not supported on this API level")
            }

        }
    }

    /**
     * Set in onCreate and cleared in onDestroy; every binding!! read assumes the activity is
     * between those two calls.
     */
    var binding: LiveChannelBinding? = null
    /**
     * The JvmName makes the property getter compile to videoPrefs, which lets getVideoPreferences
     * below exist without a clashing JVM signature.
     */
    @Inject
    @get:JvmName("videoPrefs")
    lateinit var videoPreferences: VideoPrefs
    fun getVideoPreferences(): VideoPrefs = videoPreferences

    /**
     * Initialised only when a category slug came in the intent.
     */
    lateinit var recommendedAdapter: LiveRecommendAdapter
    private val viewModel by viewModels<VideoListViewModel>()

    var player: ExoPlayer? = null
    lateinit var titleView: TextView

    /**
     * Assigned only on API 26 and above, matching the version check in enterPip.
     */
    lateinit var pictureInPicture: PictureInPictureParams.Builder

    /**
     * Mirrors the last onPictureInPictureModeChanged value; onStop reads it to decide whether to
     * finish.
     */
    private var isInPictureInPicture = false
    var popupWindow: PopupWindow? = null
    private lateinit var videoClose: ImageView
    private lateinit var lock: ImageView
    private lateinit var unlock: ImageView
    private lateinit var scaling: ImageView
    private lateinit var pip: ImageView
    private lateinit var settings: ImageView
    private lateinit var root: RelativeLayout
    private lateinit var controlsLayout: ConstraintLayout
    lateinit var exoPlay: ImageView
    lateinit var exoPause: ImageView
    private lateinit var overlayLayout: RelativeLayout
    /**
     * Set only by enterFullscreen and exitFullscreen; onClick and onConfigurationChanged read it
     * so neither enters or leaves fullscreen twice.
     */
    private var isFullscreen: Boolean = false
    /**
     * Assigned in a post from onCreate and read only on the pre-API-30 branches of the fullscreen
     * methods, so it must not be read before that post has run.
     */
    lateinit var decorView: View
    // Shown while ready, hidden while buffering; the pinch zoom scales the player in its container.
    lateinit var playLayout: View
    lateinit var zoomLayout: View
    lateinit var zoomContainer: View
    lateinit var zoomPerc: View
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    // The slug of the channel playing and its place in the recommended list.
    var currentChannel: String? = null
    /**
     * Only recorded by playChannel; no code in this class reads it.
     */
    var currentChannelIndex = 0
    private var channelName: String? = null
    private var channelType: String = ""

    private var categorySlug: String? = null

    /**
     * Both are set in onCreate and sent with every fetchChannel call, so loadChannel must not run
     * before them.
     */
    private lateinit var deviceID: String
    private lateinit var deviceName: String

    @Inject
    lateinit var tokenManager: AuthPrefs



    var scaleFactor = 1f



    /**
     * Any earlier player is released first, so a second call, such as on a channel switch, does
     * not keep the old stream playing beside the new one. The new player is stored in the field
     * only at the end.
     */
    fun startPlayback(
        playTime: Long,
        playToken: String,
        mediaUrl: String,
        image: String
    ) {

        player?.release()

        // === Create ExoPlayer ===
        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.addListener(PlayerEventListener(this, image, playTime, playToken, mediaUrl))

        // === Setup MediaSource with Authorization header ===
        // Headers
        val authToken = if (!tokenManager.isExpired()) {
            tokenManager.prefs.getString("access_token", null)
        } else null


        // Play-Time is the play time as decimal text; for example, 0L is sent as "0". V-Token
        // is passed through exactly as given.
        val headers = mapOf(
            "Authorization" to "${authToken}",
            "V-Token" to playToken,
            "Play-Time" to playTime.toString()
        )

        // Default request properties go on every HTTP request made by sources from this factory,
        // so the playlist and its segments all carry the three headers. The user agent is the
        // app's package name.
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setDefaultRequestProperties(headers)
            setUserAgent(this@LiveChannelActivity.packageName)
        }

        // Chunkless preparation lets the HLS source prepare from the formats declared in the
        // playlist, without first downloading media segments.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
                .createMediaSource(MediaItem.fromUri(mediaUrl.toUri()))


        // Set the ExoPlayer to the PlayerView
        binding!!.playerView.player = exoPlayer

        // Keep screen on
        binding!!.playerView.keepScreenOn = true

        // Apply the saved resize mode (fit/fill/zoom)
        applyResizeMode(videoPreferences.getResizeMode())

        // === Prepare and play ===
        val mediaSources = listOf(mediaSource)
        // resetPosition true starts from the stream's default position rather than any earlier
        // one.
        exoPlayer.setMediaSources(mediaSources, /* resetPosition= */ true)
        exoPlayer.prepare()
        // Playback starts as soon as enough is buffered; onPause and onResume later switch this
        // flag off and on.
        exoPlayer.playWhenReady = true

        // Save reference for controls, PiP, etc.
        player = exoPlayer

    }

    /**
     * "zoom" and "fill" both crop through SCALE_TO_FIT_WITH_CROPPING and differ only in the view's
     * resize mode, while "fit" scales without cropping. Any other string leaves both settings
     * unchanged.
     */
    fun applyResizeMode(mode: String) {
        when (mode) {
            "zoom" -> {
                binding!!.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            "fill" -> {
                binding!!.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            "fit" -> {
                binding!!.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveChannelBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        LiveChannelRunnable(this, 1).run()
        // === DRM Setup ===
        val drmUuid: UUID = DrmSupport.uuid

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)


        // The observer shows a toast only when capture is reported as active; a report of false
        // shows nothing.
        lifecycle.addObserver(ScreenRecordingDetector(this) { isCaptured: Boolean ->
            if (isCaptured) {
                Toast.makeText(this@LiveChannelActivity, "Screen recording is not allowed!", Toast.LENGTH_LONG).show()
            }
        })

        // Probe DRM support; the session is released right away
        val mediaDrm = try {
            // The MediaDrm constructor throws when the scheme is not supported; the catch turns
            // that into null, so release is then skipped.
            MediaDrm(drmUuid)
        } catch (e: Exception) {
            null
        }
        mediaDrm?.release()

        // The assignment runs on a later main-thread pass, not during onCreate itself.
        binding!!.root.post {
            decorView = window.decorView
        }

        deviceID = com.bumptech.glide.DeviceInfo.deviceId(this)

        val systemName = com.bumptech.glide.DeviceInfo.manufacturer()
        val deviceModel = Build.BRAND
        val deviceOsVersion = com.bumptech.glide.DeviceInfo.device()
        val screenResolution = com.bumptech.glide.DeviceInfo.deviceUuid()

        // With BRAND "acme" and MODEL "X1", the name starts "acme, X1, " and ends with the value
        // from deviceUuid.
        deviceName = "$deviceModel, ${Build.MODEL}, $screenResolution"


        channelName = intent.getStringExtra("name")
        // toString is called on the nullable result, so a missing extra gives the text "null"
        // rather than an empty string.
        channelType = intent.getStringExtra("type").toString()
        categorySlug = intent.getStringExtra("category_slug")

        if (categorySlug != null) {
            // The adapter exists only when a category slug came in. loadRecommendedChannels relies on
            // it being initialised, so the two share the same null check.
            recommendedAdapter = LiveRecommendAdapter(this, categorySlug!!)

            // A tapped recommended channel goes to LiveChannelStateHandler with mode 2.
            recommendedAdapter.onChannelSelected = { LiveChannelStateHandler<LiveRecommendData>(this, 2).invoke(it) }

            val data = this.recommendedAdapter.channels
            if (this.recommendedAdapter.selectedPosition != -1) {
                data[this.recommendedAdapter.selectedPosition]
            }

            val recommendedRecyclerView = binding!!.recommendedList
            // Recommended channels are shown as a three-column grid.
            recommendedRecyclerView.layoutManager = GridLayoutManager(recommendedRecyclerView.context, 3)
            recommendedRecyclerView.adapter = recommendedAdapter
            // Fixed size tells the RecyclerView that adapter content changes do not alter its own
            // size, so it skips relayout for them.
            recommendedRecyclerView.setHasFixedSize(true)


            binding!!.searchEditText.addTextChangedListener(SearchTextWatcher(2, this))


        }


        // UI Elements

        controlsLayout = binding!!.playerView.findViewById(R.id.controlsLayout)
        // Play, pause, controlsLayout and playLayout are looked up inside the player view's
        // controller layout; the remaining views are looked up in the activity's content.
        exoPlay = binding!!.playerView.findViewById(R.id.exo_play)
        exoPause = binding!!.playerView.findViewById(R.id.exo_pause)
        titleView = findViewById(R.id.video_title)
        videoClose = findViewById(R.id.video_close)
        lock = findViewById(R.id.lock2)
        unlock = findViewById(R.id.unlock)
        scaling = findViewById(R.id.scaling)
        pip = findViewById(R.id.pip)
        root = findViewById(R.id.root);
        settings = findViewById(R.id.settings)
        overlayLayout = findViewById(R.id.overlayLayout)
        playLayout = binding!!.playerView.findViewById(R.id.playLayout)
        // The zoom fields are aliases: the player view, its container and the overlay layout.
        zoomLayout = binding!!.playerView
        zoomContainer = binding!!.playerContainer
        zoomPerc = overlayLayout

        // Every touch reaches this detector through dispatchTouchEvent.
        scaleGestureDetector = ScaleGestureDetector(this, PlayerZoomListener(this, 0))


        // The title view is cleared; the channel name goes to titleText instead, and only when the
        // extra is present.
        titleView.text = null

        val displayName = channelName
        if (displayName != null) {
            binding!!.titleText.text = displayName
        }

        videoClose?.setOnClickListener(this)
        exoPlay.setOnClickListener(this)
        exoPause.setOnClickListener(this)
        lock?.setOnClickListener(this)
        unlock?.setOnClickListener(this)
        scaling?.setOnClickListener(this)

        // Same API check as enterPip, so the builder exists whenever enterPip uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pictureInPicture = PictureInPictureParams.Builder()
        }

        pip?.setOnClickListener{ enterPip(this) }

        // The options popup: its aspect-ratio row opens the fit/zoom/fill picker, which saves the choice.
        settings.setOnClickListener(LiveChannelClickListener(this, 3))

        // Without a category slug nothing is fetched, and the screen stays without a channel or
        // list.
        if (categorySlug != null){
            loadChannel(categorySlug!!, channelType)
            loadRecommendedChannels(channelType)
        }
    }

    /** Pinch zoom on the player goes through the scale detector before the views get the touch. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * View.post queues the runnable for the main thread, so it runs on a later pass there.
     */
    fun hideLoading() {
        binding!!.root.post(LiveChannelRunnable(this, 0))
    }

    /** Replays the current channel and reloads the channels recommended with it. */
    fun playChannel(index: Int) {
        // The index is only stored. currentChannel must already be set by an earlier loadChannel,
        // or the !! throws.
        currentChannelIndex = index
        loadRecommendedChannels(channelType)
        loadChannel(currentChannel!!, channelType)
    }

    /**
     * Shows the controller, then hides it about one second later through scheduleHide.
     */
    fun handleControlClick() {
        binding!!.playerView.showController()
        scheduleHide()
    }

    /**
     * A null category slug is sent as an empty string.
     */
    private fun loadRecommendedChannels(channelType: String) {
        // The channels recommended with the current one: shimmer, list, empty or error with retry.
        viewModel.fetchRecommendedChannels("0", channelType, categorySlug ?: "", "100", "1", "ASC")
            .observe(this) { state -> LiveChannelStateHandler<Any>(this, 0).invoke(state) }
    }

    /**
     * Only OTP-verified users are checked. A missing expires_at reads as 0 and so counts as
     * expired; for example, expires_at 1000 against a current time of 2000 opens the login screen.
     * This activity is not finished.
     */
    override fun onStart() {
        super.onStart()

        if (tokenManager.isOtpVerified()) {
            val expiresAt = tokenManager.prefs.getLong("expires_at", 0)
            if (expiresAt < System.currentTimeMillis()) {
                val intent = Intent(this, LoginActivity::class.java)
                val options = ActivityTransitionHelper.create(this)

                startActivity(intent, (options.c as ActivityOptions).toBundle())
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)

                return
            }
        }

    }

    /**
     * Resumes playback paused by onPause; a null player, before startPlayback, is skipped.
     */
    override fun onResume() {
        super.onResume()
        player?.playWhenReady = true
    }


    /**
     * isFullscreen is set first, so the onConfigurationChanged that follows the landscape request
     * finds it true and does not call enterFullscreen again. On API 30 and above, swiped-in bars
     * show only briefly.
     */
    private fun enterFullscreen() {
        isFullscreen = true

        // Backwards-compatible hide system UI (covers bars + nav + gesture handle on API 30+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.run {
                hide(WindowInsets.Type.systemBars())
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }

        // Lock to landscape while fullscreen
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Expand the player container to fill available space
        binding!!.playerContainer.layoutParams = binding!!.playerContainer.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The control area below the player is removed from layout while fullscreen.
        binding!!.controls.visibility = View.GONE
    }

    /**
     * UNSPECIFIED hands orientation back to the system. The container returns to the
     * default_playerHeightPx height, and the controls below the player reappear.
     */
    private fun exitFullscreen() {
        isFullscreen = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    )
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val defaultHeight = resources.getDimensionPixelSize(R.dimen.default_playerHeightPx)
        binding!!.playerContainer.layoutParams = binding!!.playerContainer.layoutParams.apply {
            height = defaultHeight
        }

        binding!!.controls.visibility = View.VISIBLE
    }


    /**
     * Each call creates a new Handler and cancels no earlier post, so two quick calls hide the
     * controller twice. A post that fires after onDestroy finds binding null and does nothing.
     */
    private fun scheduleHide() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding?.playerView?.hideController()
        }, 1000)
    }


    /**
     * Pausing leaves the player and its position in place; onResume continues from there.
     */
    override fun onPause() {
        super.onPause()
        player?.playWhenReady = false
    }

    /**
     * Stopping while in picture-in-picture releases the player and finishes the activity. Outside
     * it, a stop keeps the paused player.
     */
    override fun onStop() {
        super.onStop()

        if (isInPictureInPicture){
            player?.release()
            player = null
            finish()
            return
        }

    }

    /**
     * The player is released before binding is cleared, and a popup still showing is dismissed
     * before the superclass call.
     */
    override fun onDestroy() {
        player?.release()
        player = null
        binding = null

        popupWindow.let {
            if (it == null) return@let
            if (it.isShowing) {
                it.dismiss()
            }
        }

        super.onDestroy()
    }

    /**
     * Entering picture-in-picture hides the controller and keeps playing. Leaving it shows the
     * controller and sets the scaling icon to the exit image whatever isFullscreen holds.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        isInPictureInPicture = isInPictureInPictureMode

        if (isInPictureInPictureMode) {
            binding!!.playerView.hideController()
            player?.play()
        } else {
            binding!!.playerView.showController()
            scaling.setImageResource(R.drawable.ic_fullscreen_exit)
        }
    }

    /**
     * Lock hides the root layout and swaps the lock and unlock icons; unlock reverses both.
     * Scaling switches its icon and fullscreen state together.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.video_close ->{
                onBackPressed()
                player?.release()
                finish()
            }
            R.id.lock2 ->{
                root.visibility = View.GONE
                lock.visibility = View.GONE
                unlock.visibility = View.VISIBLE
                Toast.makeText(this, "Locked", Toast.LENGTH_SHORT).show()
            }
            R.id.unlock ->{
                root.visibility = View.VISIBLE
                lock.visibility = View.VISIBLE
                unlock.visibility = View.GONE
                Toast.makeText(this, "Unlock", Toast.LENGTH_SHORT).show()
            }
            R.id.exo_play -> player?.play()
            R.id.exo_pause -> player?.pause()
            R.id.scaling -> {
                if (isFullscreen) {
                    scaling.setImageResource(R.drawable.ic_fullscreen)
                    exitFullscreen()
                } else {
                    scaling.setImageResource(R.drawable.ic_fullscreen_exit)
                    enterFullscreen()
                }
            }
        }

    }

    /**
     * Landscape enters fullscreen and any other orientation leaves it; the isFullscreen guards
     * stop a repeat when the change came from the activity's own orientation request.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullscreen) enterFullscreen()
        } else {
            if (isFullscreen) exitFullscreen()
        }
    }

    /** Loads the channel through apps/watch/live; LiveChannelStateHandler plays it or shows the poster. */
    fun loadChannel(channelSlug: String, type: String) {
        currentChannel = channelSlug
        viewModel.fetchChannel("0", channelSlug, type, deviceID, deviceName)
            .observe(this) { state -> LiveChannelStateHandler<Any>(this, 1).invoke(state) }
    }

    /**
     * A null URL leaves the view untouched. Otherwise the placeholder shows while loading and on
     * error, and ImageLoadTarget receives the load result.
     */
    fun loadImage(url: String?, imageView: ImageView) {
        if (url == null) {
            return
        }
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .listener(ImageLoadTarget(4, this))
            .into(imageView)
    }

}
