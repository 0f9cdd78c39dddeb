package com.google.android.gms.internal.measurement

/** A parsed event-evaluation config of one app id. */
class D_2(@JvmField val appId: String, @JvmField val config: Any?)
