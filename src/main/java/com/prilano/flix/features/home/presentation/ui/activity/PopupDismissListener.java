package com.prilano.flix.features.home.presentation.ui.activity;

import android.widget.PopupWindow;

import com.prilano.flix.features.video.presentation.ui.activity.LiveChannelActivity;
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity;

/**
 * Dismiss listener that calls dismiss on its popup again; every variant does only that.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int variant;
    public final PopupWindow popup;

    public PopupDismissListener(PopupWindow popupWindow, int variant) {
        this.variant = variant;
        this.popup = popupWindow;
    }

    @Override
    public final void onDismiss() {
        int variant = this.variant;
        PopupWindow popupWindow = this.popup;
        // Variants differ only in the unused constant they read, so the outcome is the same for
        // all.
        switch (variant) {
            case 0: {
                int defaultIndex = TypeVideoActivity.DEFAULT_INDEX;
                popupWindow.dismiss();
                return;
            }
            case 1: {
                int defaultZero = LiveChannelActivity.DEFAULT_ZERO;
                popupWindow.dismiss();
                return;
            }
            case 2: {
                int defaultZero = LiveChannelActivity.DEFAULT_ZERO;
                popupWindow.dismiss();
                return;
            }
            case 3: {
                int initialState = VideoActivity.INITIAL_STATE;
                popupWindow.dismiss();
                return;
            }
            case 4: {
                int initialState = VideoActivity.INITIAL_STATE;
                popupWindow.dismiss();
                return;
            }
            default: {
                int initialState = VideoActivity.INITIAL_STATE;
                popupWindow.dismiss();
                return;
            }
        }
    }
}
