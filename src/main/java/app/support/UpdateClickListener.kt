/*
 * Handles two kinds of click, decided by which constructor built the listener. Built from an
 * UpdateActivity and a URL, it checks permissions, builds the progress dialog, enqueues the
 * download and stores the dialog, manager, id and progress runnable in ApkDownloader. It then
 * registers the completion receiver and gives the dialog button a button-mode listener. Built from
 * a button, it acts on that button's current label by launching the installer, cancelling the
 * download or closing the dialog. Button mode relies on the ApkDownloader fields that start mode
 * sets.
 */
package app.support

import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.prilano.flix.R
import com.prilano.flix.features.profile.presentation.ui.activity.UpdateActivity
import permissions.PermissionHelper
import tasks.ProgressRunnable
import java.io.File

/**
 * Click listener for update dialogs and buttons
 */
class UpdateClickListener private constructor(
    private val button: Button?,
    private val context: Context?,
    private val url: String?,
    private val fileName: String?
) : View.OnClickListener {

    // Constructor for the progress dialog button (install, cancel or close)
    constructor(
        button: Button,
        context: Context,
        fileName: String?
    ) : this(button, context, null, fileName)

    // Constructor for starting the download from the update screen
    constructor(
        activity: UpdateActivity?,
        url: String?,
        fileName: String?
    ) : this(null, activity, url, fileName)

    override fun onClick(v: View?) {
        // Only the button constructor supplies a non-null button. Dispatch then goes by the
        // visible label, so labels set elsewhere must equal "Update", "Cancel" or "Close" exactly;
        // any other text does nothing.
        if (button != null && context != null) {
            // This is the dialog button case
            when (button.text.toString()) {
                "Update" -> {
                    // Open APK installation
                    val apkFile = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        fileName
                    )
                    
                    // The APK is looked up where the download request saved it: the public
                    // Downloads directory under the same file name.
                    if (apkFile.exists()) {
                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared for the app.
                        val apkUri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".provider",
                            apkFile
                        )
                        
                        // The read grant lets the installer open the content URI. NEW_TASK allows
                        // starting from a context that may not be an activity.
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(apkUri, "application/vnd.android.package-archive")
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(context, "No app found to handle APK installation", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "APK file not found", Toast.LENGTH_SHORT).show()
                    }
                    
                    // The dialog is dismissed whether or not the installer started.
                    ApkDownloader.progressDialog.dismiss()
                }
                "Cancel" -> {
                    // Cancel download
                    ApkDownloader.downloadManager.remove(ApkDownloader.downloadId)
                    ApkDownloader.progressDialog.dismiss()
                    Toast.makeText(context, "Download cancelled", Toast.LENGTH_SHORT).show()
                }
                "Close" -> {
                    // Close dialog
                    ApkDownloader.progressDialog.dismiss()
                }
            }
        } else {
            // This is the start-download case on the update screen
            val activity = context as UpdateActivity
            // Calling toString on a null url or fileName gives the text "null", so both locals are
            // non-null strings.
            val url = url.toString()
            val fileName = fileName.toString()
            
            // Without every permission this click only requests them, and nothing is downloaded.
            if (PermissionHelper.allGranted(activity)) {
                activity.onPermissionsGranted()
                // Stored in ApkDownloader before the button is wired, because the button listener
                // dismisses it through that field. It is not cancelable, so only its button closes
                // it.
                ApkDownloader.progressDialog = Dialog(activity).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_progress)
                    setCancelable(false)
                }
                
                // The dialog layout must contain these three ids; a missing one throws
                // NullPointerException.
                val progressBar = ApkDownloader.progressDialog.findViewById<ProgressBar>(R.id.progressBar)!!
                val progressText = ApkDownloader.progressDialog.findViewById<TextView>(R.id.tvProgress)!!
                val updateBtn = ApkDownloader.progressDialog.findViewById<Button>(R.id.btnUpdateBack)!!
                
                val request = DownloadManager.Request(Uri.parse(url)).apply {
                    setTitle("Downloading APK")
                    setDescription("Please wait...")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    // This name must match the one the "Update" branch looks up.
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                }
                
                // The manager and id are stored so that the Cancel branch and the completion
                // receiver can reach them. The progress runnable is stored next so the receiver
                // can remove its pending posts and run it once more.
                ApkDownloader.downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                ApkDownloader.downloadId = ApkDownloader.downloadManager.enqueue(request)
                
                // Set up progress updates
                ApkDownloader.progressRunnable = ProgressRunnable(
                    10, 
                    progressBar, 
                    progressText, 
                    updateBtn, 
                    false
                ).also { runnable ->
                    ApkDownloader.mainHandler.post(runnable)
                }
                
                // Register download complete receiver
                ContextCompat.registerReceiver(
                    activity,
                    DownloadCompleteReceiver(),
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                
                // Set up update button listener
                updateBtn.setOnClickListener(UpdateClickListener(updateBtn, activity, fileName))
                
                // Shown last, after the download is enqueued and progress updates are scheduled.
                ApkDownloader.progressDialog.show()
            } else {
                PermissionHelper.request(activity, activity)
            }
        }
    }
}
