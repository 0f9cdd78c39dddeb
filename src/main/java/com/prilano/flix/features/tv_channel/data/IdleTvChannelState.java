/*
 * Single shared idle value of TvChannelState; compare by identity.
 */
package com.prilano.flix.features.tv_channel.data;

public final class IdleTvChannelState extends TvChannelState {
    public static final IdleTvChannelState INSTANCE = new IdleTvChannelState();
}
