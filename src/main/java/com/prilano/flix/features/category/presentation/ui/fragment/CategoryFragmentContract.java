/*
 * Empty interface: it declares no members and adds no behavior.
 */
package com.prilano.flix.features.category.presentation.ui.fragment;

public interface CategoryFragmentContract {
}
