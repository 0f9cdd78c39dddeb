/*
 * Collects a four-digit code for the customer id from the intent, with a countdown holding back
 * the resend button. onCreate builds the device id and a "brand, model, uuid" name, and wires
 * focus across the digit boxes: text watchers move it forward and key listeners move it back. It
 * then starts the countdown and gives the resend and submit buttons StbOtpClickHandler kinds 0 and
 * 1. resendTimer holds the running countdown so startResendTimer() and onDestroy can cancel it.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelLazy
import app.databinding.ActivityStbOtpBinding
import app.support.AuthPrefs
import app.support.OtpCountDownTimer
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.OtpTextWatcher
import com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel

/**
 * The set-top box's OTP: four digit boxes, verify through auth/profile/active-set-top-box/verify
 * (StbOtpClickHandler 1), one resend by re-registering the box (0) with the 5-minute then 2-minute
 * timer (OtpCountDownTimer type 2), then the expired state. Back returns to STBActivity.
 */
class StbOtpActivity : Hilt_StbOtpActivity() {

    var binding: ActivityStbOtpBinding? = null
    lateinit var tokenManager: AuthPrefs
    val viewModel: CustomerDeviceViewModel by ViewModelLazy(
        CustomerDeviceViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelFactoryProducer(this),
        ViewModelExtrasProducer(this)
    )
    var customerID: String = ""
    lateinit var deviceID: String
    lateinit var deviceName: String
    // Resend presses; 0 means the first timer runs
    var timerMode = 0
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStbOtpBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 13))

        // A missing extra becomes an empty string, which is then shown as the phone number text.
        customerID = intent.getStringExtra("customer_id") ?: ""
        deviceID = com.bumptech.glide.DeviceInfo.deviceId(this)
        com.bumptech.glide.DeviceInfo.manufacturer()
        com.bumptech.glide.DeviceInfo.device()
        deviceName = "${Build.BRAND}, ${Build.MODEL}, ${com.bumptech.glide.DeviceInfo.deviceUuid()}"

        binding!!.phoneNumberText.text = customerID
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding!!.changeNumberText.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Boxes one and two advance through StbOtpFocusAction. The third box's watcher focuses
        // editText4 directly, and the last box has no forward watcher.
        binding!!.otpDigit1.addTextChangedListener(OtpTextWatcher(StbOtpFocusAction(this, 1)))
        binding!!.otpDigit2.addTextChangedListener(OtpTextWatcher(StbOtpFocusAction(this, 2)))
        binding!!.otpDigit3.addTextChangedListener(OtpTextWatcher { binding!!.editText4.requestFocus() })
        binding!!.editText1.setOnKeyListener(OtpKeyListener(this, 0))
        binding!!.editText2.setOnKeyListener(OtpKeyListener(this, 1))
        binding!!.editText3.setOnKeyListener(OtpKeyListener(this, 2))
        binding!!.editText4.setOnKeyListener(OtpKeyListener(this, 3))

        startResendTimer()
        binding!!.resendButton.setOnClickListener(StbOtpClickHandler(this, 0))
        binding!!.submitButton.setOnClickListener(StbOtpClickHandler(this, 1))
    }

    /**
     * Joins the four boxes in order; an empty box adds nothing. For example, 1, 2, empty, 4 gives
     * "124", so a partly filled code is shorter than four characters.
     */
    fun getOtpCode(): String =
        "" + binding!!.editText1.text + binding!!.editText2.text + binding!!.editText3.text + binding!!.editText4.text

    fun startResendTimer() {
        resendTimer?.cancel()
        // Any running countdown is cancelled first so two never tick at once. With timerMode 0 the
        // timeout is 5 × 60,000 = 300,000 ms; any other value gives 120,000 ms.
        val timeout = if (timerMode == 0) 5 * 60_000L else 2 * 60_000L
        binding!!.resendButton.isEnabled = false
        resendTimer = OtpCountDownTimer(timeout, this, 2).start()
    }

    // The one resend is used up: no more resends, submit off.
    fun showExpiredState() {
        binding!!.resendButton.visibility = View.GONE
        binding!!.submitButton.isEnabled = false
        binding!!.submitButton.alpha = 0.3f
        binding!!.resendStatusText.visibility = View.VISIBLE
        binding!!.resendStatusText.text = "OTP expired. Go back and register the box again."
    }

    // Backspace in an empty box moves to the previous one.
    fun handleBackspace(editText: EditText, keyCode: Int): Boolean {
        // Only a delete key in an empty box is consumed. Any other key, or delete while text is
        // present, returns false, so the EditText handles it and removes the character.
        if (keyCode != KeyEvent.KEYCODE_DEL || editText.text.isNotEmpty()) return false
        // editText1 has no branch, so backspace in an empty first box is consumed and focus stays
        // put.
        when (editText) {
            binding!!.editText2 -> binding!!.editText1.requestFocus()
            binding!!.editText3 -> binding!!.editText2.requestFocus()
            binding!!.editText4 -> binding!!.editText3.requestFocus()
        }
        return true
    }

    override fun onDestroy() {
        // Cancelling here stops the countdown from calling into this activity after it is
        // destroyed.
        resendTimer?.cancel()
        binding = null
        super.onDestroy()
    }
}
