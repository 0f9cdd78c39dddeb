package com.prilano.flix.host

import android.app.Activity
import android.app.DownloadManager
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.backend.BackendServer
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.SecureRandom
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The backend stand-in on a free localhost port; the app's base URLs point at it. Each Robolectric
 * sandbox (a test in another graphics mode gets its own) starts its own, so each use points the
 * JVM-wide base URLs at this sandbox's server again.
 */
object Backend {
    /**
     * Lazy, so one server starts per sandbox; the keystore provider is installed first, in the
     * same step.
     */
    private val started: BackendServer by lazy {
        stubs.keystore.AndroidKeyStoreProvider.install()
        // Port 0 lets the OS pick a free port.
        BackendServer().start(0)
    }
    /**
     * The properties are set on every read, so a test must read Backend.server before the app
     * first reads its URLs.
     */
    val server: BackendServer get() = started.also {
        System.setProperty("flix.api.url", it.baseUrl())
        System.setProperty("flix.checkip.url", it.checkIpUrl())
    }
}

/**
 * Does the host's part for the app inside Robolectric: starts activities the way Android would
 * (the launcher's, then each one the app asks for), resumes the one below when the top finishes or
 * goes into picture-in-picture, and runs the main looper while the app's background work comes back.
 */
class AppHost {
    /**
     * The last entry is the top activity; it is empty until the first start.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    /** The activity playing in the small picture-in-picture window, if any. */
    private var pip: ActivityController<out Activity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Throws NoSuchElementException while no activity has started.
     */
    val top: Activity get() = stack.last().get()

    init {
        // Android's part: the device has a back camera and is online
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The capabilities are set on the active network, so checks on activeNetwork see INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // and an H.264 decoder (Baseline up to level 4.1). It takes each access unit whole; no surface shows its pictures here.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setProfileLevels(arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel41 }))
                .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        // 2 shl 20 = 2 MiB input buffers, 16-byte output buffers. Each input is consumed by moving
        // its position to the limit, and no output is made.
        ShadowMediaCodec.addDecoder("host.avc.decoder", ShadowMediaCodec.CodecConfig(2 shl 20, 16) { input, _ -> input.position(input.limit()) })
        // Media3 keeps the decoders it finds for the rest of the sandbox. Robolectric empties the codec list after each
        // test, and a player that a test left preparing can ask then; so media3 is asked here, while the decoder is listed.
        MediaCodecUtil.warmDecoderInfoCache(MimeTypes.VIDEO_H264, false, false)
    }

    fun launchLauncher(): Activity {
        Backend.server
        // !! fails when the manifest declares no launcher activity.
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // As on Android: the old top pauses before the new one is created, and stops after the new
        // one is resumed.
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.stop()
        stack.addLast(controller)
        // Follows any activity the new one starts while being set up.
        settle()
        return top
    }

    /** Runs the main looper, follows started activities and drops finished ones. */
    fun settle() {
        // Capped at 50 rounds so a loop of starts or finishes cannot hang a test; after that it
        // returns without failing.
        for (round in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            download()
            val next = shadowOf(app).nextStartedActivity
            // start() settles by itself, hence the return. A started intent without a component is
            // read here and dropped, so tests that check such intents must click without settle.
            if (next != null && next.component != null) { start(next); return }
            if (stack.isNotEmpty() && top.isFinishing) {
                // The finished top is taken down in Android's order, and the one below restarts
                // and resumes.
                stack.removeLast().pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                continue
            }
            // Android's part of picture-in-picture: the activity goes on in a small window, paused, and the one below comes back.
            // A small window already showing closes.
            if (stack.size > 1 && top.isInPictureInPictureMode) {
                // Only one small window at a time: the one already showing is stopped and
                // destroyed.
                pip?.stop()?.destroy()
                // Kept paused, not stopped, and told of its mode change as Android tells it.
                pip = stack.removeLast().pause().also { it.get().onPictureInPictureModeChanged(true, it.get().resources.configuration) }
                stack.last().restart().resume()
                continue
            }
            return
        }
    }

