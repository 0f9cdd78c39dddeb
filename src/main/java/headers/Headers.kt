/*
 * Builds and validates HTTP header lists. HeaderBuilder keeps names and values in one flat list
 * where index 2k is a name and 2k + 1 its value. HeaderRules checks the characters of each name
 * and value, and build hands the pairs to OkHttp.
 */
package headers

/** Header lines of a request being built, as alternating names and values. */
class HeaderBuilder(@JvmField val kind: Int) {
    @JvmField
    val namesAndValues = ArrayList<String>(20)

    /**
     * Removes every pair whose name matches case-insensitively; e.g. [A, 1, B, 2] with name a
     * drops A and 1, then steps back two so that B is checked next.
     */
    fun removeAll(name: String): HeaderBuilder {
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }
            i += 2
        }
        return this
    }

    /**
     * headersOf needs an even number of strings, which adding and removing in pairs keeps.
     */
    fun build(): okhttp3.Headers = okhttp3.Headers.headersOf(*namesAndValues.toTypedArray())
}

/** Header name and value checks, as OkHttp applies them. */
object HeaderRules {
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            // Only visible ASCII 0x21 to 0x7E is allowed, so spaces, control characters and
            // non-ASCII all fail.
            require(c in '\u0021'..'\u007e') { "Unexpected char 0x${Integer.toHexString(c.code)} at $i in header name: $name" }
        }
    }

    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            // Values also allow space and tab.
            require(c == '\t' || c in '\u0020'..'\u007e') {
                "Unexpected char 0x${Integer.toHexString(c.code)} at $i in $name value"
            }
        }
    }

    @JvmStatic
    fun addUnchecked(headers: HeaderBuilder, name: String, value: String) {
        headers.namesAndValues.add(name)
        headers.namesAndValues.add(value.trim())
    }
}
