package androidx.lifecycle

/** R8's name for lifecycle's liveData { } builder (CoroutineLiveDataKt), as the OTP screen calls it. */
object f0_2 {
    @JvmStatic
    fun <T> h(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = block)
}
