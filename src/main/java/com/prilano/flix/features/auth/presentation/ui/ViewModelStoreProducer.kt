package com.prilano.flix.features.auth.presentation.ui

// Supplies the view model store of the login screen.
class ViewModelStoreProducer(
    private val activity: LoginActivity
) : Function0<Any> {
    /**
     * Evaluated on every call, so each request reads the activity afresh.
     */
    override fun invoke(): Any = activity.viewModelStore
}
