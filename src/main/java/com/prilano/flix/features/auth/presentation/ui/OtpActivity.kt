/*
 * Runs the OTP entry screen for the phone number passed in the "phone_number" extra. Four
 * single-character boxes are chained: typing moves focus forward, delete on an empty box moves it
 * back, and getOtpCode joins them into one string. A resend countdown starts at once, and the
 * submit and resend buttons hand their work to OtpClickListener. Hilt wiring is done by hand:
 * injectComponent runs super.onCreate, releaseComponent runs super.onDestroy, and componentManager
 * builds its manager once, on first use.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityStbOtpBinding
import app.support.AuthPrefs
import app.support.OtpCountDownTimer
import app.text.OtpStrings
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.ComponentInjector
import com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel
import com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class OtpActivity : AppCompatActivity(), providers.ComponentManagerProvider {
    companion object {
        private const val INITIAL_STATE = 0
    }
    /**
     * Created on first access through the defaultViewModelProviderFactory override below, so it
     * comes from Hilt's factory.
     */
    val authViewModel by viewModels<AuthViewModel>()
    var binding: ActivityStbOtpBinding? = null
    var resendTimer: CountDownTimer? = null
    /**
     * Five minutes (300,000 ms) for the first countdown; the retry timeout below is two minutes
     * (120,000 ms).
     */
    val initialTimeoutMillis = 5 * 60_000L
    val retryTimeoutMillis = 2 * 60_000L
    var resendCount = 0
    lateinit var phoneNumber: String
    @JvmField var authPrefs: AuthPrefs? = null
    val tokenManager: AuthPrefs get() = authPrefs!!
    /**
     * Holds the Lazy itself rather than delegating to it, so callers must read
     * profileViewModel.value.
     */
    val profileViewModel = viewModels<DeviceViewModel>()
    /**
     * Volatile so that the double-checked locking in componentManager() sees a fully built
     * instance from any thread.
     */
    @Volatile
    var componentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    var activityComponent: dagger.hilt.android.internal.managers.SavedStateHandleHolder? = null
    val lock = Object()
    @JvmField var injected = false

    init {
        // The listener fires when ComponentActivity dispatches context availability during its
        // onCreate, which here happens inside the super.onCreate call made by injectComponent.
        addOnContextAvailableListener(ComponentInjector(this, 3))
    }

    // Sets the cursor drawable through TextView's private field
    fun applyCursorDrawable(editText: EditText) {
        // If the field is missing or access is refused, the exception is printed and the box keeps
        // its default cursor.
        try {
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(editText, R.drawable.cursor_drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs inside injectComponent, so this call has to come before any view or
        // view-model work.
        injectComponent(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStbOtpBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val rootView = findViewById<View>(R.id.main)
        // Inset خارجی (Padding)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBarsInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // Edge-to-edge lets content draw under the system bars; padding the root by their
            // sizes keeps the views clear of them.
            v.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
            // ضروری: بعد میں WindowInsets واپس کریں تاکہ دیگر listeners انہیں استعمال کر سکیں۔
            insets
        }
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // A missing extra becomes an empty string, so phoneNumber is always initialized once
        // onCreate passes this line.
        phoneNumber = intent.getStringExtra("phone_number").orEmpty()
        binding!!.phoneNumberText.text = phoneNumber
        binding!!.changeNumberText.setOnClickListener {
            finish()
        }
        binding!!.backButton.setOnClickListener {
            finish()
        }
        // digit4 gets no watcher, so focus stays in the last box after it is filled.
        binding!!.digit1.addTextChangedListener(OtpTextWatcher { binding!!.digit2.requestFocus() })
        binding!!.digit2.addTextChangedListener(OtpTextWatcher { binding!!.digit3.requestFocus() })
        binding!!.digit3.addTextChangedListener(OtpTextWatcher { binding!!.digit4.requestFocus() })
        binding!!.digit1.setOnKeyListener { v, k, e -> handleOtpBackspace(v as EditText, k) }
        binding!!.digit2.setOnKeyListener { v, k, e -> handleOtpBackspace(v as EditText, k) }
        binding!!.digit3.setOnKeyListener { v, k, e -> handleOtpBackspace(v as EditText, k) }
        binding!!.digit4.setOnKeyListener { v, k, e -> handleOtpBackspace(v as EditText, k) }
        applyCursorDrawable(binding!!.digit1)
        applyCursorDrawable(binding!!.digit2)
        applyCursorDrawable(binding!!.digit3)
        applyCursorDrawable(binding!!.digit4)

        startResendTimer()
        binding!!.submitButton.isEnabled = true
        binding!!.submitButton.alpha = 1.0f
        binding!!.resendButton.setOnClickListener(OtpClickListener(this, 1))
        binding!!.submitButton.setOnClickListener(OtpClickListener(this, 0))
    }

    fun getOtpCode(): String {
        // The leading empty string turns the + chain into string concatenation of the four
        // Editables; digits 1, 2, empty and 4 give "124".
        return "" +
                binding!!.digit1.text +
                binding!!.digit2.text +
                binding!!.digit3.text +
                binding!!.digit4.text
    }

    fun showResendDisabledState() {
        binding!!.resendButton.visibility = View.GONE

        binding!!.submitButton.isEnabled = false
        binding!!.submitButton.alpha = 0.3f
        binding!!.resendStatusText.apply {
            visibility = View.VISIBLE
            text = OtpStrings.statusText(this@OtpActivity)
        }
    }


    fun handleOtpBackspace(editText: EditText, keyCode: Int): Boolean {
        // Returning false for other keys, or for a box that is not empty, lets the EditText handle
        // the key itself.
        if (keyCode != KeyEvent.KEYCODE_DEL) return false

        val isEmpty = editText.text.toString().isEmpty()
        if (!isEmpty) return false

        when (editText) {
            binding!!.digit2 -> binding!!.digit1.requestFocus()
            binding!!.digit3 -> binding!!.digit2.requestFocus()
            binding!!.digit4 -> binding!!.digit3.requestFocus()
        }
        return true
    }

    fun startResendTimer() {

        resendTimer?.cancel()
        resendTimer = null

        // With resendCount 0 the timeout is 300,000 ms; any other count gives 120,000 ms.
        val timeout =
            if (resendCount == INITIAL_STATE) initialTimeoutMillis
            else retryTimeoutMillis


        binding!!.resendButton.isEnabled = false


        resendTimer = OtpCountDownTimer(timeout, this, 1).start()

    }


    override fun onDestroy() {
        // The timer holds this activity, so it is cancelled before binding is cleared and the
        // views are released.
        resendTimer?.cancel()
        resendTimer = null
        binding = null
        releaseComponent()
    }

    fun injectComponent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Component setup happens only when the application is a ComponentManagerProvider;
        // otherwise activityComponent stays null.
        if (this.application is providers.ComponentManagerProvider) {
            activityComponent = componentManager().savedStateHandleHolder
            if (activityComponent!!.isInvalid) {
                activityComponent!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    // Finishes destruction and clears the extras held by the component
    fun releaseComponent() {
        super.onDestroy()
        activityComponent?.clear()
    }

    override fun generatedComponent(): Any {
       return componentManager().generatedComponent()
    }

    /**
     * Hilt's activity factory wraps the default one, so annotated view models get injected and all
     * others fall through to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        // Double-checked locking: the outer null test skips the lock once the manager exists, and
        // the inner test stops two threads from building it twice.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
}
