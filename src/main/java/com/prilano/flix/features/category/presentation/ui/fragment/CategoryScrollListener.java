/*
 * On every scroll event of the attached RecyclerView, asks the fragment to update its toolbar
 * background; both variant branches make the same call.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    public final int variant;
    public final CategoryFragment fragment;

    public CategoryScrollListener(CategoryFragment categoryFragment, int variant) {
        this.variant = variant;
        this.fragment = categoryFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dx and dy are ignored; only the fragment is passed to updateToolbarBackground.
        switch (this.variant) {
            case 0:
                CategoryFragment.updateToolbarBackground(this.fragment);
                return;
            default:
                CategoryFragment.updateToolbarBackground(this.fragment);
                return;
        }
    }
}
