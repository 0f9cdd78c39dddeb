package util

import java.util.UUID

/** Random ids, e.g. for the generated display name "G<id>" of a new login. */
object IdGenerator {
    /**
     * Keeps the first 8 of the UUID's 32 hex digits once dashes are dropped.
     */
    fun generate(): String = UUID.randomUUID().toString().replace("-", "").take(8)
}
