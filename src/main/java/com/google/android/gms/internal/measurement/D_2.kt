package com.google.android.gms.internal.measurement

/** A parsed event-evaluation config of one app id. */
class EesConfig(@JvmField val appId: String, @JvmField val config: Any?)
