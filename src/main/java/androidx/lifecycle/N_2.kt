package androidx.lifecycle

/** LiveData that can be set: MutableLiveData. */
typealias N_2<T> = MutableLiveData<T>
