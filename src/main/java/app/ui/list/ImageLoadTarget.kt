package app.ui.list

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.search.ProgressViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prilano.flix.R
import com.prilano.flix.features.home.presentation.ui.activity.SplashAnimationCallback
import com.prilano.flix.features.home.presentation.ui.activity.SplashActivity

/**
 * One Glide RequestListener shared by several screens; kind selects the screen: 2 the splash GIF,
 * 3 the item detail sheet's picture, 4 a live channel's logo, 11 a search result's thumbnail.
 * Every kind returns false, so Glide still sets the image or the error drawable itself.
 */
class ImageLoadTarget<R : Any>(val kind: Int, val target: Any) : RequestListener<R> {

    override fun onResourceReady(
        resource: R,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Kind 4 has no branch, so it only returns false.
        when (kind) {
            2 -> {
                // The splash plays once; its end opens the main screen (SplashAnimationCallback mode 0).
                val gif = resource as GifDrawable
                gif.setLoopCount(1)
                gif.registerAnimationCallback(SplashAnimationCallback(this.target as SplashActivity, 0))
            }
            // view is null once the fragment's view is gone, and then nothing is hidden.
            3 -> (this.target as Fragment).view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
            // target must be the type its kind expects, else the cast throws ClassCastException.
            11 -> (this.target as ProgressViewHolder).progressBar.visibility = View.GONE
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<R>,
        isFirstResource: Boolean
    ): Boolean {
        // Failures hide the spinner too, so it never stays on after an error.
        when (kind) {
            // Without an animation there is no end to wait for.
            2 -> SplashActivity.launchMainActivity(this.target as SplashActivity)
            3 -> (this.target as Fragment).view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
            11 -> (this.target as ProgressViewHolder).progressBar.visibility = View.GONE
        }
        return false
    }
}