    /**
     * Simulated time passes with real time (delayed posts, animation frames, a player's clock) while the
     * app's background work comes back, until [until] or [millis] of real time.
     */
    fun playFor(millis: Long, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each step moves simulated time by 20 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            settle()
            if (until()) return
            // The sleep lets background threads (network, player loading) make progress in real
            // time.
            Thread.sleep(10)
        }
    }

    /** The bell's query as it completes for a user with no notifications, for a listener whose view is gone. */
    fun noNotifications(): Task<QuerySnapshot> = FirebaseFirestore.getInstance().collection("notifications")
        .whereEqualTo("user_id", "nobody").get().also { task -> waitFor(3000) { task.isComplete } }

    /** Lets background work (network calls) finish for up to [millis], settling as it goes. */
    fun waitFor(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            settle()
            // The condition is only checked while an activity is up, since conditions often read
            // the top.
            if (stack.isNotEmpty() && until()) return
            Thread.sleep(20)
        }
        // A timeout does not fail; callers assert after waiting.
        settle()
    }

    fun view(idName: String): View {
        // getIdentifier returns 0 when a name is unknown, so the app's ids are tried first, then
        // Android's.
        val id = app.resources.getIdentifier(idName, "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(idName, "id", "android") // a dialog's own buttons and list
        require(id != 0) { "no id named $idName" }
        // The top-most window is searched first, so a dialog's view wins over the activity's view
        // with the same id.
        return windows().firstNotNullOfOrNull { w -> visible(w).firstOrNull { it.id == id } } ?: error("no visible view $idName")
    }

    /** The top activity's windows, top-most first: dialogs, bottom sheets and popups over its own. */
    fun windows(): List<View> = (listOf(top.window.decorView) + Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        .filter { v -> v !== top.window.decorView && generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === top } }).reversed()

    fun click(idName: String) { view(idName).performClick(); settle() }

    fun type(idName: String, text: String) { (view(idName) as EditText).setText(text); settle() }

    fun clickItem(idName: String, position: Int) {
        val list = view(idName)
        // Laid out at 1080x1920 so rows exist to be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // An AdapterView's children are only its visible rows: position 7 with first visible 5 is
        // child 2.
        if (list is AdapterView<*>) list.performItemClick(list.getChildAt(position - list.firstVisiblePosition) ?: error("no item $position in $idName"),
            position, list.getItemIdAtPosition(position))
        else ((list as RecyclerView).findViewHolderForAdapterPosition(position) ?: error("no item $position in $idName")).itemView.performClick()
        settle()
    }

    /** The back key: a dialog or popup on top gets it, as its window has the focus; else the activity. */
    fun back() {
        val window = windows().first()
        // The activity's back goes through OnBackPressedDispatcher, so the top must be a
        // ComponentActivity.
        if (window === top.window.decorView) (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        else for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        settle()
    }

    /** The user's answer in the system's permission dialog, returned to the top activity as Android returns it. */
    fun answerPermissions(allow: Boolean) {
        // Throws when the top activity asked for no permission.
        val asked = shadowOf(top).lastRequestedPermission ?: error("no permission request")
        // Granted before the result is delivered, so permission checks in the callback agree with
        // the answer.
        if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size) { result })
        // Delivered through the activity-result path Android uses for permission requests, under
        // its "@android:requestPermissions:" key.
        shadowOf(top).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data)
        settle()
    }

    /**
     * The camera: the scanner on top sees the QR that a TV shows for [text] (encrypted as the TV does,
     * see CommonUtils.decryptAes) and returns ZXing's result intent to the activity that started it.
     */
    fun scanTv(text: String) {
        // The scanner is the top activity and its caller sits below it, so at least two activities
        // must be up.
        val caller = stack[stack.size - 2].get()
        // Reads the caller's started-for-result intents until the scan one; any intent read before
        // it is dropped.
        val started = generateSequence { shadowOf(caller).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intents.Scan.ACTION }
            ?: error("no scanner started")
        // The key comes from the same property and default as CommonUtils; its length must be a
        // valid AES key size, or init throws.
        val key = System.getProperty(CommonUtils.QR_KEY_PROPERTY, CommonUtils.DEFAULT_QR_KEY)!!.toByteArray()
        // A fresh random 16-byte IV for each scan.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        // The IV comes first, then the ciphertext, Base64 without line breaks.
        val qr = Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
        val result = CaptureManager.resultIntent(BarcodeResult(Result(qr, null, null, BarcodeFormat.QR_CODE), null), null)
        // The result reaches the caller before the scanner finishes.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, result)
        top.finish()
        settle()
    }

    private var downloads = -1L // the last request handed on; Robolectric numbers them from 0

    /** Android's DownloadManager: fetches each new request into its destination and tells the app. */
    private fun download() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Every request numbered after the last one handed on is fetched, in order, and each only
        // once.
        while (manager.getRequest(downloads + 1) != null) {
            val request = shadowOf(manager.getRequest(++downloads))
            val file = File(request.destination.path!!)
            // On a device the public Downloads folder lies in external storage; Robolectric keeps the two apart.
            ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
            file.parentFile?.mkdirs()
            URL(request.uri.toString()).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            // Both sizes equal the file's length, so progress reads complete.
            request.totalSize = file.length()
            request.bytesSoFar = file.length()
            request.status = DownloadManager.STATUS_SUCCESSFUL
            // The broadcast carries this request's id.
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloads))
        }
    }

    /** Visible views, depth first. */
    fun visible(root: View): List<View> {
        // A window root is always kept; a hidden view inside it is skipped along with its
        // children.
        if (!root.isShown && root.parent is View) return emptyList()
        val out = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out += visible(root.getChildAt(i))
        return out
    }

    fun texts(): List<String> = windows().flatMap { visible(it) }.filterIsInstance<TextView>().map { it.text.toString() }

    /** The visible views with their id names and texts, one per line. */
    fun screen(): String = buildString {
        // The picture-in-picture window is listed after the top activity's windows.
        val small = listOfNotNull(pip?.get()?.window?.decorView)
        for (w in windows() + small) for (v in visible(w)) {
            if (v === w) appendLine("== ${(if (w in small) pip!!.get() else top).javaClass.simpleName}" + when {
                w === top.window.decorView -> ""
                w in small -> " / picture-in-picture"
                w.javaClass.simpleName == "PopupDecorView" -> " / popup"
                else -> " / dialog"
            })
            // Ids of 0 or below have no name, and ids not in the resources are skipped.
            val name = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            // An image shows which drawable it holds (a play or pause icon, say), as a user sees it.
            val art = (v as? ImageView)?.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }
                ?.let { runCatching { " @" + app.resources.getResourceEntryName(it) }.getOrNull() } ?: ""
            // Only views with an id name or a text are listed.
            if (name != null || text != null) appendLine("${v.javaClass.simpleName} ${name ?: "-"}${text?.let { " \"$it\"" } ?: ""}$art")
        }
    }

    fun screenshot(file: File) {
        val root = top.window.decorView
        // Android lays the window out before each frame; here the host does it before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        // coerceAtLeast(1) because createBitmap throws on a zero width or height, as before the
        // first layout.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        // PNG is lossless; the quality of 100 has no effect on it.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
