package androidx.datastore.core

import kotlinx.coroutines.flow.B0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/** Kind 2: the values emitted into a state flow of indexed values, without the index. */
class z_2(@JvmField val kind: Int, @JvmField val state: B0_2) {
    fun values(): Flow<Any?> = state.flow.mapNotNull { (it as? indexed.IndexedValue)?.value }
}
