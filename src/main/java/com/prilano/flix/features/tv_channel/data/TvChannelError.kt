/*
 * A TvChannelState failure that carries a message and prints compactly.
 */
package com.prilano.flix.features.tv_channel.data

data class TvChannelError(val message: String) : TvChannelState() {
    override fun toString() = "Error(message=$message)"
}
