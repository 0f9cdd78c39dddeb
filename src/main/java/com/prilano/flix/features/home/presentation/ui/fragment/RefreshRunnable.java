/*
 * Stops the pull-to-refresh spinner on HomeFragment's layout when run. Both action codes do the
 * same work.
 */
package com.prilano.flix.features.home.presentation.ui.fragment;

import databinding.FragmentHomeBinding;

public final class RefreshRunnable implements Runnable {
    public final int action;
    public final HomeFragment fragment;

    public RefreshRunnable(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        switch (this.action) {
            case 0:
                FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
                // A null binding skips the call, so running after the binding is cleared does
                // nothing instead of throwing.
                if (fragmentHomeBinding != null) {
                    fragmentHomeBinding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            // Every action other than 0 lands here and repeats case 0 exactly.
            default:
                FragmentHomeBinding fragmentHomeBinding2 = homeFragment.binding;
                if (fragmentHomeBinding2 != null) {
                    fragmentHomeBinding2.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
        }
    }
}
