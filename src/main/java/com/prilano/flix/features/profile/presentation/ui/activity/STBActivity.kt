/*
 * Shows a set-top-box subscription screen. It reads the customer id, box code and expiry time from
 * the launching intent. It then registers this device through DeviceViewModel and passes the
 * result to an STBStateObserver, and does so again on swipe-to-refresh and when the countdown
 * finishes. A CountdownTimerHelper built from the expiry value follows the lifecycle: it is paused
 * in onPause, resumed in onResume and stopped in onDestroy.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.DeviceInfo
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.FunctionObserver
import com.prilano.flix.features.profile.presentation.viewmodel.CustomerDeviceViewModel
import com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel
import countdown.CountdownListener
import app.support.CountdownTimerHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityStbBinding

@AndroidEntryPoint
class STBActivity : Hilt_STBActivity(), CountdownListener {

    /**
     * Null until onCreate inflates it and null again after onDestroy; the methods that use
     * binding!! throw outside that window.
     */
    var binding: ActivityStbBinding? = null

    val profileViewModel = viewModels<CustomerDeviceViewModel>()
    private val deviceViewModel : DeviceViewModel by viewModels()
    var countdownTimer: CountdownTimerHelper? = null
    var customerId: String = ""
    var stbCode: String = ""
    /**
     * Comes from the "expire_date" extra and stays 0 when that extra is missing.
     */
    var expireDate: Long = 0
    /**
     * Both lateinit fields are set in onCreate before the first loadUser call; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var deviceID: String
    lateinit var deviceName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityStbBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)
        // Edge-to-edge drawing puts content under the system bars, so mainLayout is padded by
        // their insets, which are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // False asks for light status bar icons, which suit a dark background.
        windowInsetsController.isAppearanceLightStatusBars = false

        // Missing string extras fall back to empty strings rather than null.
        customerId = intent.getStringExtra("customer_id") ?: ""
        stbCode = intent.getStringExtra("stb_code") ?: ""
        expireDate = intent.getLongExtra("expire_date", 0L)


        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 12))

        // Device identifier and "brand, model, version" description used to register the device
        deviceID = DeviceInfo.deviceId(this)
        DeviceInfo.manufacturer()
        val manufacturer = Build.BRAND
        DeviceInfo.device()
        // For brand B and model M this gives "B, M, " followed by the device UUID.
        deviceName = "$manufacturer, ${Build.MODEL}, " + "${DeviceInfo.deviceUuid()}"

        // Built only after expireDate is read from the intent, so the timer gets the intent value
        // and not the initial 0.
        countdownTimer = CountdownTimerHelper(expireDate, this)

        binding!!.backButton?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The user's box state (STBStateObserver mode 0)
        loadUser()

        binding!!.swipeRefresh.setOnRefreshListener {
            loadUser()
        }
        binding!!.continueButton?.setOnClickListener(STBButtonClickListener(this, 1))
    }

    fun loadUser() {
        // The observation is bound to this activity's lifecycle, so results are delivered only
        // while it is started and stop after it is destroyed.
        deviceViewModel.registerDevice(deviceID, deviceName).observe(this, FunctionObserver(STBStateObserver(this, 0), 5))
    }

    // The box counts are not served by any endpoint the app calls; the reload ends here.
    fun loadIPTVLists() {
        // Stops the refresh spinner; the safe calls make this a no-op once binding is null.
        binding?.swipeRefresh?.isRefreshing = false
    }

    // The subscription ran out while on screen: reload, which shows the expired state.
    override fun onCountdownFinished() {
        loadUser()
    }

    fun disableContinueButton() {
        binding!!.continueButton?.isEnabled = false
        // A 0.3 alpha dims the button to show it is disabled.
        binding!!.continueButton?.alpha = 0.3f
    }

    private fun showExpiredState() {
        // Guards against running after onDestroy has cleared binding.
        if (binding != null){
            binding!!.customerID?.visibility = View.GONE
            binding!!.continueButton?.visibility = View.GONE
            binding!!.dayValue?.text = "0"
            binding!!.hourValue?.text = "0"
            binding!!.minuteValue?.text = "0"
            binding!!.secondValue?.text = "0"
            binding!!.expiryValue?.text = "0"
            binding!!.messageText?.setTextColor(getColor(R.color.iconColor))
            binding!!.messageText?.text = "Subscription Expired"
        }
    }

    fun enableContinueButton() {
        binding!!.continueButton?.isEnabled = true
        // Restores full opacity after disableContinueButton dimmed it.
        binding!!.continueButton?.alpha = 1f
    }
    override fun onDestroy() {
        binding = null
        // The timer is stopped here so it does not run on after the screen is gone.
        countdownTimer?.stopCountdownTimer()
        super.onDestroy()
    }
    override fun onPause() {
        // The countdown is held while the activity is paused and continued in onResume.
        countdownTimer?.pause()
        super.onPause()
    }

    override fun onResume() {
        countdownTimer?.resume()
        super.onResume()

    }
}
