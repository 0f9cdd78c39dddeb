package androidx.work.impl

import androidx.work.k_2

/** A work spec and its id. */
class WorkSpec(@JvmField val id: String, @JvmField val generation: Int)

/** A work spec id with its generation. */
class WorkGenerationalId(@JvmField val id: String, @JvmField val generation: Int)

/** Runs one work spec (a_3). */
class U_2(@JvmField val a_3: WorkSpec)

/** Token of a started work. */
class s_2(@JvmField val id: WorkGenerationalId)

/** Told when a work finished and whether it needs rescheduling. */
fun interface b_2 {
    fun a(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** Runs works; k locks its maps, j are the execution listeners. */
abstract class n_2 {
    @JvmField
    val k = Any()

    @JvmField
    val j = ArrayList<b_2>()

    /** The runner of a work spec id, or null. */
    abstract fun c(workSpecId: String): U_2?

    /** Removes and returns the runner of a work spec id. */
    abstract fun b(workSpecId: String): U_2?

    /** Starts the work of token with the runtime extras. */
    abstract fun f(token: s_2, runtimeExtras: k_2?): Boolean

    companion object {
        @JvmField
        val l = "Processor"
    }
}
