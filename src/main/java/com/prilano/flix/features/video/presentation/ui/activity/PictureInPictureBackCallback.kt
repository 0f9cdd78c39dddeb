/*
 * On back press, asks the host to enter picture-in-picture with a 16:9 aspect ratio, when the API
 * level allows it. The mode picks the host's class: 0 for LiveChannelActivity and any other value
 * for VideoActivity. Both branches do the same steps on that activity's pictureInPicture builder.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.util.Log
import android.util.Rational
import androidx.activity.OnBackPressedCallback

/**
 * Created enabled, so once registered it handles back presses itself instead of the default back
 * behavior.
 */
class PictureInPictureBackCallback<T>(
    val host: T,
    val mode: Int
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when(mode){
            0 -> {
                val activity = host as LiveChannelActivity
                // Entering picture-in-picture with built params needs API 26 (O). On lower levels
                // only a warning is logged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Enter PIP mode if supported
                    val aspectRatio = Rational(16, 9)
                    activity.pictureInPicture.setAspectRatio(aspectRatio)
                    activity.enterPictureInPictureMode(activity.pictureInPicture.build())
                } else {
                    Log.w("PIP", "Picture-in-picture not supported on this API level")
                }
            }
            else -> {
                val activity = host as VideoActivity
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Enter PIP mode if supported
                    val aspectRatio = Rational(16, 9)
                    activity.pictureInPicture.setAspectRatio(aspectRatio)
                    activity.enterPictureInPictureMode(activity.pictureInPicture.build())
                } else {
                    Log.w("PIP", "Picture-in-picture not supported on this API level")
                }
            }
        }
    }
}
