/*
 * Empty interface: it declares no members and adds no behavior.
 */
package com.prilano.flix.features.auth.presentation.ui;

public interface AuthScreenCallbacks {
}
