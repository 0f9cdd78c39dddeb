package decoders

/** A decoder registered for a data class and the resource class it gives. */
class DecoderEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>, @JvmField val decoder: Any?)
