package seeking

import media.DataSpec

/** A stream that can be read from a DataSpec and moved to a position. */
interface StreamSeeker {
    fun read(dataSpec: DataSpec): Long

    fun seekTo(position: Long)
}
