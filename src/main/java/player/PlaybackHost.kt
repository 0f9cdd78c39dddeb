package player

/** The player a handler-backed helper works for. */
interface PlaybackHost
