package com.prilano.flix.features.profile.presentation.ui.activity

import tasks.TaskReference

/** Kind 15: clears the reference once its job finished. */
class IndexedCallback(@JvmField val kind: Int, @JvmField val reference: TaskReference) : Runnable {
    override fun run() {
        // kind is not read, so every instance does the same thing.
        reference.task = null
    }
}
