package com.google.crypto.tink.shaded.protobuf

// Tink's shaded protobuf is not among this build's compile libraries; these stand for the three
// types PlayerBase's key-manager role names.

/** A protobuf message: its serialized bytes. */
interface S_2 {
    fun toByteArray(): ByteArray
}

/** Immutable protobuf bytes. */
class h_2(private val bytes: ByteArray) {
    /**
     * Returns a copy, so callers cannot change the stored bytes.
     */
    fun toByteArray(): ByteArray = bytes.clone()

    fun size(): Int = bytes.size
}

/** Protobuf bytes that do not parse as the expected message. */
class E_2(message: String) : java.io.IOException(message)
