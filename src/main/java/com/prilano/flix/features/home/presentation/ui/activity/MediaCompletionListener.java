/*
 * When playback completes, releases the MediaPlayer and clears the activity's mediaPlayer field,
 * so the activity keeps no reference to the released player.
 */
package com.prilano.flix.features.home.presentation.ui.activity;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public MediaCompletionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        this.activity.mediaPlayer = null;
    }
}
