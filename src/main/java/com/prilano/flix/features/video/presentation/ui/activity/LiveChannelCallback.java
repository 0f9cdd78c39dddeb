/*
 * Empty interface that declares nothing for implementers to provide.
 */
package com.prilano.flix.features.video.presentation.ui.activity;

public interface LiveChannelCallback {
}
