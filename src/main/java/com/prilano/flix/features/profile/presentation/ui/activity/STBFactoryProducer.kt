/*
 * Returns STBActivity's default ViewModelProvider.Factory on each call, reading it lazily rather
 * than at construction.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class STBFactoryProducer(
  private val activity: STBActivity
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
