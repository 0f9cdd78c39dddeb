package app.model

/** The path of a document. */
class DocumentKey(@JvmField val path: String) {
    /**
     * Keys are equal when their paths are, so maps and sets match keys by path.
     */
    override fun equals(other: Any?) = other is DocumentKey && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = path
}

/** A change to one document. */
open class Mutation(@JvmField val key: DocumentKey)
