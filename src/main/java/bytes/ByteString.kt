package bytes

/** An immutable sequence of bytes; utf8 caches the text the bytes were encoded from. */
open class ByteString(@JvmField val data: ByteArray) {
    @JvmField
    var utf8: String? = null

    fun size(): Int = data.size

    fun toByteArray(): ByteArray = data.clone()

    /**
     * Decodes on the first call and keeps the result in utf8, so later calls skip decoding.
     */
    fun utf8(): String = utf8 ?: String(data, Charsets.UTF_8).also { utf8 = it }

    /**
     * Equality and hash go by content, not by array identity.
     */
    override fun equals(other: Any?) = other is ByteString && data.contentEquals(other.data)

    override fun hashCode() = data.contentHashCode()

    override fun toString() = "[size=${data.size}]"

    companion object {
        @JvmField
        val EMPTY = ByteString(ByteArray(0))
    }
}
