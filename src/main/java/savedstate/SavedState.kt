package savedstate

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/** Supplies a component's saved state: SavedStateRegistry.SavedStateProvider. */
typealias StateProvider = SavedStateRegistry.SavedStateProvider

/** Saves the names of the classes to recreate after a process restart. */
class RecreatorProvider(@JvmField val registry: Any) : SavedStateRegistry.SavedStateProvider {
    @JvmField
    val classNames: Any = LinkedHashSet<String>()

    override fun saveState(): Bundle {
        val bundle = Bundle()
        @Suppress("UNCHECKED_CAST")
        bundle.putStringArrayList("classes_to_restore", ArrayList(classNames as Set<String>))
        return bundle
    }
}
