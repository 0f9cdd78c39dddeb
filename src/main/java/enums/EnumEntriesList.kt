/*
 * Presents an enum's constants array as a read-only list that finds elements by ordinal, not by
 * scanning. Serialization writes a SerializedEnumEntries proxy instead.
 */
package enums

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class EnumEntriesList<T: Enum<T>>
(private val entries: Array<out T>): AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * True only if the element sits in the slot of its own ordinal, so an array out of ordinal
     * order gives false.
     */
    override fun contains(element: T): Boolean = entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * The written proxy keeps only the enum class, not the array itself.
     */
    private fun writeReplace(): Any = SerializedEnumEntries(entries)

    // Throws exception, so instances are only restored through the serialization proxy
    private fun readObject(stream: ObjectInputStream): Unit = throw InvalidObjectException("Deserialization is supported via proxy only")

}
