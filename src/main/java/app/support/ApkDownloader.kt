/*
 * Holds the shared state of one APK download (the progress dialog, the DownloadManager, the
 * enqueued download id, the progress runnable and a main-thread handler) and deletes a downloaded
 * APK by file name. The fields are assigned by the update screen's click listener when a download
 * starts, then read by the dialog buttons and the completion receiver. The lateinit fields must be
 * set before any of those readers run.
 */
package app.support

import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import tasks.ProgressRunnable
import java.io.File

/**
 * APK download and installation utilities
 */
object ApkDownloader {
    lateinit var progressDialog: Dialog
    /**
     * -1 until a download is enqueued; the completion receiver reacts only to broadcasts whose id
     * equals this value.
     */
    var downloadId: Long = -1
    lateinit var downloadManager: DownloadManager
    lateinit var progressRunnable: ProgressRunnable
    /**
     * Bound to the main looper, so runnables posted here can update dialog views.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    
    /**
     * Deletes the APK file from storage
     */
    fun deleteApk(context: Context, fileName: String?): Boolean {
        return try {
            // On Q and later the file is removed through the MediaStore Downloads collection,
            // matched by display name. Older versions delete the file in the public Downloads
            // directory directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ (Scoped Storage)
                val resolver = context.contentResolver
                val selection = "${MediaStore.Downloads.DISPLAY_NAME}=?"
                val selectionArgs = arrayOf(fileName)
                
                try {
                    val rowsDeleted = resolver.delete(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        selection,
                        selectionArgs
                    )
                    // Several rows can share a display name, and any count above zero counts as
                    // success.
                    rowsDeleted > 0
                } catch (e: SecurityException) {
                    Log.e("ApkDownloader", "SecurityException: ${e.message}")
                    false
                }
            } else {
                // Android 9 and below
                val fileToDelete = File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), fileName)
                
                if (fileToDelete.exists()) {
                    // Remove write protection if exists
                    if (!fileToDelete.canWrite()) {
                        fileToDelete.setWritable(true)
                    }
                    fileToDelete.delete()
                } else {
                    // A missing file returns true, so callers see "nothing there" as a successful
                    // delete.
                    true // File doesn't exist, consider it as deleted
                }
            }
        } catch (e: Exception) {
            Log.e("ApkDownloader", "Error deleting APK: ${e.message}")
            false
        }
    }
}
