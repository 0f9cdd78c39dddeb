/*
 * Empty interface that declares nothing for implementers to provide.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment;

public interface TvChannelFragmentCallback {
}
