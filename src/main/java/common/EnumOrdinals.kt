package common

/**
 * Enum values that are kept as ints (position + 1, 0 standing for null): ordinal gives the
 * position back.
 */
object EnumOrdinals {
    /**
     * For example, a stored 3 gives ordinal 2, and a stored 0 gives -1.
     */
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
