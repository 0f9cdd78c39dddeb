/*
 * Assembles an InternalEvent field by field: callers set the mutable fields of EventBuilder, then
 * build checks the required ones and passes them into the immutable event.
 */
package events

import runtime.EncodedPayload

/** An event ready to be stored and sent. */
class InternalEvent(
    @JvmField val transportName: String,
    @JvmField val code: Int?,
    @JvmField val payload: EncodedPayload,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>,
    @JvmField val productId: Int?,
)

/** Collects the fields of an InternalEvent; build() fails on a missing required field. */
class EventBuilder {
    @JvmField var transportName: String? = null
    @JvmField var code: Int? = null
    @JvmField var payload: EncodedPayload? = null
    @JvmField var eventMillis: Long? = null
    @JvmField var uptimeMillis: Long? = null
    @JvmField var metadata: MutableMap<String, String>? = null
    @JvmField var productId: Int? = null

    /**
     * Arguments are checked in order, so only the first missing required field is reported, while
     * code and productId may stay null. The messages name payload as encodedPayload and metadata
     * as autoMetadata.
     */
    fun build(): InternalEvent = InternalEvent(
        transportName ?: throw IllegalStateException("Missing required properties: transportName"),
        code,
        payload ?: throw IllegalStateException("Missing required properties: encodedPayload"),
        eventMillis ?: throw IllegalStateException("Missing required properties: eventMillis"),
        uptimeMillis ?: throw IllegalStateException("Missing required properties: uptimeMillis"),
        metadata ?: throw IllegalStateException("Missing required properties: autoMetadata"),
        productId,
    )
}
