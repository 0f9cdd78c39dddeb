package com.prilano.flix.features.video.presentation.ui.activity;

/** The target of ActivityFinishClickListener's default case: the activity it finishes. */
public class ActivityHolder {
    /**
     * Null until a caller assigns it, and nothing in this class clears it.
     */
    public android.app.Activity activity;
}
