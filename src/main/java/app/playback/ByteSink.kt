package app.playback

/** A target that takes a range of a byte array (DelegatingOutputStream mode 0). */
interface ByteSink {
    /**
     * Writes b[off, off + len); callers pass a slice within b.
     */
    fun writeBytes(b: ByteArray, off: Int, len: Int)
}
