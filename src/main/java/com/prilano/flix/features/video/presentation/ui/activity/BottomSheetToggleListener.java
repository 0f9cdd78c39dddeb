/*
 * Click handler for a BottomSheetBehavior. Both action branches run the same toggle, so the action
 * value never changes the outcome.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Toggles the bottom sheet between expanded and hidden.
 */
public final class BottomSheetToggleListener implements View.OnClickListener {

    public final int action;
    public final BottomSheetBehavior behavior;

    public BottomSheetToggleListener(BottomSheetBehavior behavior,int action) {
        this.action=action;
        this.behavior=behavior;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior behavior=this.behavior;
        switch (this.action){
            case 0:
                // The state is read at click time, so each click acts on where the sheet is now.
                int state=behavior.getState();
                // Only the two end states toggle: expanded goes to hidden and hidden goes to
                // expanded. Any other state, such as collapsed, dragging or settling, fails both
                // checks and the click does nothing. For example, a click while STATE_COLLAPSED
                // leaves the sheet collapsed.
                if (state!=BottomSheetBehavior.STATE_EXPANDED){
                    if (state==BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            default:
                int state2=behavior.getState();
                if (state2!=BottomSheetBehavior.STATE_EXPANDED){
                    if (state2==BottomSheetBehavior.STATE_HIDDEN) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                } else {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
        }
    }
}
