/*
 * Returns the activity's ViewModelStore whenever invoked, looking it up at call time.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelStore

internal class OtpViewModelStoreProducer(
    private val activity: OtpActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
