package com.google.common.collect

/** An immutable list; g() gives it as a List. */
class I_2<E>(private val items: List<E>) {
    fun g(): List<E> = items
}

/** Immutable list copies. */
object M {
    /** ImmutableList.copyOf. */
    @JvmStatic
    fun <E> q(list: Collection<E>): ImmutableList<E> = ImmutableList.copyOf(list)

    /** ImmutableList.of(element). */
    @JvmStatic
    fun <E : Any> u(element: E): ImmutableList<E> = ImmutableList.of(element)
}
