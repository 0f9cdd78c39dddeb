/*
 * Function object that always returns the TvChannelFragment it was built with.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: TvChannelFragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
