/*
 * Immutable snapshot of a player's integer state and its playing flag, compared and hashed on both
 * fields so equal snapshots count as the same value.
 */
package com.prilano.flix.features.audio.presentation.ui.viewmodel;

public final class PlaybackState {
    public final int state;
    public final boolean isPlaying;

    public PlaybackState(int state, boolean isPlaying) {
        this.state = state;
        this.isPlaying = isPlaying;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlaybackState)) return false;
        PlaybackState playbackState = (PlaybackState) obj;
        if (this.state != playbackState.state) return false;
        return this.isPlaying == playbackState.isPlaying;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * state plus the flag's hash; for example, state 3 with isPlaying true
        // gives 93 + 1231 = 1324.
        return Boolean.hashCode(this.isPlaying) + (Integer.hashCode(this.state) * 31);
    }

    @Override
    public final String toString() {
        return "PlaybackState(state=" + this.state + ", isPlaying=" + this.isPlaying + ")";
    }
}
