package androidx.media3.exoplayer

// ExoPlayer and its builder under the names R8 gave them (E_2 is ExoPlayerImpl, typed as the interface).
typealias E_2 = ExoPlayer
typealias m_2 = ExoPlayer.Builder
