/*
 * Phone-number login screen: it inflates the view binding, pre-fills the number from the launching
 * intent, and routes the submit, country-picker, terms and privacy taps to LoginClickListener by
 * action code. Dependency injection goes through Hilt's ActivityComponentManager. injectOnCreate
 * must run first in onCreate because it also performs super.onCreate, and clearInjector in
 * onDestroy undoes it. AuthViewModel and DeviceViewModel come from the activity's ViewModelStore
 * through the Hilt-wrapped factory at the end. The button enable/disable methods and the
 * shake-and-toast error method are public so other code can drive the screen's state during a
 * request.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.prilano.flix.R
import com.prilano.flix.databinding.ActivityLoginBinding
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector
import com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel
import com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.support.AuthPrefs
import providers.ComponentManagerProvider

/**
 * LoginActivity — phone number entry only.
 */
class LoginActivity : AppCompatActivity()  ,ComponentManagerProvider{

    @Volatile var componentManager: ActivityComponentManager? = null
    /**
     * This stays null when the application is not a ComponentManagerProvider, and clearInjector
     * then skips clearing it.
     */
    var activityInjector: SavedStateHandleHolder? = null
    /**
     * Assigned in onCreate, and an empty string when the extra is missing; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var phoneNumber: String
    var binding: ActivityLoginBinding? = null
    @JvmField var             authPrefs: AuthPrefs? = null

    /**
     * It is registered at construction so it is already in place when super.onCreate dispatches
     * context-available listeners.
     */
    init { addOnContextAvailableListener(ComponentInjector(this,2)) }

    /**
     * The view model is created on first access, which must come after the activity is attached to
     * its application, since viewModelStore is unavailable before that.
     */
    private val authViewModel: AuthViewModel by lazy {
        ViewModelLazy(
            AuthViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras }
        ).value
    }

    // The lazy the click listener resolves the view model through (same store, same instance).
    val authViewModelLazy = ViewModelLazy(
        AuthViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    private val profileViewModel: DeviceViewModel by viewModels()
    // ─────────────────────────────────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The padding is zeroed on every inset dispatch and the insets are returned unconsumed, so
        // the scroll content draws under the system bars while its children still receive the
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.scrollContent)) { v, insets ->
            insets.also { v.setPadding(0, 0, 0, 0) }
        }

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // False requests light status-bar icons, for a dark background behind them.
            isAppearanceLightStatusBars = false
        }

        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this,2))

        phoneNumber = intent.getStringExtra("phone_number") ?: ""

        binding!!.secondary.setText(phoneNumber)

        // Reflection sets TextView's private cursor-drawable field to give the input an orange
        // cursor. Any failure, such as a missing field or denied access, is printed, and the
        // default cursor stays.
        try {
            val cursorDrawableRes =
                TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorDrawableRes.isAccessible = true
            cursorDrawableRes.set(binding!!.secondary, R.drawable.edittext_cursor_orange)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Submit validates the number and requests the OTP (LoginClickListener's default action);
        // the country picker, terms and privacy are its actions 2, 0 and 1.
        binding!!.button.setOnClickListener(LoginClickListener(this, 3))
        binding!!.countryPickerText.setOnClickListener(LoginClickListener(this, 2))
        binding!!.termsText.setOnClickListener(LoginClickListener(this, 0))
        binding!!.privacyText.setOnClickListener(LoginClickListener(this, 1))

        binding!!.backButton.setOnClickListener {
            finish()
        }

        binding!!.changeNumberText.setOnClickListener {
            // This starts a fresh LoginActivity without finishing the current one, so the current
            // screen remains on the back stack beneath it.
            startActivity(Intent(this, LoginActivity::class.java))
        }

        binding!!.helpText.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://help.example/help.html")
                )
            )
        }
    }

    /**
     * A button alpha of 0.3 shows it as inactive while taps are blocked.
     */
    fun disableLoginButton() {
        binding!!.button.isEnabled = false
        binding!!.button.alpha = 0.3f
    }

    fun enableLoginButton() {
        binding!!.button.isEnabled = true
        binding!!.button.alpha = 1f
    }

    /**
     * The binding is released first. Any later call to the button or error methods would throw at
     * binding!!, so they must not be called after destruction.
     */
    override fun onDestroy() {
        binding = null
        clearInjector()
    }

    /**
     * The keyframes swing ±25 px, then ±15, then ±6, and end at 0 over 500 ms, so the input
     * returns to its rest position. Re-enabling the button undoes disableLoginButton so the user
     * can retry.
     */
    fun showErrorWithShake(message: String) {
        val shake = ObjectAnimator.ofFloat(
            binding!!.secondary,
            "translationX",
            0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
        ).apply { duration = 500 }
        shake.start()
        enableLoginButton()


        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    @JvmField var injected = false
    val componentLock = Any()

    // Runs super.onCreate, then hands the view-model creation extras to the activity component when it needs them.
    fun injectOnCreate(savedInstanceState: Bundle?) {
        val application = getApplication()
        super.onCreate(savedInstanceState)
        // A non-provider application skips holder setup entirely, leaving activityInjector null.
        if (application !is ComponentManagerProvider) {
            return
        }

        val injector = componentManager().savedStateHandleHolder
        activityInjector = injector
        // The creation extras are only supplied while the holder reports itself invalid.
        if (injector.isInvalid) {
            injector.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun clearInjector() {
        // super.onDestroy runs before the holder is cleared.
        super.onDestroy()
        val localInjector: SavedStateHandleHolder? = activityInjector
        if (localInjector != null) {
            localInjector.clear()
        }
    }

    // Exposes the activity-scoped component.
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked locking on componentLock creates at most one manager even when several
     * threads call this at once.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    /**
     * The default factory is wrapped by Hilt's activity factory, so every view model obtained
     * here, including both lazies and viewModels(), can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
