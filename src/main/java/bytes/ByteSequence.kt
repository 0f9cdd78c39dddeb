package bytes

/** An immutable byte sequence: Okio's ByteString. */
typealias ByteSequence = okio.ByteString
