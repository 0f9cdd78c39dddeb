/*
 * Sets or clears the header background of the fragment's view according to the vertical scroll
 * position. Clearing happens at the top, setting happens when scrolling, and the fragment's
 * scrolled flag stops the same background from being assigned again on every callback.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.view.View

class HomeScrollListener (
    private val fragment: HomeFragment
    ): View.OnScrollChangeListener{
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when{
            scrollY == 0 ->{
                if (fragment.scrolled){
                    fragment.scrolled = false
                    // binding!! throws if the fragment's binding is null while this listener still
                    // receives scroll events.
                    fragment.binding!!.header.background = null
                }
            }
            // Any upward movement sets the background, but downward movement must exceed 5 pixels
            // per callback: a move from 100 to 106 sets it, while a move from 100 to 104 does not.
            scrollY < oldScrollY ->{
                if (!fragment.scrolled){
                    fragment.scrolled = true
                    fragment.binding!!.header.background = fragment.scrollBackground.value
                }
            }
            scrollY > oldScrollY + 5 ->{
                if (!fragment.scrolled){
                    fragment.scrolled = true
                    fragment.binding!!.header.background = fragment.scrollBackground.value
                }
            }
        }
    }
}
