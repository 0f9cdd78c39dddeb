package tasks

import android.app.DownloadManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.support.ApkDownloader

/**
 * Kind 10: polls the APK download (ApkDownloader.downloadId) twice a second and shows its progress
 * in the progress dialog. The dialog button's text then decides what a click does (see
 * app.support.UpdateClickListener): "Cancel" while running, "Update" once the file is there,
 * "Close" after a failure. [finished] stops the polling.
 */
class ProgressRunnable(
    val kind: Int,
    val progressBar: ProgressBar,
    val progressText: TextView,
    val button: Button,
    var finished: Boolean
) : Runnable {
    override fun run() {
        val query = DownloadManager.Query().setFilterById(ApkDownloader.downloadId)
        // query can return null; then nothing updates but polling continues below.
        ApkDownloader.downloadManager.query(query)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                val soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                val total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                // Total is not positive until the size is known; skipping avoids dividing by zero.
                if (total > 0) {
                    // Multiplies before dividing so small fractions survive: 512 of 2048 bytes
                    // gives 51200 / 2048 = 25.
                    val percent = (soFar * 100 / total).toInt()
                    progressBar.progress = percent
                    progressText.text = "$percent%"
                }
                when (status) {
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        progressBar.progress = 100
                        progressText.text = "100%"
                        button.text = "Update"
                        finished = true
                    }
                    DownloadManager.STATUS_FAILED -> {
                        progressText.text = "Download failed"
                        button.text = "Close"
                        finished = true
                    }
                    else -> button.text = "Cancel"
                }
            }
        }
        // Reposts itself every 500 ms; once finished is true, no further run is scheduled.
        if (!finished) {
            ApkDownloader.mainHandler.postDelayed(this, 500)
        }
    }
}
