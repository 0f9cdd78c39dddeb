package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras as b_2

class ExtrasOrDefaultFactoryProducer(
    private val activity: LoginActivity
) : Function0<b_2> {
    // No custom producer is supplied, so the activity's default extras are used.
    private val extrasProducer: Function0<b_2?>? = null

    /**
     * extrasProducer is always null, so this always returns activity.c().
     */
    override fun invoke(): b_2 = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
