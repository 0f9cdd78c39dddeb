package savedstate

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/** Saves the names of the classes to recreate after a process restart. */
class RecreatorProvider(@JvmField val registry: Any) : SavedStateRegistry.SavedStateProvider {
    /**
     * A LinkedHashSet keeps first-added order and drops duplicate names.
     */
    @JvmField
    val classNames: Any = LinkedHashSet<String>()

    override fun saveState(): Bundle {
        val bundle = Bundle()
        @Suppress("UNCHECKED_CAST")
        bundle.putStringArrayList("classes_to_restore", ArrayList(classNames as Set<String>))
        return bundle
    }
}
