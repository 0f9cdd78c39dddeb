/*
 * Bottom-sheet callback that prints one line to standard output when the sheet reaches the
 * expanded or hidden state. Sliding and every other state produce no output.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateLogger extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            System.out.println("Fully expanded");
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            System.out.println("Fully hidden");
        }
    }
}
