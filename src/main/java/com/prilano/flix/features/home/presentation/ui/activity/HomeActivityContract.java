/*
 * Empty interface: it declares no members and adds no behavior.
 */
package com.prilano.flix.features.home.presentation.ui.activity;

public interface HomeActivityContract {
}
