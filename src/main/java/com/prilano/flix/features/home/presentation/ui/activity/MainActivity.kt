/*
 * Runs the app's main screen. It checks permissions and wires four bottom navigation entries to
 * their screens through a ComponentState. It also connects a Media3 MediaController to
 * PlaybackService and observes the playback, status and progress LiveData of an AudioViewModel.
 * The selected tab comes from the ACTIVITY_BACK extra, a default and then any saved instance
 * state, each applied through navigationManager.selectItem. openLiveTv clears that selection and
 * swaps in a channel fragment. onCreate's order matters: the binding must exist before any view
 * lookup, and navigationManager must exist before handleIntentExtras, setupNavigation and the
 * restore step.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

import app.support.AuthPrefs
import app.ui.list.ItemClickListener
import com.prilano.flix.R
import com.prilano.flix.databinding.ActivityMainBinding
import com.prilano.flix.features.audio.presentation.service.PlaybackService
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import com.prilano.flix.features.audio.presentation.ui.activity.FunctionObserver
import com.prilano.flix.features.category.presentation.ui.fragment.CategoryFragment
import com.prilano.flix.features.home.presentation.ui.fragment.HomeFragment
import com.prilano.flix.features.profile.presentation.ui.ProfileFragment
import com.prilano.flix.features.tv_channel.presentation.ui.fragment.TvChannelFragment
import permissions.PermissionHelper
import com.google.firebase.firestore.FirebaseFirestore
import app.core.ComponentState
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.NavigationItem
import navigation.NavigationListener
import permissions.PermissionCallback
import app.ui.binding.ScrollViewBinding

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    NavigationListener,
    PermissionCallback {

    // UI and ViewBinding
    var binding: ActivityMainBinding? = null

    // Injected by ComponentInjector kind 4
    lateinit var authPrefs: AuthPrefs

    // Main UI ViewModel
    val mainViewModel: AudioViewModel by viewModels()

    // Service related components
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Stays null until assigned after the async build started in setupPlaybackController, so
     * onDestroy's ?. calls do nothing if no controller was ever assigned.
     */
    var mediaController: MediaController? = null

    // Lifecycle observers and listeners
    val fireStoreDataBase = FirebaseFirestore.getInstance()
    /**
     * onDestroy detaches this listener from mediaController before releasing the controller.
     */
    val playerListener = PlayerStateListener(this)
    /**
     * Registered in onCreate with this activity as lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    private val backPressedCallback = BackPressCallback(this, 4)

    // BottomNavigation
    private lateinit var navigationManager: ComponentState

    lateinit var popup: Dialog
    var token: String? = null


    /**
     * Lifecycle callbacks and initialization.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setupViewBinding()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false

        // If every permission is already granted, the grant callback runs at once and a runnable
        // is posted for one second later. Otherwise PermissionHelper asks, and
        // onRequestPermissionsResult passes the answer back to it.
        if (PermissionHelper.allGranted(this)) {
            onPermissionsGranted()
            // Handler() binds to the looper of the thread running onCreate, the main thread, so
            // the runnable runs on the UI thread after 1000 ms.
            Handler().postDelayed(androidx.media3.exoplayer.ScheduledRunnable(7, this), 1000L)
        } else {
            PermissionHelper.request(this, this)
        }

        // The order of this list matters: handleIntentExtras picks entries by index 0 to 3, and
        // setupNavigation falls back to the first entry.
        val navItems = listOf(
            NavigationItem(R.id.btn_home, HomeFragment::class.java, R.drawable.home_icon, R.drawable.home_drawable, "Home"),
            NavigationItem(R.id.btn_category, CategoryFragment::class.java, R.drawable.category_icon_2, R.drawable.cat_drawable, "Categories"),
            NavigationItem(R.id.btn_premium, ScrollViewBinding::class.java, R.drawable.premium_icon, R.drawable.premium_drawable, "Premium"),
            NavigationItem(R.id.btn_profile, ProfileFragment::class.java, R.drawable.profile_icon, R.drawable.profile_drawhere, "Profile")
        )
        // putData follows construction here, and it must come before any selectItem call below.
        navigationManager = ComponentState(this, supportFragmentManager, navItems)
        navigationManager.putData(this)

        handleIntentExtras(navItems)

        setupNavigation()

        // Runs after handleIntentExtras and setupNavigation's default, so a saved id is the last
        // selection made. A missing key gives -1, which takeIf turns into null and skips the
        // lookup; an id that matches no entry also changes nothing.
        if (savedInstanceState != null) {
            val selectedId = savedInstanceState.getInt(SELECTED_ITEM_ID, -1).takeIf { it != -1 }
            if (selectedId != null) {
                (navigationManager.secondary as List<NavigationItem>).firstOrNull { it.id == selectedId }
                    ?.let { navigationManager.selectItem(it) }
            }
        }

        // Checked after the tabs are set up, so the live TV screen replaces whatever tab was just
        // selected.
        if (intent.getStringExtra("BACK") == "tv_type") {
            Log.e("back_button", "tv_type")
            openLiveTv()
        }

        binding!!.mainContent.liveTvButton.setOnClickListener(MainClickListener(this, 2))

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        popup = Dialog(this)

        setupPlaybackController()

        setupObservers()
    }

    /**
     * The listener is removed before release, so the controller stops calling back into this
     * destroyed activity. binding is cleared after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null

        // Release references to avoid memory leaks
        mediaController?.removeListener(playerListener)
        mediaController?.release()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.deliverResult(this, permissions, grantResults, this)
    }

    /**
     * Writes no key when nothing is selected, for example after openLiveTv cleared the selection;
     * the restore in onCreate then reads -1 and selects nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigationManager.selectedItem?.let { outState.putInt(SELECTED_ITEM_ID, it.id) }
    }

    /**
     * Every start reads the users document keyed by DeviceInfo.deviceUuid() from Firestore.
     * UpdateCheckListener gets the result asynchronously, after onStart has returned.
     */
    override fun onStart() {
        fireStoreDataBase.collection("users")
            .document(com.bumptech.glide.DeviceInfo.deviceUuid())
            .get()
            .addOnCompleteListener(UpdateCheckListener(this, 1))
        super.onStart()
    }


    /**
     * UI Setup and Event Handlers
     */
    private fun setupViewBinding() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout), InsetsAndLogListener(7))
    }

    // Maps the screen the user came back from to its bottom navigation entry
    private fun handleIntentExtras(navItems: List<NavigationItem>) {
        // An absent or unknown value selects nothing here, and setupNavigation then falls back to
        // the first entry. For example, "login" maps to index 3, the Profile entry.
        when (intent.getStringExtra("ACTIVITY_BACK")) {
            "tv_channel", "home" -> navigationManager.selectItem(navItems[0])
            "premium" -> navigationManager.selectItem(navItems[2])
            "category" -> navigationManager.selectItem(navItems[1])
            "profile", "login" -> navigationManager.selectItem(navItems[3])
        }
    }

    private fun setupNavigation() {
        val navigationView: View = findViewById(R.id.buttons_container)
        val navItems = navigationManager.secondary as List<NavigationItem>
        // Every item's id must exist inside buttons_container. An empty list fails with
        // IllegalStateException and a missing view with IllegalArgumentException, both during
        // onCreate.
        check(navItems.isNotEmpty()) { "Navigation items list is empty" }
        for (item in navItems) {
            val itemView = navigationView.findViewById<View>(item.id)
                ?: throw IllegalArgumentException("No view found for ID: ${item.id}")
            // Every entry shares the same navigationManager, and each listener carries its own
            // entry.
            itemView.setOnClickListener(ItemClickListener(10, navigationManager, item))
        }
        // A selection made earlier by handleIntentExtras is kept; only an empty selection falls
        // back to Home.
        if (navigationManager.selectedItem == null) {
            navigationManager.selectItem(navItems.first())
        }
    }

    private fun setupObservers() {
        // All three observers are bound to this activity's lifecycle, so updates arrive only while
        // it is at least started and stop on destroy.
        mainViewModel.playback.observe(this, FunctionObserver(PlayerStateObserver(this, 0), 2))

        mainViewModel.status.observe(this, FunctionObserver(PlayerStateObserver(this, 1), 2))

        mainViewModel.progress.observe(this, FunctionObserver(PlayerStateObserver(this, 2), 2))

        binding!!.mainContent.layoutPlayer.skipPrevious.setOnClickListener(MainClickListener(this, 0))
        binding!!.mainContent.layoutPlayer.skipNext.setOnClickListener(MainClickListener(this, 1))
    }


    /**
     * Media Player Controller Handlers
     */
    private fun setupPlaybackController() {
        val sessionToken = SessionToken(this, ComponentName(this, PlaybackService::class.java))
        // buildAsync returns a future. Its listener runs on the main executor, so the ready
        // handler can touch views and this activity's fields on the UI thread.
        val controllerFuture = MediaController.Builder(this, sessionToken).buildAsync()
        // Takes over the controller once the connection to the session is ready
        controllerFuture.addListener(
            ControllerReadyListener(0, this, controllerFuture),
            ContextCompat.getMainExecutor(this)
        )
    }


    /**
     * Live TV Handling Functions
     */
    fun openLiveTv() {
        // Gives the live TV icon its selected background and tint while the tabs below are shown
        // as unselected.
        binding!!.mainContent.liveTvIcon.setBackgroundDrawable(getDrawable(R.drawable.live_tv_selected_bg))
        binding!!.mainContent.liveTvIcon.imageTintList =
            ColorStateList.valueOf(getColor(R.color.live_tv_selected))

        // Show every bottom navigation entry as unselected
        navigationManager.selectedItem = null
        for (item in navigationManager.secondary as List<NavigationItem>) {
            // An entry whose view isn't found is skipped here, where setupNavigation would throw.
            // Each found view gets its plain icon, its label in the unselected color and a hidden
            // indicator.
            val itemView = findViewById<View>(item.id) ?: continue
            itemView.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(item.iconRes)
            itemView.findViewById<TextView>(R.id.tab_text)?.let { titleView ->
                titleView.text = item.text
                titleView.setTextColor(getColor(R.color.nav_unselected))
            }
            itemView.findViewById<View>(R.id.tab_indicator)?.visibility = View.INVISIBLE
        }

        // The replace is added to the back stack under LIVE_TV_FRAGMENT, so popping that entry
        // brings back the fragment that was in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, TvChannelFragment(), LIVE_TV_FRAGMENT)
            .addToBackStack(LIVE_TV_FRAGMENT)
            .commit()
    }

    /**
     * Both dialogs are non-cancelable, so they close only through one of their two buttons, each
     * handled by a DialogActionListener.
     */
    override fun showPermissionRationale(show: Boolean) {
        if (show) {
            // Show rationale explaining why permissions are needed
            val dialog = AlertDialog.Builder(this)
                .setTitle("Permissions Needed")
                .setMessage("This app needs these permissions to function properly")
                .setPositiveButton("Try Again", DialogActionListener(this, 2))
                .setNegativeButton("Cancel", DialogActionListener(this, 3))
                .setCancelable(false)
                .create()
            dialog.show()
        } else {
            // User selected "Don't ask again" - show settings dialog
            val dialog = AlertDialog.Builder(this)
                .setTitle("Permissions Required")
                .setMessage("Please enable all required permissions in app settings")
                .setPositiveButton("Go to Settings", DialogActionListener(this, 0))
                .setNegativeButton("Cancel", DialogActionListener(this, 1))
                .setCancelable(false)
                .create()
            dialog.show()
        }
    }

    /**
     * Only logs the grant; onCreate calls it directly when permissions were already granted.
     */
    override fun onPermissionsGranted() {
        Log.d("permission", "All permissions granted!")
    }

    companion object {
        /**
         * Bundle key for the selected tab id, written in onSaveInstanceState and read in onCreate.
         */
        private const val SELECTED_ITEM_ID = "SELECTED_ITEM_ID"
        private const val LIVE_TV_FRAGMENT = "LIVE_TV_FRAGMENT"
    }
}
