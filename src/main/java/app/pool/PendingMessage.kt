package app.pool

/** A message waiting to be sent: its what code and payload. */
class PendingMessage(@JvmField val what: Int, @JvmField val payload: Any?)
