/*
 * Supplies CreationExtras for building ProfileActivity's view model, falling back to the
 * activity's default extras when the optional producer yields none.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ProfileExtrasProducer(
  private val activity: ProfileActivity
) : Function0<CreationExtras> {
  private val extrasProducer: (() -> CreationExtras)? = null
  override fun invoke(): CreationExtras {
    val extras = extrasProducer?.invoke()
    if (extras != null) {
      return extras
    }
    return activity.defaultViewModelCreationExtras
  }
}
