/*
 * Serialization proxy that keeps only the enum's class; on reading it rebuilds the entries from
 * that class's constants.
 */
package enums

import android.support.v4.media.session.EnumEntriesFactory

import java.io.Serializable

class SerializedEnumEntries<T: Enum<T>>(entries: Array<out T>): Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<T> = entries.javaClass.componentType!! as Class<T>

    private fun readResolve(): Any = EnumEntriesFactory.fromArray(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
