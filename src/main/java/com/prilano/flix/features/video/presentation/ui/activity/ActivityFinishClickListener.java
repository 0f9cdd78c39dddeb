/*
 * Dialog button handler that closes screens based on action. For 0 and 1 it finishes the target
 * activity's affinity with a fade transition. For any other value it finishes only the activity
 * held inside an ActivityHolder.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

import android.content.DialogInterface;

public final class ActivityFinishClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Its type must match action: LiveChannelActivity for 0, VideoActivity for 1, ActivityHolder
     * otherwise. A mismatch throws ClassCastException in onClick.
     */
    public final Object target;

    public ActivityFinishClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                LiveChannelActivity liveChannelActivity = (LiveChannelActivity) this.target;
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity.
                liveChannelActivity.finishAffinity();
                liveChannelActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            case 1:
                VideoActivity videoActivity = (VideoActivity) this.target;
                videoActivity.finishAffinity();
                videoActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                // Other actions finish only the activity held by the ActivityHolder target.
                ActivityHolder holder = (ActivityHolder) this.target;
                holder.activity.finish();
                return;
        }
    }
}
