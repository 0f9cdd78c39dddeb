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
import androidx.navigation.fragment.findNavController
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
class ProfileFragment : Fragment() {

    @Inject
    lateinit var tokenManager: AuthPrefs

    private var _binding: FragmentProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var progressDialog: Dialog
    private lateinit var confirmDialog: Dialog
    /**
     * Taken once per fragment instance at construction.
     */
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    private val authViewModel: AuthViewModel by viewModels()

    private val scanViewModel: ScanViewModel by viewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        progressDialog = Dialog(requireContext())
        confirmDialog = Dialog(requireContext())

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
                // User confirmed, navigate to the TV scan screen
                findNavController().navigate(R.id.tvScanFragment)
                confirmDialog.dismiss()

            }

            // Show the confirmation dialog
            confirmDialog.show()
        }

        binding.downloadButton.setOnClickListener {
            findNavController().navigate(R.id.downloadFragment)
        }

        binding.activityButton.setOnClickListener {
            findNavController().navigate(R.id.activityFragment)
        }

        binding.bookmarkButton.setOnClickListener {
            findNavController().navigate(R.id.bookmarkFragment)
        }
        binding.liveCategoryButton.setOnClickListener {
            findNavController().navigate(R.id.liveCategoryFragment)
        }
        binding.contactButton.setOnClickListener {
            findNavController().navigate(R.id.contactFragment)
        }
        binding.settingsButton.setOnClickListener {
            findNavController().navigate(R.id.settingsFragment)
        }
        binding.privacyPolicyButton.setOnClickListener {
            findNavController().navigate(R.id.privacyPolicyFragment)
        }
        binding.termsButton.setOnClickListener {
            findNavController().navigate(R.id.termsConditionsFragment)
        }
        binding.radioButton.setOnClickListener {
            findNavController().navigate(R.id.radioFragment)
        }

        binding.activityHistoryButton.setOnClickListener {
            findNavController().navigate(R.id.actHisFragment)
        }

        binding.coinDetailsButton.setOnClickListener {
            findNavController().navigate(R.id.coindetailsFragment)
        }

        // Check if on TV device (based on token 'status')
        val isTv = tokenManager.prefs.getBoolean("status", false)
        if (isTv) {
            // On TV, show the QR scan option and hide coin details and bookmarks
            binding.scanQrButton.visibility = View.VISIBLE
            binding.scanQrButton.setOnClickListener {
                checkCameraPermission()
            }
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


        // Logged-in user: hide scan and bookmark entries, show profile details
        if (tokenManager.isOtpVerified())
        {
            binding.scanQrButton.visibility = View.GONE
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

        // Observe profile data and update UI
        lifecycleScope.launch {
            // Collection stops with lifecycleScope, which outlives the view, so the binding is
            // accessed through _binding to skip updates after onDestroyView.
            profileViewModel.profile.collect { profile ->
                if (profile != null) {
                    // A null profile leaves the name from preferences in place instead of clearing
                    // it.
                    _binding?.nameText?.text = profile.name
                }
            }
        }

        // Load profile data
        profileViewModel.loadProfile()
    }

    // Handle scan button click and check camera permission
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startQrScan() // Start QR scan if permission is granted
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA) // Request camera permission
        }
    }

    // Register result launcher for camera permission request
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // A denied permission does nothing, with no message to the user.
            startQrScan() // Start QR scan if permission granted
        }
    }

    // Start QR code scan using ZXing
    private fun startQrScan() {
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
        ScanContract()
    ) { result ->
        if (result.contents != null) {
            val scannedText = result.contents

            // Retrieve deviceId, deviceName, longitude, and latitude
            val deviceId = scannedText // This is the scanned text
            val deviceName = Build.DEVICE // Get the device name using Build.DEVICE
            val longitude = "100" // Fixed placeholder longitude
            val latitude = "100"   // Fixed placeholder latitude

            // Submit the device info to the API
            submitDeviceInfo(deviceId, deviceName, longitude, latitude)
        }
    }

    // Listen for login status changes of the device in Firestore
    private fun observeDevice(deviceId: String) {
        // Each call adds a new snapshot listener that is never removed, so after a successful
        // submit the same document can be observed twice and each listener shows its own toasts.
        val documentRef = firestore.collection("tv_login_activities").document(deviceId)

        // The listener is not tied to the view lifecycle; requireContext() inside it throws if a
        // snapshot arrives after the fragment is detached.
        documentRef.addSnapshotListener { snapshot, exception: FirebaseFirestoreException? ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Error fetching status", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            // A missing document is not an error here; nothing is shown until the document exists
            // with a status field.
            if (snapshot != null && snapshot.exists()) {
                val status = snapshot.getString("status")

                if (status == "Success") {
                    // Show success toast
                    Toast.makeText(requireContext(), "Login Success", Toast.LENGTH_SHORT).show()


                    // Stop QR scanner
                    val intent = Intent("STOP_SCANNER")
                    // The scanner is stopped through an app-wide broadcast with the "STOP_SCANNER"
                    // action rather than a direct call, so only a receiver registered for that
                    // action reacts.
                    requireContext().sendBroadcast(intent)
                }
            }
        }
    }

    // Submits deviceId, deviceName, IP address, longitude and latitude through the ViewModel
    private fun submitDeviceInfo(deviceId: String, deviceName: String, longitude: String, latitude: String) {
        // IP address shown in the profile screen
        val mac = binding.ipAddressText.text.toString()

        scanViewModel.submitScanData(
            tokenManager.getNumber().toString(), // Pass the mobile number from tokenManager
            deviceId,
            deviceName,
            ipAddress = mac,
            longitude,
            latitude
        ).observe(this) { result ->
            result.onSuccess { response ->
                // Save the deviceId to tokenManager to maintain session
                tokenManager.prefs.edit().putString("device_id", deviceId).apply() // Save the deviceId to session
                observeDevice(deviceId)  // Check Firestore for the status and show Toast
            }.onFailure { exception ->
                Toast.makeText(requireContext(), "Login Failed! Your device already logged in", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference avoids holding the destroyed view hierarchy while the fragment
        // sits on the back stack.
        _binding = null  // Release the binding object when the view is destroyed
    }
}
