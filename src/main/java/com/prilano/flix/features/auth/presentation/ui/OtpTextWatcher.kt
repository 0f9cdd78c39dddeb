/*
 * Runs a supplied callback on each text change that leaves the watched field non-empty; the before
 * and after hooks do nothing.
 */
package com.prilano.flix.features.auth.presentation.ui

import android.text.Editable
import android.text.TextWatcher

internal class OtpTextWatcher(
    private val branch: Int,
    private val callback: () -> Unit
) : TextWatcher {
    constructor(callback: () -> Unit) : this(0, callback)

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Clearing the field skips the callback, while replacing a digit still triggers it.
        if (s.length > 0) {
            callback()
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
