package com.prilano.flix.features.profile.presentation.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import com.journeyapps.barcodescanner.ScanIntentResult
import com.google.firebase.firestore.ListenerRegistration
import com.prilano.flix.features.auth.presentation.ui.FunctionObserver
import com.prilano.flix.features.category.presentation.ui.fragment.FragmentSnapshotListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.FragmentComponent
import com.prilano.flix.R
import com.prilano.flix.core.utils.OrientationCapture
import com.prilano.flix.features.auth.presentation.viewmodel.AuthViewModel
import com.prilano.flix.features.scan.presentation.viewmodel.ScanViewModel
import com.prilano.flix.presentaation.viewmodel.ProfileViewModel
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogConfirmBinding
import databinding.FragmentProfileBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.support.AuthPrefs

@AndroidEntryPoint
class ProfileFragment : Fragment(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var tokenManager: AuthPrefs

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    lateinit var loadingPopup: Dialog
    lateinit var popup: Dialog
    /**
     * Taken once per fragment instance at construction.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    val authViewModel = viewModels<AuthViewModel>()

    private val scanViewModel: ScanViewModel by viewModels()

    val profileViewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        loadingPopup = Dialog(requireContext())
        popup = Dialog(requireContext())

        // Show a confirmation dialog before opening the TV scan screen
        binding.tvDashboardButton.setOnClickListener {
            // Create the confirmation dialog
            val confirmDialog = Dialog(requireContext())
            val dialogBinding = DialogConfirmBinding.inflate(layoutInflater)
            confirmDialog.setContentView(dialogBinding.root)
            // Width is 340dp converted to pixels; at density 2.0 that is 680 px.
            confirmDialog.window?.setLayout(
                (340 * resources.displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            dialogBinding.cancelButton.setOnClickListener {
                // If user selects Cancel, just dismiss the dialog
                confirmDialog.dismiss()
            }

            // Confirm button click listener
            dialogBinding.confirmButton.setOnClickListener {
                // User confirmed, go to the TV scan (QR login of a TV)
                ProfileMenuClickListener(this, 10).onClick(it)
                confirmDialog.dismiss()

            }

            // Show the confirmation dialog
            confirmDialog.show()
        }

        // The profile menu (ProfileMenuClickListener kinds); the app has no navigation graph.
        binding.privacyPolicyButton.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.helpButton.setOnClickListener(ProfileMenuClickListener(this, 1))
        binding.updateButton.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.editProfileButton.setOnClickListener(ProfileMenuClickListener(this, 5))
        binding.sendOtpButton.setOnClickListener(ProfileMenuClickListener(this, 6))
        binding.shareButton.setOnClickListener(ProfileMenuClickListener(this, 7))
        binding.logoutButton.setOnClickListener(ProfileMenuClickListener(this, 8))
        binding.stbButton.setOnClickListener(ProfileMenuClickListener(this, 9))
        binding.scanQrButton.setOnClickListener(ProfileMenuClickListener(this, 10))
        binding.loginButton.setOnClickListener(ProfileMenuClickListener(this, 11))
        binding.checkListButton.setOnClickListener(ProfileMenuClickListener(this, 12))
        binding.aboutButton.setOnClickListener(ProfileMenuClickListener(this, 13))
        binding.termsButton.setOnClickListener(ProfileMenuClickListener(this, 14))

        // Check if on TV device (based on token 'status')
        val isTv = tokenManager.prefs.getBoolean("status", false)
        if (isTv) {
            // On TV, show the QR scan option and hide coin details and bookmarks
            binding.scanQrButton.visibility = View.VISIBLE
            binding.scanQrButton.setOnClickListener(ProfileMenuClickListener(this, 10))
            binding.coinDetailsButton.visibility = View.GONE
            binding.bookmarkButton.visibility = View.GONE
            // After login, show name and ID
            binding.profileImage.visibility = View.VISIBLE
            // An expired session shows an empty name while the ID line below is still filled from
            // getNumber().
            binding.nameText.text =
                if (tokenManager.isSessionExpired()) null else tokenManager.prefs.getString("name", null)
            binding.nameText.visibility = View.VISIBLE
            binding.idText.text = "ID: ${tokenManager.getNumber()}"
            binding.idText.visibility = View.VISIBLE

        } else {
            val isLoggedIn = tokenManager.isOtpVerified()
            if (isLoggedIn) {
                // User is logged in, set the UI accordingly
                binding.profileImage.visibility = View.VISIBLE
                binding.nameText.text =
                    if (tokenManager.isSessionExpired()) null else tokenManager.prefs.getString("name", null)
                binding.nameText.visibility = View.VISIBLE
                binding.idText.text = "ID: ${tokenManager.getNumber()}"
                binding.idText.visibility = View.VISIBLE
            } else {
                // Not logged in, hide the profile details
                binding.profileImage.visibility = View.GONE
                binding.nameText.visibility = View.GONE
                binding.idText.visibility = View.GONE
                binding.coinDetailsButton.visibility = View.GONE
            }
        }
        // Login prompt until the number is verified; the session actions after.
        binding.loginButton.visibility = if (tokenManager.isOtpVerified()) View.GONE else View.VISIBLE
        binding.logoutButton.visibility = if (tokenManager.isOtpVerified()) View.VISIBLE else View.GONE


        // Logged-in user: hide scan and bookmark entries, show profile details
        if (tokenManager.isOtpVerified())
        {
            binding.scanQrButton.visibility = View.VISIBLE
            binding.bookmarkButton.visibility = View.GONE
            binding.profileImage.visibility = View.VISIBLE
            binding.nameText.text =
                if (tokenManager.isSessionExpired()) null else tokenManager.prefs.getString("name", null)
            binding.nameText.visibility = View.VISIBLE
            binding.idText.text = "ID: ${tokenManager.getNumber()}"
            binding.idText.visibility = View.VISIBLE
        }
        // Listen to the Firestore document of the stored device
        observeDevice(
            (if (tokenManager.isSessionExpired()) null else tokenManager.prefs.getString("device_id", null)).toString()
        )

        // The public IP goes into ipText (StateCollector kind 8) while the view exists
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileStateCollector(this@ProfileFragment).collectState()
        }

        // Load profile data
        profileViewModel.loadProfile()
    }

    // Handle scan button click and check camera permission
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startQrScan() // Start QR scan if permission is granted
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA) // Request camera permission
        }
    }

    // Register result launcher for camera permission request
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ProfileTaskHandler(this, 1) as ActivityResultCallback<Boolean>
    )

    // Start QR code scan using ZXing
    fun startQrScan() {
        val options = ScanOptions().apply {
            // Only QR codes are accepted; other barcode types are ignored by the scanner.
            setDesiredBarcodeFormats(listOf("QR_CODE"))
            setPrompt("Scan a QR code")
            setCameraId(0)
            setBeepEnabled(true)
            // The custom capture activity, together with the unlocked orientation below, lets the
            // scanner follow device rotation.
            setCaptureActivity(OrientationCapture::class.java)
            setBarcodeImageEnabled(false)
            setOrientationLocked(false)
            setTorchEnabled(false)
        }
        scanLauncher.launch(options)
    }

    // Register result launcher for QR scan result
    private val scanLauncher = registerForActivityResult(
        ScanContract(),
        ProfileTaskHandler(this, 0) as ActivityResultCallback<ScanIntentResult>
    )

    // Listen for login status changes of the device in Firestore: the connected-TV row
    // (FragmentSnapshotListener kind 2), one listener at a time, removed with the view.
    var deviceRegistration: ListenerRegistration? = null

    fun observeDevice(deviceId: String) {
        val documentRef = firestore.collection("tv_login_activities").document(deviceId)
        deviceRegistration?.remove()
        deviceRegistration = documentRef.addSnapshotListener(FragmentSnapshotListener(2, this))
    }

    // The scanned TV's name ("brand, model, id"), kept for its tv_login_activities document.
    var tvDeviceName: String = ""

    // Submits deviceId, deviceName, IP address, longitude and latitude through the ViewModel
    fun submitDeviceInfo(deviceId: String, deviceName: String, longitude: String, latitude: String) {
        // IP address shown in the profile screen
        val ipAddress = binding.ipText.text.toString()
        tvDeviceName = deviceName

        scanViewModel.submitScanData(
            tokenManager.getNumber().toString(), // Pass the mobile number from tokenManager
            deviceId,
            deviceName,
            ipAddress,
            longitude,
            latitude
        ).observe(this, FunctionObserver(AuthStateHandler(this, deviceId, 0), 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference avoids holding the destroyed view hierarchy while the fragment
        // sits on the back stack.
        _binding = null  // Release the binding object when the view is destroyed
        deviceRegistration?.remove()
        deviceRegistration = null
    }

    // What Hilt generates for the @AndroidEntryPoint fragment (no annotation processor runs):
    // the fragment component, tokenManager from the app component, Hilt's view model factory.
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var componentContext: android.content.ContextWrapper? = null
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): android.content.Context? {
        if (super.getContext() == null) return null
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
        return componentContext
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            tokenManager = (generatedComponent() as FragmentComponent).singletonComponent.authPrefsProvider.get() as AuthPrefs
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    // The name the menu helpers read the injected preferences by.
    @JvmName("requireTokenManager")
    fun getTokenManager(): AuthPrefs = tokenManager
}
