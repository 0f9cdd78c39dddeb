/*
 * Supplies creation extras for the login view model. The inner producer is held as null, so the
 * result is always the activity's default creation extras.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras

class LoginViewModelExtrasProducer(private val activity: LoginActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function0: Function0<CreationExtras>? = null
        var creationExtras: CreationExtras? = function0?.invoke()
         if (creationExtras == null) creationExtras = activity.defaultViewModelCreationExtras
          return creationExtras!!
    }
}
