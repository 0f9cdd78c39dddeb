package com.prilano.flix.features.video.presentation.ui.activity

import k0.b_2
import o8.a_2

class CreationExtrasProducer(private val activity: VideoActivity) : a_2<b_2> {
    /**
     * This is always null, so the activity's creation extras are the ones used.
     */
    private val extrasProducer: a_2<b_2>? = null
    override fun invoke(): b_2 {
        return extrasProducer?.invoke() ?: activity.c()
    }
}
