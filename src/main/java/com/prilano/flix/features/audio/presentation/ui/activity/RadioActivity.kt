/*
 * Shows a radio list for the name passed in the intent as a three-column paged grid with
 * load-state header and footer, swipe-to-refresh and edge-to-edge insets. The Hilt wiring is
 * written out by hand: a lazily created ActivityComponentManager supplies the generated component
 * and a SavedStateHandleHolder. initInjection prepares the holder right after super.onCreate, and
 * releaseComponent clears it after super.onDestroy. Item taps and load-state changes go to
 * RadioActivityCallback instances that differ by action type, and back presses go to a
 * BackPressCallback.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RadioBinding
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.net.ActivityTransitionHelper
import app.support.AuthPrefs
import app.ui.list.RadioAdapter
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.viewmodel.AudioViewModel
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import providers.ComponentManagerProvider
import results.SearchLoadStateAdapter

class RadioActivity : AppCompatActivity(), ComponentManagerProvider {

    val viewModel: AudioViewModel by viewModels()
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    @JvmField var authPrefs: AuthPrefs? = null
    /**
     * Non-null view of authPrefs that throws NullPointerException if read before authPrefs is
     * assigned.
     */
    val tokenManager: AuthPrefs get() = authPrefs!!
    var radioName: String = ""
    /**
     * Assigned in onCreate, so it must not be read before onCreate runs.
     */
    lateinit var radioAdapter: RadioAdapter
    var binding: RadioBinding? = null

    /**
     * Volatile together with lock gives double-checked lazy creation in componentManager(), so
     * every caller sees the same instance.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val lock = Any()
    @JvmField var injected = false

    init {
        // Registered in the constructor so the listener is in place before super.onCreate
        // dispatches context-available listeners.
        addOnContextAvailableListener(ComponentInjector(this, 1))
    }

    /**
     * viewModels() uses this factory, so AudioViewModel is built through Hilt's activity factory
     * wrapping the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    fun componentManager(): ActivityComponentManager {
        // The unlocked check avoids synchronizing once the manager exists, and the second check
        // inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager()
                }
            }
        }
        return componentManager!!
    }

    protected open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    protected fun inject() {
        // Only the first call flips the flag; later calls do nothing.
        if (!injected) {
            injected = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initInjection calls super.onCreate itself, so it must run before any view setup here.
        initInjection(savedInstanceState)
        enableEdgeToEdge()

        val binding = RadioBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.rootView)

        val rootView = findViewById<View>(R.id.rootAudios)

        // Edge-to-edge draws behind the system bars, so the root is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Example: a 63 px status bar and a 126 px navigation bar give a top padding of 63 and
            // a bottom padding of 126.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)

            insets
        }


        val insetsCtrl = WindowInsetsControllerCompat(window, window.decorView)
        // False means light status bar icons, meant for a dark background.
        insetsCtrl.isAppearanceLightStatusBars = false

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 1))

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        // A missing extra shows the text "null", because toString on a null String? returns that
        // word.
        radioName = intent.getStringExtra("name").toString()
        binding.titleText.text = radioName

        binding.backButton.setOnClickListener {
            // Returns the launching intent unchanged as the result data.
            setResult(RESULT_OK, this.intent)
            finish()
        }

        radioAdapter = RadioAdapter(RadioAdapter.DIFF_CALLBACK, 0)
        binding.radioList.layoutManager = GridLayoutManager(this, 3)
        // Tells RecyclerView that adapter changes never resize the list view itself.
        binding.radioList.setHasFixedSize(true)
        // The wrapped ConcatAdapter puts a header tracking the prepend state and a footer tracking
        // the append state around the items.
        binding.radioList.adapter = radioAdapter.withLoadStateHeaderAndFooter(SearchLoadStateAdapter(), SearchLoadStateAdapter())

        // Action type 0 serves item taps, and the load-state listener below uses type 1.
        radioAdapter.onItemClick = RadioActivityCallback(this, 0)

        // A refresh in progress swaps the list for the shimmer; a finished load with no items
        // shows the empty state, an error a toast.
        radioAdapter.addLoadStateListener(RadioActivityCallback(this, 1))
        binding.swipeRefresh.setOnRefreshListener { radioAdapter.refresh() }

        // The coroutine is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { collectRadioLifecycle() }
    }

    /**
     * super.onDestroy runs inside releaseComponent, so the base teardown always happens before the
     * binding is released.
     */
    override fun onDestroy() {
        releaseComponent()
        // Cleared after teardown so the activity no longer holds the destroyed view hierarchy.
        binding = null
    }

    fun initInjection(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The holder is set up only when the application provides components, otherwise it stays
        // null.
        if (application is ComponentManagerProvider) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder

            // An invalid holder receives the activity's default creation extras so
            // SavedStateHandle-backed view models can be created.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    fun releaseComponent() {
        super.onDestroy()

        // A null holder, when the application provides no components, skips clearing.
        savedStateHandleHolder?.let {
            it.clear()
        }
    }
}
