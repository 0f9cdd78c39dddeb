/*
 * Plays an animated GIF splash, then hands over to MainActivity. onCreate sets up an edge-to-edge
 * layout and lets Glide load the GIF into the logo view. launchMainActivity starts the main screen
 * with a scene transition and a fade, then finishes the splash.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

import app.ui.list.ImageLoadTarget
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener

class SplashActivity : AppCompatActivity() {
    private lateinit var imageView: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.splash_screen_main_layout)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.rootLayout),
            InsetsAndLogListener(8)
        )
        // Keeps light status bar icons, the same setting MainActivity uses.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        imageView = findViewById(R.id.splashLogo)
        // The listener moves on to the main screen once the animation is done
        Glide.with(this).asGif().load(R.raw.splash_fella)
            .listener(ImageLoadTarget(2, this)).into(imageView)
    }

    companion object {
        private const val FLAG = 0

        @JvmStatic
        fun launchMainActivity(activity: SplashActivity) {
            val intent = Intent(activity, MainActivity::class.java)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
            activity.startActivity(intent, options)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            // Finishing removes the splash from the task, so Back from MainActivity does not
            // return to it.
            activity.finish()
        }
    }
}
