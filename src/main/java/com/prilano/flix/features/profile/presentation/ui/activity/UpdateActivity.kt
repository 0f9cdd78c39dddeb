/*
 * Sets up the update screen: it draws edge to edge and wires the back, privacy, terms and
 * check-update controls to UpdateClickListener codes. It then shows a fixed version label and a
 * loading text before it starts reading the update document from Firestore. Permission results
 * pass through PermissionHelper, which calls back either onPermissionsGranted or
 * showPermissionRationale. showPermissionRationale shows a blocking dialog whose buttons are wired
 * to UpdateDialogListener codes.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import permissions.PermissionHelper
import com.google.firebase.firestore.FirebaseFirestore
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.activity.BackPressCallback
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener
import databinding.ActivityUpdateBinding
import permissions.PermissionCallback

/**
 * Screen that checks for updates: it reads one Firestore document on create and reports permission
 * results through the PermissionCallback callbacks.
 */
class UpdateActivity : AppCompatActivity(), PermissionCallback {
    val firestore = FirebaseFirestore.getInstance()
    /**
     * Null until onCreate inflates the layout; every binding!! after that relies on this order.
     */
    var binding: ActivityUpdateBinding? = null
    var permissionDialog: Dialog? = null
    /**
     * lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var popup: Dialog

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw results on with this activity as listener, so the outcome comes back as
        // onPermissionsGranted or showPermissionRationale.
        PermissionHelper.deliverResult(this, permissions, grantResults, this)
    }

    override fun onPermissionsGranted() {
        Log.d("permission", "All permissions granted!")
    }

    override fun showPermissionRationale(canAskAgain: Boolean) {
        // When the system will still show its prompt, the dialog offers another try with listener
        // codes 2 and 3; otherwise it points to app settings with codes 0 and 1.
        if (canAskAgain) {
            val builder = AlertDialog.Builder(this).setTitle("Permissions Needed")
            builder.setMessage("This app needs these permissions to function properly")
            builder.setPositiveButton("Try Again", UpdateDialogListener(this, 2))
            val cancelListener = UpdateDialogListener(this, 3)
            builder.setNegativeButton("Cancel", cancelListener)
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false)
            builder.create().show()
            return
        }
        val builder = AlertDialog.Builder(this).setTitle("Permissions Required")
        builder.setMessage("Please enable all required permissions in app settings")
        builder.setPositiveButton("Go to Settings", UpdateDialogListener(this, 0))
        val cancelListener = UpdateDialogListener(this, 1)
        builder.setNegativeButton("Cancel", cancelListener)
        builder.setCancelable(false)
        builder.create().show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main), InsetsAndLogListener(22))


        val window = window
        val decorView = getWindow().decorView
        // Dark status bar icons off
        WindowCompat.getInsetsController(window, decorView).isAppearanceLightStatusBars = false

        overridePendingTransition(R.anim.fade_in2, R.anim.fade_out2)

        // The back callback is tied to this activity's lifecycle, so it is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 15))

        binding!!.backButton.setOnClickListener(UpdateClickListener(this, 2))
        binding!!.privacyButton.setOnClickListener(UpdateClickListener(this, 3))
        binding!!.termsButton.setOnClickListener(UpdateClickListener(this, 4))
        binding!!.versionText.text = "Version 1.0.6"
        binding!!.titleText.setText(R.string.check_update)
        // The loading text is made visible before the read below is started, so it shows while the
        // request is in flight.
        binding!!.loadingText.visibility = View.VISIBLE

        // The read runs asynchronously, so onCreate returns before either listener runs; a failure
        // goes only to InsetsAndLogListener code 23.
        val task = firestore.collection("gamma").document("update").get()
        task.addOnSuccessListener(UpdateSuccessListener(1, this))
        task.addOnFailureListener(InsetsAndLogListener(23))

        // The check-update row is wired last, after the first read has already been started.
        binding!!.checkUpdateLayout.setOnClickListener(UpdateClickListener(this, 0))
    }
}
