package app.media

/** Media3's MediaItem. */
typealias MediaItem = androidx.media3.common.MediaItem

/** Media3's PlaybackParameters. */
typealias PlaybackParameters = androidx.media3.common.PlaybackParameters

/** Media3's Player. */
typealias Player = androidx.media3.common.Player

/** Media3's Timeline.Window. */
typealias Window = androidx.media3.common.Timeline.Window
