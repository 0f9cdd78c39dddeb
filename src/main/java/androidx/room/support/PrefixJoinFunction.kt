/*
 * A Function1 that either runs prefix as an SQL statement (separator 0) or returns the given line
 * with prefix applied.
 */
package androidx.room.support

import androidx.sqlite.db.SupportSQLiteDatabase

class PrefixJoinFunction(
    @JvmField val prefix: String,
    @JvmField val separator: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.separator) {
            0 -> return (p1 as SupportSQLiteDatabase).execSQL(this.prefix)
            else -> {
                var line = p1 as String
                // Blank lines are padded up to the prefix length instead of being prefixed
                if (line.isBlank()) {
                    // With prefix "> ", the blank line "" becomes "> " but three spaces stay as
                    // they are, because blank lines at least as long as the prefix are returned
                    // unchanged.
                    if (line.length < prefix.length) {
                        line = prefix
                    }
                } else {
                    line = prefix + line
                }
                return line
            }
        }
    }
}
