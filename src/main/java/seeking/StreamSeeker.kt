package seeking

import androidx.media3.datasource.DataSpec

/** A stream that can be read from a DataSpec and moved to a position. */
interface StreamSeeker {
    fun read(dataSpec: DataSpec): Long

    /**
     * Moves the position only; reading what a DataSpec describes is done through read.
     */
    fun seekTo(position: Long)
}
