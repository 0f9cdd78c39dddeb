/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, passing each emitted value to it
 * and basing equality and hash on the wrapped function.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: Function1<*, *>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }

    /**
     * Equal to any observer wrapping the same function, so removeObserver can match a different
     * wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
