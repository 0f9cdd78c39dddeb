/*
 * Routes a click to VideoPlayerFragment by the action code fixed at construction: 0 opens the
 * video, and any other code rebuilds the player from the fragment's url, turned into text.
 */
package com.prilano.flix.features.home.presentation.ui.fragment;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerFragment fragment;

    public FragmentClickListener(VideoPlayerFragment videoPlayerFragment, int action) {
        this.action = action;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerFragment videoPlayerFragment = this.fragment;
        // Codes other than 0 all fall to default, so one listener class serves both buttons.
        switch (this.action) {
            case 0:
                videoPlayerFragment.openVideo();
                return;
            default:
                videoPlayerFragment.setupPlayer(String.valueOf(videoPlayerFragment.url));
                return;
        }
    }
}
