package androidx.work.impl

/** Work spec helpers. */
object WorkSpecs {
    /** The generational id of a work spec. */
    @JvmStatic
    fun generationalId(spec: WorkSpec): WorkGenerationalId = WorkGenerationalId(spec.id, spec.generation)
}
