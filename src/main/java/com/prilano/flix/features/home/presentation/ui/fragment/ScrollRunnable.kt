package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The hero banner's auto-scroll tick: moves the carousel one slide on and posts itself again
 * 12 seconds later, until auto-scroll is stopped.
 */
class ScrollRunnable(val kind: Int, val fragment: HomeFragment) : Runnable {
    override fun run() {
        // A null binding means the view is gone. Returning without reposting ends the loop.
        val binding = fragment.binding ?: return
        if (!fragment.autoScroll || fragment.bannerCount == 0) return
        val layoutManager = binding.bannerRecycler.layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        // -1 means no item is laid out yet. The tick still reposts and tries again later.
        if (position != -1) {
            binding.bannerRecycler.smoothScrollToPosition(position + 1)
        }
        fragment.scrollHandler.postDelayed(this, 12000)
    }
}
