package com.prilano.flix.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.io.File
import java.io.FileOutputStream

/** The backend stand-in on a free localhost port; the app's base URLs point at it. */
object Backend {
    val server: BackendServer by lazy {
        stubs.keystore.AndroidKeyStoreProvider.install()
        BackendServer().start(0).also {
            System.setProperty("flix.api.url", it.baseUrl())
            System.setProperty("flix.checkip.url", it.checkIpUrl())
        }
    }
}

/**
 * Does the host's part for the app inside Robolectric: starts activities the way Android would
 * (the launcher's, then each one the app asks for), resumes the one below when the top finishes,
 * and runs the main looper while the app's background work comes back.
 */
class AppHost {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    val top: Activity get() = stack.last().get()

    init {
        // Android's part: the device is online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    fun launchLauncher(): Activity {
        Backend.server
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.lastOrNull()?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.stop()
        stack.addLast(controller)
        settle()
        return top
    }

    /** Runs the main looper, follows started activities and drops finished ones. */
    fun settle() {
        for (round in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) { start(next); return }
            if (stack.isNotEmpty() && top.isFinishing) {
                stack.removeLast().pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                continue
            }
            return
        }
    }

    /** Lets background work (network calls) finish for up to [millis], settling as it goes. */
    fun waitFor(millis: Long = 3000, until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            settle()
            if (stack.isNotEmpty() && until()) return
            Thread.sleep(20)
        }
        settle()
    }

    fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        require(id != 0) { "no id named $idName" }
        return visible(top.window.decorView).firstOrNull { it.id == id } ?: error("no visible view $idName")
    }

    fun click(idName: String) { view(idName).performClick(); settle() }

    fun type(idName: String, text: String) { (view(idName) as EditText).setText(text); settle() }

    fun clickItem(idName: String, position: Int) {
        val list = view(idName) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val holder = list.findViewHolderForAdapterPosition(position) ?: error("no item $position in $idName")
        holder.itemView.performClick()
        settle()
    }

    fun back() { (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed(); settle() }

    /** Visible views, depth first. */
    fun visible(root: View): List<View> {
        if (!root.isShown && root.parent != null && root !== top.window.decorView) return emptyList()
        val out = mutableListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out += visible(root.getChildAt(i))
        return out
    }

    fun texts(): List<String> = visible(top.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** The visible views with their id names and texts, one per line. */
    fun screen(): String = buildString {
        appendLine("== ${top.javaClass.simpleName}")
        for (v in visible(top.window.decorView)) {
            val name = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            if (name != null || text != null) appendLine("${v.javaClass.simpleName} ${name ?: "-"}${text?.let { " \"$it\"" } ?: ""}")
        }
    }

    fun screenshot(file: File) {
        val root = top.window.decorView
        // Android lays the window out before each frame; here the host does it before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
