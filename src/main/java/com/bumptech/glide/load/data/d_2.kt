package com.bumptech.glide.load.data

/** Told when a fetcher's data is ready (f) or failed to load (c). */
interface d_2<T> {
    fun f(data: T)

    fun c(e1: Exception)
}
