package androidx.datastore.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull

/** Kind 2: the values emitted into a state flow of indexed values, without the index. */
class IndexedValueFlow(@JvmField val kind: Int, @JvmField val state: MutableStateFlow<Any?>) {
    /**
     * Values that are not IndexedValue, or whose value is null, are skipped.
     */
    fun values(): Flow<Any?> = state.mapNotNull { (it as? indexed.IndexedValue)?.value }
}
