package kotlinx.coroutines.flow

/** A state flow: j() reads the value, l(expect, update) compares and sets it. */
class B0_2(@JvmField val flow: MutableStateFlow<Any?>) {
    fun j(): Any? = flow.value

    fun l(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)
}

/** State-flow factory. */
object l_2 {
    /** A new state flow holding value. */
    @JvmStatic
    fun b(value: Any?): Any = B0_2(MutableStateFlow(value))
}
