package fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

/** Saves the values of a ComponentState kind 12 (a saved-state handle) into a Bundle. */
class StateSnapshotCallback(@JvmField val kind: Int, @JvmField val state: Any) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle {
        // Throws ClassCastException if state is not a ComponentState or its first is not a Map.
        val values = (state as app.core.ComponentState).first as Map<*, *>
        val keys = ArrayList<Any?>(values.size)
        val items = ArrayList<Any?>(values.size)
        // keys[i] and items[i] come from the same entry, so both lists keep the map's iteration
        // order.
        for ((key, value) in values) {
            keys.add(key)
            items.add(value)
        }
        return bundleOf("keys" to keys, "values" to items)
    }
}
