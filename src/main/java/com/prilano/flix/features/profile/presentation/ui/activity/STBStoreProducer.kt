/*
 * Returns STBActivity's ViewModelStore on each call, so its view models live in that activity's
 * store.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class STBStoreProducer(
  private val activity: STBActivity
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = activity.viewModelStore
}
