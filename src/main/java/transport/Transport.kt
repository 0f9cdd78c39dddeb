package transport

/** How an event payload is encoded, e.g. "proto". */
class PayloadEncoding(@JvmField val name: String) {
    /**
     * Example: name proto gives Encoding{name="proto"}.
     */
    override fun toString() = "Encoding{name=\"$name\"}"
}

/** Turns an event payload into bytes. */
fun interface PayloadTransformer {
    /**
     * Payload and result are both nullable.
     */
    fun apply(payload: Any?): Any?
}

/** Told whether a scheduled event was stored. */
fun interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}

/** Product the event belongs to. */
class ProductData(@JvmField val productId: Int?)

/** An event to send: payload, priority and optional product data. */
class TransportEvent(@JvmField val payload: Any?, @JvmField val priority: Int, @JvmField val productData: ProductData?)
