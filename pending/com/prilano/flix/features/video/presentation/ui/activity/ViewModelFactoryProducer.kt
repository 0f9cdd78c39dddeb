package com.prilano.flix.features.video.presentation.ui.activity

import o8.a_2

/**
 * Lazily supplies the activity's view model factory.
 */
class ViewModelFactoryProducer(private val activity: VideoActivity) : a_2<Any> {
    override fun invoke(): Any = activity.e()
}
