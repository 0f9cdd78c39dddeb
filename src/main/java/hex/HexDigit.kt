/*
 * Maps one hex character, in either case, to its value from 0 to 15.
 */
package hex

/** Hex digit values. */
object HexDigit {
    /**
     * e.g. 'b' and 'B' both give 11; any other character throws.
     */
    @JvmStatic
    fun decode(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
