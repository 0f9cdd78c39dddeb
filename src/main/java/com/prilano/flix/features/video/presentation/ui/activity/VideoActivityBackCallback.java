/*
 * Back-press callback for VideoActivity that steps aside once and passes the back press on to the
 * dispatcher. Both action branches match.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import androidx.activity.OnBackPressedCallback;

public final class VideoActivityBackCallback extends OnBackPressedCallback {

    public final int action;
    public final VideoActivity activity;

    public VideoActivityBackCallback(VideoActivity videoActivity,int action) {
        super(true);
        this.action=action;
        this.activity=videoActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (action){
            case 0:
                // Without disabling first, the re-dispatched press would reach this same callback
                // again and loop. After it, a later callback or the default handling takes it.
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
