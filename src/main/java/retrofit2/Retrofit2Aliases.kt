package retrofit2

/** Retrofit's Response. */
typealias Q_2<T> = Response<T>

/** Retrofit's Callback. */
typealias g_2<T> = Callback<T>
