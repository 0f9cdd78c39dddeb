/*
 * Dismiss listener bound to one PopupWindow; whenever a dismiss event reaches it, it calls dismiss
 * on that stored popup.
 */
package com.prilano.flix.features.home.presentation.ui.activity;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Only selects a switch branch in onDismiss; values 0 to 4 and any other value all lead to the
     * same dismiss call.
     */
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
        // Every variant does the same: it dismisses the popup.
        switch (variant) {
            case 0: {
                popupWindow.dismiss();
                return;
            }
            case 1: {
                popupWindow.dismiss();
                return;
            }
            case 2: {
                popupWindow.dismiss();
                return;
            }
            case 3: {
                popupWindow.dismiss();
                return;
            }
            case 4: {
                popupWindow.dismiss();
                return;
            }
            default: {
                popupWindow.dismiss();
                return;
            }
        }
    }
}
