/*
 * Keeps the fragment's page indicators in step with list scrolling. Mode 0 stores the first
 * visible item position as the fragment's currentPage and recolours the indicator images itself.
 * Any other mode hands the work to the fragment's updateIndicators.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagerScrollListener (
    private val fragment: HomeFragment,
    private val mode: Int
): RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when(mode){
            0 ->{
                // The cast throws ClassCastException if the list uses a layout manager that isn't
                // a LinearLayoutManager.
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val pos = lm.findFirstVisibleItemPosition()
                // NO_POSITION comes back when no item is laid out, and then the page and
                // indicators stay unchanged.
                if (pos != RecyclerView.NO_POSITION){
                    fragment.currentPage = pos
                    // The position wraps over the indicator count, so position 9 with 4 indicators
                    // selects index 1; an indicatorCount of zero throws ArithmeticException.
                    val currentIndicatorIdx = fragment.currentPage % fragment.indicatorCount
                    fragment.indicators.forEachIndexed { index, indicator ->
                        indicator.setImageResource(if (index == currentIndicatorIdx) 2131231062 else 2131231063)
                    }
                }
            }
            else -> {
                fragment.updateIndicators()
            }
        }

    }
}
