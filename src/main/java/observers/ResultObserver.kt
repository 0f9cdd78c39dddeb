package observers

import rxcore.DisposableHandle

/** Observes a source that gives one value, completes empty, or fails. */
interface ResultObserver<T> {
    /**
     * Called first. After it comes at most one of onSuccess, onError or onComplete.
     */
    fun onSubscribe(d: DisposableHandle)

    fun onSuccess(value: T)

    fun onError(e: Throwable)

    fun onComplete()
}
