package events

/** A playback event to dispatch: its type and payload. */
class PlaybackEvent(@JvmField val type: Int, @JvmField val payload: Any?)
