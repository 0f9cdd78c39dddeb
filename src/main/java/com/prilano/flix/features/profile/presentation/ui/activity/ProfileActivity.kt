/*
 * Edits the user's profile through DeviceViewModel, which ViewModelLazy creates on first use from
 * the store, factory and extras producers. onCreate builds a device id and a display name once and
 * passes both with every call: registerDevice at start, updateProfile on continue, updateEmail on
 * save. Each call's result is observed with this activity as owner, through FunctionObserver kind
 * 6 wrapping a ProfileStateObserver whose kind selects the handling.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelLazy
import app.support.AuthPrefs
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.FunctionObserver
import com.prilano.flix.features.profile.presentation.viewmodel.DeviceViewModel
import databinding.ActivityProfileBinding

/**
 * Profile edit: the user from GET auth fills the form (ProfileStateObserver 0); continue saves the
 * name and address (auth/profile/basic-info-update, observer 2, which keeps the new name), save
 * adds the email (auth/profile/email-add, observer 1). Back returns to the Profile tab.
 */
class ProfileActivity : Hilt_ProfileActivity() {

    var binding: ActivityProfileBinding? = null
    lateinit var authPrefs: AuthPrefs
    /**
     * An alias for authPrefs; reading it before injection throws just as the lateinit does.
     */
    val tokenManager: AuthPrefs get() = authPrefs
    private val viewModel: DeviceViewModel by ViewModelLazy(
        DeviceViewModel::class,
        ProfileStoreProducer(this),
        ProfileFactoryProducer(this),
        ProfileExtrasProducer(this)
    )
    private lateinit var deviceID: String
    private lateinit var deviceName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 11))
        binding!!.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        deviceID = com.bumptech.glide.DeviceInfo.deviceId(this)
        com.bumptech.glide.DeviceInfo.manufacturer()
        com.bumptech.glide.DeviceInfo.device()
        // Joins brand, model and DeviceInfo.deviceUuid() with ", ". For example, brand B and model
        // M give "B, M, " followed by the uuid.
        deviceName = "${Build.BRAND}, ${Build.MODEL}, ${com.bumptech.glide.DeviceInfo.deviceUuid()}"

        viewModel.registerDevice(deviceID, deviceName).observe(this, FunctionObserver(ProfileStateObserver(this, 0), 6))
        // Each tap sends a new request and adds another observer; earlier observers stay attached
        // while the activity lives.
        binding!!.continueButton.setOnClickListener {
            viewModel.updateProfile(
                binding!!.nameInput.text.toString(),
                binding!!.addressInput.text.toString(),
                deviceID,
                deviceName
            ).observe(this, FunctionObserver(ProfileStateObserver(this, 2), 6))
        }
        binding!!.saveButton.setOnClickListener {
            viewModel.updateEmail(binding!!.emailInput.text.toString(), deviceID, deviceName)
                .observe(this, FunctionObserver(ProfileStateObserver(this, 1), 6))
        }
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
