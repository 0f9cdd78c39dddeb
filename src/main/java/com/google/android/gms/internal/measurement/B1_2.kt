package com.google.android.gms.internal.measurement

import androidx.work.impl.WorkGenerationalId
import androidx.work.impl.WorkSpec

/** Work spec helpers. */
object B1_2 {
    /** The generational id of a work spec. */
    @JvmStatic
    fun f(spec: WorkSpec): WorkGenerationalId = WorkGenerationalId(spec.id, spec.generation)
}
