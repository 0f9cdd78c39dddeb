/*
 * Memberless interface that MusicActivity's generated component is cast to in ComponentInjector
 * kind 0, before the cast to ActivityComponent.
 */
package com.prilano.flix.features.audio.presentation.ui.activity;

public interface MusicPlayerComponent {
}
