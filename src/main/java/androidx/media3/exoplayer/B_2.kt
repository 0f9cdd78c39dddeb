package androidx.media3.exoplayer

/** Told of renderer events. */
interface B_2
