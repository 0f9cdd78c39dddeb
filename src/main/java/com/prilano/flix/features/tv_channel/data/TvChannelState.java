/*
 * Abstract base with no members, extended by IdleTvChannelState.
 */
package com.prilano.flix.features.tv_channel.data;

public abstract class TvChannelState {
}
