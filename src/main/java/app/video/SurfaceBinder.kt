package app.video

import android.view.SurfaceView

/** Binds a player's video output to a surface view. */
class SurfaceBinder {
    @JvmField
    var surfaceView: SurfaceView? = null

    companion object {
        /** Sets view as binder's output; task runs once the surface is attached. */
        @JvmStatic
        fun bind(binder: SurfaceBinder, view: SurfaceView, task: Runnable) {
            binder.surfaceView = view
            // post queues the task on the view's message queue, so it never runs inside bind
            // itself.
            view.post(task)
        }
    }
}
