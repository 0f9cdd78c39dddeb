package app.support

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val downloadedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
        // The broadcast arrives for every DownloadManager download; only the id stored by
        // ApkDownloader is handled.
        if (downloadedId == ApkDownloader.downloadId) {
            // Drops any queued progress post before the final direct run.
            ApkDownloader.mainHandler.removeCallbacks(ApkDownloader.progressRunnable)
            // One last look at the finished download, so the dialog button offers the install.
            ApkDownloader.progressRunnable.run()
        }
    }
}
