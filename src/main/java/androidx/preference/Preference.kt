package androidx.preference

import android.content.Context

// The preference library is not among this build's libraries; these hold only what the summary
// provider reads: the context (c) the preference was created with.

/** A settings entry created with context c. */
open class Preference(@JvmField val c: Context)

/** A preference that picks one value from a list. */
open class ListPreference(context: Context) : Preference(context)
