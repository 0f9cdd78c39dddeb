/*
 * Adapts a one-argument Kotlin function to a LiveData Observer and passes each new value to that
 * function. Equality and hashing both go through the wrapped function, so two wrappers around the
 * same function count as the same observer.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    /** The kind is not read; any result type of the function is dropped. */
    @Suppress("UNCHECKED_CAST")
    constructor(function: Function1<T, *>, kind: Int) : this(function as Function1<T, Unit>)

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
