package androidx.work.impl

import androidx.work.OperationState

/** A work spec and its id. */
class WorkSpec(@JvmField val id: String, @JvmField val generation: Int)

/** A work spec id with its generation. */
class WorkGenerationalId(@JvmField val id: String, @JvmField val generation: Int)

/** Runs one work spec. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec)

/** Token of a started work. */
class StartStopToken(@JvmField val id: WorkGenerationalId)

/** Told when a work finished and whether it needs rescheduling. */
fun interface ExecutionListener {
    /**
     * Called once per finished work; needsReschedule true asks for it to run again.
     */
    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean)
}

/** Runs works; lock guards its maps, outerListeners are the execution listeners. */
abstract class Processor {
    /**
     * Take this lock around the Unsafe lookups and removals, and around changes to the runner
     * maps.
     */
    @JvmField
    val lock = Any()

    /**
     * ArrayList is not synchronized, so adds, removes and iteration should happen while holding
     * lock.
     */
    @JvmField
    val outerListeners = ArrayList<ExecutionListener>()

    /** The runner of a work spec id, or null. */
    abstract fun getWorkerWrapperUnsafe(workSpecId: String): WorkerWrapper?

    /** Removes and returns the runner of a work spec id. */
    abstract fun cleanUpWorkerUnsafe(workSpecId: String): WorkerWrapper?

    /** Starts the work of token with the runtime extras. */
    abstract fun startWork(token: StartStopToken, runtimeExtras: OperationState?): Boolean

    companion object {
        @JvmField
        val TAG = "Processor"
    }
}
