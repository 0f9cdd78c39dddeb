package com.prilano.flix.features.video.presentation.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler whose target type depends on the action code; a target of the wrong type
 * throws ClassCastException.
 */
public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ActivityFinishClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
    
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.action;
        switch (i2) {
            case 0:
                LiveChannelActivity liveChannelActivity = (LiveChannelActivity) this.target;
                // Actions 0 and 1 finish the whole task affinity, then swap in a fade so the exit
                // isn't abrupt.
                liveChannelActivity.finishAffinity();
                liveChannelActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                VideoActivity VideoActivity2 = (VideoActivity) this.target;
                VideoActivity2.finishAffinity();
                VideoActivity2.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                // Other actions finish only the activity held by the ActivityHolder target.
                ActivityHolder holder = (ActivityHolder) this.target;
                holder.activity.finish();
                return;
        }
    }
}
