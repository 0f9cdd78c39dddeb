package codecconfig

/** What a codec adapter is created for: codec info, format, output surface, crypto, listener. */
class CodecConfiguration(
    @JvmField val codecInfo: Any,
    @JvmField val mediaFormat: Any?,
    @JvmField val surface: Any?,
    @JvmField val crypto: Any?,
    @JvmField val adapterListener: Any?,
)
