package com.prilano.flix.host

import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The start command (scripts/start.sh): runs the app as Android would, from the manifest's
 * launcher, then plays the user steps of the file named by FLIX_STEPS, one per line:
 *   launch <activity class> [key=value ...] | click <id> | type <id> <text> | type-sms <id>...
 *   item <list id> <position> | back | wait <ms> | print | shot <file.png> | toast | allow | deny
 *   scan-tv <text>
 * Steps act on the top-most window of the top activity (dialog, sheet, popup), then those below; click and
 * item also find a dialog's own ids (button1, button2, select_dialog_listview), and item picks from a ListView
 * or a RecyclerView. An activity that enters picture-in-picture goes on below the one it uncovers; print shows it last.
 * FLIX_FIRESTORE names a data file to seed the Firestore stand-in with instead of its own.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun run() {
        val host = AppHost()
        // The service must be ready before launch, since MainActivity's MediaController binds
        // PlaybackService as it starts.
        bindPlaybackService()
        System.getenv("FLIX_FIRESTORE")?.let { Backend.server; FirebaseFirestore.seed(File(it).inputStream()) }
        host.launchLauncher()
        // Android shows the window of a visible activity; Robolectric leaves it hidden, and a GIF in a
        // hidden window does not play.
        ReflectionHelpers.callInstanceMethod<Any>(host.top.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // Step lines run only once MainActivity is the top activity, or after 10000 ms if it never
        // gets there.
        host.playFor(10000) { host.top.javaClass.simpleName == "MainActivity" }
        // Without FLIX_STEPS, the run prints the first screen and stops.
        val steps = System.getenv("FLIX_STEPS")?.let { File(it).readLines() } ?: listOf("print")
        // Blank lines and lines starting with # are skipped.
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            // The split is on single spaces, so two spaces in a row give an empty word.
            val words = line.split(" ")
            // This is everything after the second word, with its inner spaces kept: "type name Ann
            // Lee" gives "Ann Lee".
            val rest = line.substringAfter(' ', "").substringAfter(' ', "")
            when (words[0]) {
                "launch" -> host.start(Intent().setClassName(RuntimeEnvironment.getApplication(), words[1]).apply {
                    // Every extra is a String, cut at the first '=': "url=a=b" gives url -> "a=b".
                    // A word without '=' becomes both key and value.
                    words.drop(2).forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
                })
                "click" -> host.click(words[1])
                "type" -> host.type(words[1], rest)
                "type-sms" -> Backend.server.lastSms().let { code ->
                    words.drop(1).forEachIndexed { i, id -> host.type(id, if (words.size == 2) code else code[i].toString()) }
                }
                "item" -> host.clickItem(words[1], words[2].toInt())
                "back" -> host.back()
                "wait" -> host.playFor(words[1].toLong())
                "print" -> print(host.screen())
                "shot" -> host.screenshot(File(words[1])).also { println("saved ${words[1]}") }
                "toast" -> println(ShadowToast.getTextOfLatestToast())
                "allow", "deny" -> host.answerPermissions(words[0] == "allow")
                "scan-tv" -> host.scanTv(line.substringAfter(' '))
                else -> println("unknown step: $line")
            }
        }
        println("-- backend SMS log:")
        Backend.server.smsLog().forEach { println(it) }
    }
}
