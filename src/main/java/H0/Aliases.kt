package H0

// Media3 DefaultTrackSelector classes under the names R8 gave them.
typealias k_2 = androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
