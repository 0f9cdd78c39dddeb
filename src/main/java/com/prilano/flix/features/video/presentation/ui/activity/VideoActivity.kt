/*
 * Plays one video chosen by the slug and type in the intent and lists recommendations beneath it.
 * onCreate finds the controls inside the player view and wires play, pause, settings,
 * picture-in-picture and close. If a slug is present, it starts two view-model requests whose
 * results go to VideoDataStateHandler. setupPlayer() builds a new ExoPlayer for each stream,
 * releasing the previous one, and applies the resize mode and speed saved in VideoPrefs.
 * playWhenReady follows onResume and onPause, and onDestroy releases the player and dismisses
 * speedPopup.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.app.PictureInPictureParams
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.support.AuthPrefs
import app.support.VideoPrefs
import app.video.adapter.VideoRecommendAdapter
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.databinding.ActivityVideoBinding
import com.prilano.flix.features.video.presentation.ui.viewmodel.VideoDetailViewModel

/**
 * The video player: details from apps/watch/video, the HLS stream in Media3 with the token
 * headers (or the premium layout when the video may not be shown), the recommended videos, the
 * settings menu for resize, speed and quality, picture-in-picture and pinch zoom.
 */
class VideoActivity : InjectableActivity(1) {

    companion object {
        /**
         * PictureInPictureParams exists only from API 26, so below that this does nothing.
         * onCreate creates the builder under the same check, so the lateinit is set whenever this
         * branch runs.
         */
        fun enterPictureInPicture(activity: VideoActivity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Always 16:9, whatever the video's real shape.
                activity.pictureInPicture.setAspectRatio(Rational(16, 9))
                activity.enterPictureInPictureMode(activity.pictureInPicture.build())
            }
        }
    }

    var binding: ActivityVideoBinding? = null
    lateinit var tokenManager: AuthPrefs
    /**
     * The JvmName rename on the property getter frees the name getVideoPreferences for the
     * function below; without it the two would clash on the JVM.
     */
    @get:JvmName("videoPrefs")
    lateinit var videoPreferences: VideoPrefs
    fun getVideoPreferences(): VideoPrefs = videoPreferences

    val viewModel: VideoDetailViewModel by ViewModelLazy(
        VideoDetailViewModel::class, ViewModelStoreProducer(this), ViewModelFactoryProducer(this), CreationExtrasProducer(this)
    )

    /**
     * Null before setupPlayer() runs and after onDestroy, hence the ?. calls throughout.
     */
    var player: ExoPlayer? = null
    /**
     * Set only in setupPlayer(), so reading it before the first stream throws.
     */
    lateinit var trackSelector: DefaultTrackSelector
    lateinit var playLayout: View
    lateinit var exoPlay: ImageView
    lateinit var exoPause: ImageView
    lateinit var exoDuration: TextView
    lateinit var exoPosition: TextView
    lateinit var titleView: TextView
    lateinit var recommendedAdapter: VideoRecommendAdapter
    var categorySlug: String? = null
    var videoType: String = ""
    var speedPopup: PopupWindow? = null
    lateinit var pictureInPicture: PictureInPictureParams.Builder
    // The pinch-zoom scale (PlayerZoomListener mode 1 keeps it here).
    var scaleFactor = 1f
    lateinit var zoomLayout: View
    lateinit var zoomContainer: View
    lateinit var zoomPerc: View
    lateinit var decorView: View
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var deviceId: String
    private lateinit var deviceName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Kind 1 runs immediately here, while hideLoadingDelayed() posts kind 0 later.
        WindowSetupRunnable(this, 1).run()

        deviceId = com.bumptech.glide.DeviceInfo.deviceId(this)
        deviceName = "${Build.BRAND}, ${Build.MODEL}, ${com.bumptech.glide.DeviceInfo.deviceUuid()}"
        categorySlug = intent.getStringExtra("category_slug")
        // A missing extra becomes the text "null" here, not an empty string, and that value is
        // passed on as the type.
        videoType = intent.getStringExtra("type").toString()

        val surface = binding!!.playerSurface
        playLayout = surface.findViewById(R.id.playLayout)
        exoPlay = surface.findViewById(R.id.exo_play)
        exoPause = surface.findViewById(R.id.exo_pause)
        exoDuration = surface.findViewById(R.id.exo_duration)
        exoPosition = surface.findViewById(R.id.exo_position)
        titleView = surface.findViewById(R.id.video_title)
        titleView.text = intent.getStringExtra("name")
        binding!!.videoTitle.text = intent.getStringExtra("name")
        zoomLayout = binding!!.playerLayout
        zoomContainer = binding!!.zoomContainer
        zoomPerc = binding!!.zoomPerc
        // The detector only sees touches because dispatchTouchEvent feeds it every event first.
        scaleGestureDetector = ScaleGestureDetector(this, PlayerZoomListener(this, 1))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pictureInPicture = PictureInPictureParams.Builder()
        }

        exoPlay.setOnClickListener { player?.play() }
        exoPause.setOnClickListener { player?.pause() }
        surface.findViewById<View>(R.id.settings).setOnClickListener(VideoMenuClickListener(this, 8))
        surface.findViewById<View>(R.id.pip).setOnClickListener(VideoMenuClickListener(this, 7))
        // The "No" button has no listener, so it only dismisses the dialog.
        surface.findViewById<View>(R.id.video_close).setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("Exit?")
                .setPositiveButton("Yes", ActivityFinishClickListener(1, this))
                .setNegativeButton("No", null)
                .show()
        }

        recommendedAdapter = VideoRecommendAdapter(this)
        recommendedAdapter.currentSlug = categorySlug
        recommendedAdapter.onItemClick = { VideoDataStateHandler(this, 0).invoke(it) }
        binding!!.recommendedList.layoutManager = GridLayoutManager(this, 3)
        binding!!.recommendedList.adapter = recommendedAdapter

        // Without a category_slug nothing is requested, and the player and list stay empty.
        categorySlug?.let {
            loadVideoDetails(it, videoType)
            loadRecommendedVideos(videoType)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The scale detector sees each touch first, but its result is ignored, so normal dispatch
        // still runs and the controls stay clickable.
        scaleGestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Also switches videos in place: the new slug is stored and given to the adapter before the
     * request, and loadRecommendedVideos then uses it too. Each call adds another observer.
     */
    fun loadVideoDetails(slug: String, type: String) {
        categorySlug = slug
        recommendedAdapter.currentSlug = slug
        viewModel.fetchVideoDetails("0", slug, type, deviceId, deviceName)
            .observe(this) { VideoDataStateHandler(this, 2).invoke(it) }
    }

    fun loadRecommendedVideos(type: String) {
        // Passes the literal strings "0", "100", "1" and "ASC" with the type and the current slug,
        // which is empty when unset.
        viewModel.fetchVideoRecommendations("0", type, categorySlug ?: "", "100", "1", "ASC")
            .observe(this) { VideoDataStateHandler(this, 1).invoke(it) }
    }

    fun setupPlayer(playTime: Long, playToken: String, playBackUrl: String, posterUrl: String) {
        // The old player is released before the new one is built, freeing its decoders, and each
        // new player gets a fresh track selector.
        player?.release()
        trackSelector = DefaultTrackSelector(this)
        val exoPlayer = ExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        exoPlayer.addListener(VideoPlayerListener(this, posterUrl, playTime, playToken, playBackUrl))

        // The access token goes raw and only while it has not expired; an expired one is sent as "null".
        val authToken = if (!tokenManager.isExpired()) tokenManager.prefs.getString("access_token", null) else null
        // These go on every HTTP request of the stream, playlists and segments alike, because they
        // are the data source factory's default properties.
        val headers = mapOf(
            "Authorization" to "$authToken",
            "V-Token" to playToken,
            "Play-Time" to playTime.toString()
        )
        val dataSourceFactory = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)
        // Chunkless preparation lets HLS start from the formats the playlist declares, without
        // first downloading segments.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true)
            .createMediaSource(MediaItem.fromUri(playBackUrl.toUri()))

        binding!!.playerSurface.visibility = View.VISIBLE
        binding!!.playerSurface.player = exoPlayer
        binding!!.playerSurface.keepScreenOn = true
        player = exoPlayer
        // Applied only after player is assigned, because applyResizeMode sets the scaling mode
        // through player?.
        applyResizeMode(videoPreferences.getResizeMode())
        // 0.0 means no speed was saved, so the player keeps normal speed. A saved 1.5, for
        // example, plays at 1.5x.
        val speed = videoPreferences.prefs.getFloat("speed", 0.0f)
        if (speed > 0f) exoPlayer.playbackParameters = PlaybackParameters(speed)

        // playTime is the start position in milliseconds, so playback begins that far into the
        // stream.
        exoPlayer.setMediaSource(mediaSource, playTime)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun loadPoster(url: String?, imageView: ImageView) {
        // A null url leaves the image view unchanged, and a failed load shows the placeholder.
        if (url == null) return
        Glide.with(this).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView)
    }

    /** "m:ss", or "h:mm:ss" from an hour on; an unknown duration shows as 0:00. */
    fun formatDuration(ms: Long): String {
        // Negative values, such as Media3's unset duration, become 0. For example, 3,725,000 ms is
        // 3725 s, so h=1, m=2, s=5 and the result is "1:02:05"; 65,000 ms gives "1:05".
        val totalSeconds = if (ms < 0) 0 else ms / 1000
        val h = totalSeconds / 3600
        val m = totalSeconds % 3600 / 60
        val s = totalSeconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }

    /** The video track the selector chose (a quality picked in the dialog), else the one playing. */
    fun getSelectedVideoFormat(): Format? = player?.currentTracks?.groups?.filter { it.type == C.TRACK_TYPE_VIDEO }
        ?.flatMap { group -> (0 until group.length).filter(group::isTrackSelected).map(group::getTrackFormat) }?.singleOrNull()
        ?: player?.videoFormat

    fun saveQualityPreference(format: Format) {
        // Stored as the height plus "p", so a format 1080 pixels high saves "1080p"; the width is
        // not kept.
        videoPreferences.prefs.edit().putString("quality", "${format.height}p").apply()
    }

    fun saveSpeedPreference(speed: Float) {
        videoPreferences.prefs.edit().putFloat("speed", speed).apply()
        // Takes effect on the current player at once, and setupPlayer() also reads the saved value
        // for later players.
        player?.setPlaybackSpeed(speed)
        speedPopup?.dismiss()
    }

    /** Marks the option of the saved speed in the speed menu. */
    fun highlightSpeedOption(speed: Float, textView: TextView) {
        textView.setTextColor(getColor(R.color.yellow))
    }

    fun applyResizeMode(mode: String) {
        // Any other mode string leaves the surface resize mode and the scaling unchanged.
        when (mode) {
            "zoom" -> {
                binding!!.playerSurface.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // Zoom and fill both crop at the video scaling level; only fit scales without
                // cropping.
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            "fill" -> {
                binding!!.playerSurface.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            }
            "fit" -> {
                binding!!.playerSurface.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            }
        }
    }

    /** Ends the shimmer and shows the recommended list a moment after the data arrived. */
    fun hideLoadingDelayed() {
        // Posted through the root view, so WindowSetupRunnable kind 0 runs on the UI thread half a
        // second later.
        binding!!.root.postDelayed(WindowSetupRunnable(this, 0), 500)
    }

    override fun onResume() {
        super.onResume()
        // Resuming always asks for playback, even if the user had paused before leaving.
        player?.playWhenReady = true
    }

    override fun onPause() {
        super.onPause()
        // Android pauses an activity in picture-in-picture too; its small window goes on playing.
        if (!isInPictureInPictureMode) player?.playWhenReady = false
    }

    override fun onDestroy() {
        // Releasing frees the player's codecs, and the popup is dismissed so its window does not
        // outlive the activity.
        player?.release()
        player = null
        speedPopup?.dismiss()
        binding = null
        super.onDestroy()
    }
}
