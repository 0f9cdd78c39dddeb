package E0

// Media3 ExoPlayer source classes under the names R8 gave them.
typealias t0_2 = androidx.media3.exoplayer.source.TrackGroupArray
