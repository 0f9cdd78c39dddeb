/*
 * Empty interface declaring no methods; it serves only as a marker type.
 */
package com.prilano.flix.features.search.presentation.ui;

public interface SearchNavigator {
}
