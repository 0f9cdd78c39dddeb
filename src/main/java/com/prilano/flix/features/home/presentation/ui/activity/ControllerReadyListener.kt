package com.prilano.flix.features.home.presentation.ui.activity

import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runs once the MediaController future is done: MainActivity takes over the controller, listens
 * to it and pushes its current state to the mini player's view model. Kind 0 is MainActivity's.
 */
class ControllerReadyListener(
    val kind: Int,
    val activity: MainActivity,
    val future: ListenableFuture<MediaController>
) : Runnable {
    override fun run() {
        // get() throws ExecutionException if connecting the controller failed.
        val controller = future.get()
        activity.mediaController = controller
        // Listening starts before the first state push, so no change is lost between the two.
        controller.addListener(activity.playerListener)
        activity.mainViewModel.updatePlayback(controller)
    }
}
