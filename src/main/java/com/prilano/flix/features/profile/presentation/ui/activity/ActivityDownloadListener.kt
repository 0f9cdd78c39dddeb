/*
 * Turns downloads offered by a web page into system download requests saved in the public
 * Downloads folder, for whichever of three screens hosts it. On older Android versions it first
 * checks the storage write permission. When that permission is missing, it asks the host's
 * permission launcher instead of downloading, and this listener keeps nothing of the refused
 * request. Both success and failure are reported to the user with a short toast.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

/**
 * One listener shared by three screens; kind picks the host class for the cast: 0 AboutActivity, 1
 * PrivacyActivity, anything else TermsActivity. A kind that does not match the host throws
 * ClassCastException.
 */
class ActivityDownloadListener(val activity: AppCompatActivity, val kind: Int) :
    DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // All three branches run the same steps and differ only in the cast and in which
        // permission launcher they use. From Android 10 the download service saves to Downloads
        // without the storage permission, which the manifest asks for only up to Android 9.
        when (kind) {
            0 -> {
                val activity = activity as AboutActivity
                // On Android 10 and later the permission check is skipped entirely; below that it
                // passes only when WRITE_EXTERNAL_STORAGE is already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // These !! checks make a null url or MIME type throw here, before the request
                    // is built, instead of inside the try; a missing Content-Disposition is allowed.
                    url!!
                    mimetype!!
                    try {
                        // The request constructor rejects any scheme other than http or https, so
                        // a blob: or data: link from the page ends in the failure toast rather
                        // than a download.
                        val request = DownloadManager.Request(Uri.parse(url)).apply {
                            setMimeType(mimetype)
                            // The notification shows while the file downloads and stays after it
                            // completes.
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                URLUtil.guessFileName(url, contentDisposition, mimetype)
                            )
                        }
                        // enqueue only queues the request and the download runs in the system
                        // service, so the toast confirms the hand-off, not a finished file.
                        activity.getSystemService(Context.DOWNLOAD_SERVICE).let { it as DownloadManager }
                            .enqueue(request)
                        Toast.makeText(activity, "Download started", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        // An exception with no message shows as "Download failed: null".
                        Toast.makeText(activity, "Download failed: ${e.message}", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // The download is dropped here; nothing in this listener retries it once the
                    // permission result comes back.
                    activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            1 -> {
                // Same steps as kind 0, but a missing permission is requested through
                // PrivacyActivity's launcher.
                val activity = activity as PrivacyActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    url!!
                    mimetype!!
                    try {
                        val request = DownloadManager.Request(Uri.parse(url)).apply {
                            setMimeType(mimetype)
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                URLUtil.guessFileName(url, contentDisposition, mimetype)
                            )
                        }
                        activity.getSystemService(Context.DOWNLOAD_SERVICE).let { it as DownloadManager }
                            .enqueue(request)
                        Toast.makeText(activity, "Download started", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Download failed: ${e.message}", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }

            else -> {
                // Same steps again, with TermsActivity and its launcher.
                val activity = activity as TermsActivity
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    url!!
                    mimetype!!
                    try {
                        val request = DownloadManager.Request(Uri.parse(url)).apply {
                            setMimeType(mimetype)
                            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS,
                                URLUtil.guessFileName(url, contentDisposition, mimetype)
                            )
                        }
                        activity.getSystemService(Context.DOWNLOAD_SERVICE).let { it as DownloadManager }
                            .enqueue(request)
                        Toast.makeText(activity, "Download started", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(activity, "Download failed: ${e.message}", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }
}
