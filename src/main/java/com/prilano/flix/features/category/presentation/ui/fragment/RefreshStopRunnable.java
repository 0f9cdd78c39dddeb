/*
 * Runnable that turns off the refreshing indicator of the category fragment's SwipeRefreshLayout.
 * Both variants do exactly the same thing.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;


import databinding.FragmentCategoryBinding;

public final class RefreshStopRunnable implements Runnable {
    public final int variant;
    public final CategoryFragment fragment;

    public RefreshStopRunnable(CategoryFragment categoryFragment, int variant) {
        this.variant = variant;
        this.fragment = categoryFragment;
    }

    @Override
    public final void run() {
        CategoryFragment categoryFragment = this.fragment;
        switch (this.variant) {
            case 0: {
                // The binding is read when run and checked for null. If the fragment's binding has
                // been cleared by then, the run does nothing instead of throwing.
                FragmentCategoryBinding binding = categoryFragment.binding;
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            }
            default: {
                FragmentCategoryBinding binding = categoryFragment.binding;
                if (binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            }
        }
    }
}
