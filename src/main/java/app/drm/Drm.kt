package app.drm

import app.source.PeriodId

/** Told about DRM session errors of a window and period. */
interface DrmEventListener {
    /**
     * periodId is nullable, so listeners must handle errors that carry no period.
     */
    fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception)
}

/** Sends DRM events for one window and period to its listeners. */
class DrmEventDispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)
