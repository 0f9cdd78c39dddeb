/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.prilano.flix.features.home.presentation.ui.fragment;

public interface HomeFragmentCallbacks {
}
