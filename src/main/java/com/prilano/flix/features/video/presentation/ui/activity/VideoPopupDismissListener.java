/*
 * Click handler that closes the PopupWindow passed to its constructor. The action value picks a
 * switch branch, but every branch, 0 to 3 and the default, calls dismiss, so the result is the
 * same for any value.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

public final class VideoPopupDismissListener implements View.OnClickListener {

    public final int action;
    public final PopupWindow popupWindow;

    public VideoPopupDismissListener(PopupWindow popupWindow, int action) {
        this.action=action;
        this.popupWindow=popupWindow;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow=this.popupWindow;
        switch (this.action){
            case 0:
                popupWindow.dismiss();
                break;
            case 1:
                popupWindow.dismiss();
                break;
            case 2:
                popupWindow.dismiss();
                break;
            case 3:
                popupWindow.dismiss();
                break;
            default:
                popupWindow.dismiss();
                break;
        }
    }
}
