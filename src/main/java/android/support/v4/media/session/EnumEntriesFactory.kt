package android.support.v4.media.session

import enums.EnumEntries
import enums.EnumEntriesList

/** Builds the entries list of an enum from its constants array. */
object EnumEntriesFactory {
    /**
     * Callable from Java as a static method; wraps the given constants array.
     */
    @JvmStatic
    fun <E : Enum<E>> fromArray(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
}
