package com.prilano.flix.features.auth.presentation.ui

class ExtrasOrDefaultFactoryProducer(
    private val activity: LoginActivity
) : Function0<k0.b_2> {
    // No custom producer is supplied, so the activity's default extras are used.
    private val extrasProducer: Function0<k0.b_2?>? = null

    /**
     * extrasProducer is always null, so this always returns activity.c().
     */
    override fun invoke(): k0.b_2 = extrasProducer?.invoke() ?: activity.c()
}
