/*
 * Shows one radio station, plays it through PlaybackService and lists stations in a horizontal
 * paged list. onCreate sets up the Hilt component, reads the name, image, type and category slug
 * from the intent, and starts connecting a MediaController to the service. It also asks the view
 * model for the category's station. When that response arrives, the observer fills in the title
 * and cover, queues playback of the station on the controller future, and wires the previous and
 * next buttons to the response. onDestroy releases the controller future and clears the binding.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import adapter.RadioAdapter

import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.prilano.flix.features.audio.presentation.service.PlaybackService
import com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager

import databinding.SearchActivityBinding

import kotlinx.coroutines.launch

import loadstate.LoadingStateAdapter

import app.support.AuthPrefs
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.audio.domain.RadioPlayResponse

/**
 * Implements GeneratedComponentManager so that Hilt can obtain the activity component through
 * generatedComponent().
 */
class MusicActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
	/**
	 * Set in onCreate and cleared in onDestroy. The !! reads throw if a callback runs after
	 * destroy.
	 */
	var binding: SearchActivityBinding? = null
	private var savedStateHandleHolder: SavedStateHandleHolder? = null
	@JvmField var isInjected = false

	internal var itemName: String? = null
	private var imageUrl: String? = null
	/**
	 * Filled from the "type" extra with toString(), so a missing extra becomes the text "null"
	 * rather than null.
	 */
	private var contentType: String = ""
	private var categorySlug: String? = null


	// PlayBack
	private var mediaController: MediaController? = null
	/**
	 * Kept so that the station observer can queue playback on it and onDestroy can release it.
	 */
	private var controllerFuture: ListenableFuture<MediaController>? = null

	/**
	 * Both are assigned in onCreate before loadCategoryItems uses them. A call made earlier
	 * throws.
	 */
	private lateinit var deviceID: String
	private lateinit var deviceName: String

	// Timer
	var startTimeMs: Long = 0
	/**
	 * stopTimer fills this value from the monotonic elapsedRealtime clock. For example, with a
	 * start at 10000 and a stop at 25000 it becomes 15000. A second stop keeps the first value,
	 * because isTiming is already false.
	 */
	var elapsedTimeMs: Long = 0
	var isTiming = false

	@JvmField var authPrefs: AuthPrefs? = null
	/**
	 * Throws until the injector has filled authPrefs.
	 */
	val tokenManager: AuthPrefs get() = authPrefs!!
	lateinit var radioAdapter: RadioAdapter

	init {
		// ComponentInjector (kind 0) fills the AuthPrefs once, the first time a context is available.
		addOnContextAvailableListener(ComponentInjector(this, 0))
	}

	val viewModel: AudioViewModel by viewModels()

	/**
	 * Uses the same class and the same default key in this activity, so it resolves to the same
	 * instance as viewModel.
	 */
	val sharedViewModelDelegate = viewModels<AudioViewModel>()
	private val sharedViewModel: AudioViewModel by sharedViewModelDelegate


	/**
	 * Calls the superclass onDestroy and then clears the saved-state handle holder. onDestroy
	 * reaches super.onDestroy only through this method.
	 */
	private fun releaseComponent() {
		super.onDestroy()

		savedStateHandleHolder?.clear()
	}

	fun stopTimer() {
		if (isTiming) {
			elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs
			isTiming = false
		}
	}

	/**
	 * Wraps the default factory with Hilt's activity factory, so that viewModels() can create
	 * injected view models.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

	/**
	 * setupComponent calls super.onCreate, so it has to run before any view or intent work.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		// Initialize the component from the application's component manager.
		setupComponent(savedInstanceState)
		enableEdgeToEdge()
		binding = SearchActivityBinding.inflate(layoutInflater)
		setContentView(binding!!.root)

		// Apply the display cutout insets as padding.
		ViewCompat.setOnApplyWindowInsetsListener(findViewById(2131362290)) { v, insets ->
			insets.getInsets(WindowInsetsCompat.Type.displayCutout()).let { f ->
				v.updatePadding(
					left = f.left,
					top = f.top,
					right = f.right,
					bottom = f.bottom,
				)
			}
			// The insets are returned unconsumed, so child views still receive them.
			insets
		}

		WindowInsetsControllerCompat(window, window.decorView).apply {
			isAppearanceLightNavigationBars = false
		}

		// Handle back press using dispatcher
		onBackPressedDispatcher.addCallback(
			this,
			object : OnBackPressedCallback(/* enabled = */ true) {
				override fun handleOnBackPressed() {
					// A first back press hides visible tabs, and the next one finishes the
					// activity. A null value counts as hidden.
					if (viewModel.isTabsVisible.value == true) {
						viewModel.setTabsVisible(false)
					} else {
						finish()
					}
				}
			},
		)
		deviceID = com.bumptech.glide.DeviceInfo.deviceId(this)
		com.bumptech.glide.DeviceInfo.manufacturer()
		com.bumptech.glide.DeviceInfo.device()
		// Produces "brand, model, uuid". The view model receives it together with deviceID.
		deviceName = "${Build.BRAND}, " + "${Build.MODEL}, " + com.bumptech.glide.DeviceInfo.deviceUuid()

		itemName = intent.getStringExtra("name")
		intent.getLongExtra("created_at", 0L)
		imageUrl = intent.getStringExtra("image")
		contentType = intent.getStringExtra("type").toString()
		categorySlug = intent.getStringExtra("category_slug")

		itemName?.let {
			binding!!.titleText.text = it
		}

		binding!!.actionButton.setOnClickListener(MusicActivityClickListener(this, 0))

		val sessionToken = SessionToken(this, ComponentName(this, PlaybackService::class.java))

		// Connects asynchronously. The listener runs on directExecutor, so it runs on the thread
		// that completes the future, or at once if the future is already done.
		val future = MediaController.Builder(this, sessionToken).buildAsync()
		controllerFuture = future

		future.addListener(
			{
				// Called when MediaController is ready to use
				val controller = future.get()
				mediaController = controller
				// The icon reflects the playing state at connect time; the listener keeps it in step.
				updatePlayButton(controller.isPlaying)
				controller.addListener(MusicPlayerListener(this, controller))
			},
			MoreExecutors.directExecutor(),
		)

		imageUrl?.let {
			Glide.with(this)
				.load(it)
				.into(binding!!.coverImage)
		}

		// Play / pause
		binding!!.playButton.setOnClickListener(MusicActivityClickListener(this, 1))

		// Without a slug no station is requested, so nothing plays and the previous and next
		// buttons stay unwired.
		categorySlug?.let {
			loadCategoryItems(it, contentType)
		}
		radioAdapter = RadioAdapter(RadioAdapter.DIFF_CALLBACK, 1)
		binding!!.radioList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

		binding!!.radioList.setHasFixedSize(true)
		binding!!.radioList.adapter =
			radioAdapter.withLoadStateHeaderAndFooter(
				LoadingStateAdapter(),
				LoadingStateAdapter(),
			)

		radioAdapter.onItemClick = MusicActivityCallback(this, 0)
		radioAdapter.addLoadStateListener(MusicActivityCallback(this, 1))

		// The collector runs in lifecycleScope and is cancelled when the activity is destroyed.
		lifecycleScope.launch(block = LifecycleStateCollector(this))
	}

	fun updatePlayButton(isPlaying: Boolean) {
		binding!!.playButton.setImageResource(if (isPlaying) 2131231052 else 2131231054)
	}

	/**
	 * Releasing the future disconnects the controller, or cancels the connection if it is still
	 * pending.
	 */
	override fun onDestroy() {
		releaseComponent()
		binding = null

		controllerFuture?.let {
			MediaController.releaseFuture(it)
		}
	}

	fun loadCategoryItems(
		categorySlug: String,
		type: String,
	) {
		// Each call adds a new observer, bound to this activity's lifecycle, to the LiveData that
		// the view model returns.
		viewModel.selectedRadio(categorySlug, "0", type, deviceID, deviceName)
			.observe(this, getAllRadiosListener(type))
	}

	/**
	 * Shows the station and plays its stream through the session (the service takes the URI from
	 * the media id); previous and next load the neighbours the response names.
	 */
	private fun getAllRadiosListener(type: String): Observer<Any?> =
		Observer { result ->
			when (result) {
				is LoadingState -> binding!!.progressBar.visibility = View.VISIBLE
				is SuccessResult<*> -> {
					binding!!.progressBar.visibility = View.GONE
					// A response without data hides the progress bar and changes nothing else.
					val radio = (result.value as RadioPlayResponse).data ?: return@Observer
					itemName = radio.name
					binding!!.titleText.text = radio.name
					Glide.with(this).load(radio.image).into(binding!!.coverImage)
					val item = MediaItem.Builder()
						.setMediaId(radio.url)
						.setMediaMetadata(MediaMetadata.Builder().setTitle(radio.name).setArtworkUri(radio.image.toUri()).build())
						.build()
					// onCreate set the future before any response can arrive. If the controller is
					// already connected, the listener plays the item immediately; otherwise it
					// waits for the connection.
					val future = controllerFuture!!
					future.addListener({
						val controller = future.get()
						controller.setMediaItem(item)
						controller.prepare()
						controller.play()
					}, MoreExecutors.directExecutor())
					// The listeners capture this response, so previous and next step relative to
					// the latest station. Each success replaces them.
					binding!!.previousButton.setOnClickListener(PlaybackNavListener(this, result, type, 0))
					binding!!.nextButton.setOnClickListener(PlaybackNavListener(this, result, type, 1))
				}
				is ErrorResponse2 -> {
					binding!!.progressBar.visibility = View.GONE
					Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
				}
			}
		}

	/**
	 * Throws until the connection listener in onCreate has stored the controller.
	 */
	val controller: MediaController get() = mediaController!!

	override fun generatedComponent(): Any = componentManager().generatedComponent()

	/**
	 * Created on first use and then reused for the activity's lifetime.
	 */
	private val componentManager by lazy {
		ActivityComponentManager(this)
	}

	/**
	 * Returns the [ActivityComponentManager] of this activity, created once on first use.
	 */
	fun componentManager(): ActivityComponentManager = componentManager

	/**
	 * The application is checked first; only when it is a GeneratedComponentManager does the
	 * holder get taken. Extras are set only while the holder is invalid, so a valid holder keeps
	 * the extras it already has.
	 */
	fun setupComponent(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (application is GeneratedComponentManager<*>) {
			val holder = componentManager().savedStateHandleHolder
			savedStateHandleHolder = holder
			if (holder.isInvalid) {
				holder.setExtras(defaultViewModelCreationExtras)
			}
		}
	}
}
