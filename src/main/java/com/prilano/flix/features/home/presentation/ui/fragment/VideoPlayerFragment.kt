/*
 * Plays an HLS stream in an expanded bottom sheet and leads on to the full video screen. onCreate
 * reads the stream and video details from arguments. onViewCreated fills the labels and calls
 * setupPlayer, which builds an ExoPlayer with a PlayerEventListener. Play and pause follow the
 * lifecycle, split by API level: above 23 in onStart/onStop, at 23 or below in onResume/onPause.
 * openVideo is reached from the back button or when playback ends, and routes to VideoActivity or
 * LoginActivity by the OTP flag in AuthPrefs. onDestroyView releases the player.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import app.net.ActivityTransitionHelper
import app.core.FragmentVideoPlayerBinding
import app.support.AuthPrefs
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import di.FragmentComponent
import java.util.Collections
import javax.inject.Inject

@AndroidEntryPoint
class VideoPlayerFragment : BottomSheetDialogFragment() {

    /**
     * Public because PlayerEventListener reads it; set in onCreateView and nulled in
     * onDestroyView.
     */
    var binding: FragmentVideoPlayerBinding? = null
    /**
     * Owned here: replaced in setupPlayer and released in onDestroyView.
     */
    private var player: ExoPlayer? = null
    @Inject lateinit var tokenManager : AuthPrefs
    private var type : String?=null
    /**
     * Public, like url below, because PlayerEventListener reads them when showing the error panel
     * and replaying.
     */
    var image : String?=null
    private var name : String?=null
    @JvmField var url :  String?=null
    private var categoryName : String?=null
    private var slug : String?=null
    private var createdAt : Long?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The session comes from the app component, as the screens' injectors hand it out.
        tokenManager = (FragmentComponentManager(this).generatedComponent() as FragmentComponent).singletonComponent.authPrefsProvider.get() as AuthPrefs
    }

    /**
     * Expands the sheet to content height as in the category sheet, then resumes playback on API
     * levels above 23.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                it.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
        }
        if (Build.VERSION.SDK_INT > 23) {
            player?.play()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getString("key_type")
            image = it.getString("key_image")
            name = it.getString("key_name")
            url = it.getString("key_url")
            categoryName = it.getString("key_category_name")
            slug = it.getString("key_slug")
            // getLong returns 0 when the key is absent, so createdAt is null only when there are
            // no arguments at all.
            createdAt = it.getLong("key_created")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.FullScreenBottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.txtCategoryName.text = categoryName
        binding!!.txtChannelName.text = name
        setupPlayer(url.toString())
        binding!!.btnBack.setOnClickListener {
            openVideo()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The player is released after the binding is dropped, and the field is nulled so later
        // lifecycle calls skip it.
        player?.release()
        player = null
    }

    override fun onResume() {
        super.onResume()
        // At API 23 and below, playback resumes here, mirroring the pause in onPause.
        if (Build.VERSION.SDK_INT <= 23 || player == null) {
            player?.play()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= 23 && player != null) {
            player?.pause()
        }
    }

    override fun onStop() {
        super.onStop()
        // Above API 23, pausing waits until the sheet is no longer visible, pairing with play in
        // onStart.
        if (Build.VERSION.SDK_INT > 23 && player != null) {
            player?.pause()
        }
    }

    /**
     * Also used by the error replay button; each call releases the previous player and builds a
     * new one.
     */
    fun setupPlayer(streamUrl: String) {
        // Shows the player panel, hides the error panel and fetches the exo_settings control from
        // the PlayerView. That control is hidden now, and the listener later hides it while
        // buffering and shows it when ready.
        val settingsView = with(binding!!) {
            rlPlayer.visibility = View.VISIBLE
            clError.visibility = View.GONE
            pvMain.findViewById<View>(R.id.exo_settings)
        }
        settingsView?.visibility = View.GONE

        val newPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(PlayerEventListener(this@VideoPlayerFragment, settingsView))
        }

        // The new player is built first and the old one released before the swap, so the field
        // never points at a released player.
        player?.release()
        player = newPlayer

        binding!!.pvMain.player = player

        val headers = mapOf(
            "Authorization" to "Bearer your_token_here",
            "Custom-Header" to "header_value"
        )
        // Data source factory that sends the headers above with each request
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply { setDefaultRequestProperties(headers) }
        // Chunkless preparation lets HLS prepare from the playlist data where possible, without
        // first downloading segments.
        val mediaSource = HlsMediaSource.Factory(dataSourceFactory)
            .setAllowChunklessPreparation(true)
            .createMediaSource(MediaItem.fromUri(streamUrl))

        // Passing true resets the position to the start; playWhenReady starts playback as soon as
        // prepare reaches the ready state.
        with(newPlayer) {
            // Replace the media with the stream, resetting the position
            setMediaSources(Collections.singletonList<MediaSource>(mediaSource), true)
            prepare()
            playWhenReady = true
        }
    }

    fun openVideo() {
        if (tokenManager.isOtpVerified()) {
            val intent = Intent(requireContext(), VideoActivity::class.java).apply {
                putExtra("name", name)
                putExtra("created_at", createdAt)
                putExtra("image", image)
                // Inside apply, a bare "type" would be the Intent's own MIME type.
                putExtra("type", this@VideoPlayerFragment.type)
                putExtra("category_slug", slug)
            }

            // The same transition helper as the category sheet supplies the start options,
            // followed by the zoom animations.
            val options = ActivityTransitionHelper.create(requireContext())

            requireContext().startActivity(
                intent,
                options.toBundle()
            )
            requireActivity().overridePendingTransition(
                R.anim.zoom_in,
                R.anim.zoom_out
            )
        } else {
            // The login screen gets no video extras; only the transition options and zoom
            // animations are applied.
            val intent = Intent(requireActivity(), LoginActivity::class.java)

            val options = ActivityTransitionHelper.create(requireContext())

            requireActivity().startActivity(
                intent,
                options.toBundle()
            )
            requireActivity().overridePendingTransition(R.anim.zoom_in,R.anim.zoom_out)
        }
    }
}
