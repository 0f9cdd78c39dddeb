package com.prilano.flix.features.video.presentation.ui.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Toggles the bottom sheet between expanded (3) and hidden (5).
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
                int state=behavior.getState();
                // Any other state, such as collapsed or mid-drag, is left unchanged, so a tap
                // during dragging does nothing.
                if (state!=3){
                    if (state==5) {
                        behavior.setState(3);
                    }
                } else {
                    behavior.setState(5);
                }
                break;
            default:
                int state2=behavior.getState();
                if (state2!=3){
                    if (state2==5) {
                        behavior.setState(3);
                    }
                } else {
                    behavior.setState(5);
                }
                break;
        }
    }
}
