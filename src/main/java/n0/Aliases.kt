package n0

// Media3 common classes under the names R8 gave them.
typealias H_2 = androidx.media3.common.MediaItem
typealias W_2 = androidx.media3.common.Player.Listener
typealias Q_2 = androidx.media3.common.PlaybackException
typealias p0_2 = androidx.media3.common.Tracks
typealias q_2 = androidx.media3.common.Format
typealias K_2 = androidx.media3.common.MediaMetadata
typealias X_2 = androidx.media3.common.Player.PositionInfo
