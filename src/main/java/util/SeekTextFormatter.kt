package util

/** Text of the double-tap seek overlay, for example "+30s". */
object SeekTextFormatter {
    /**
     * Adds no separators: format(30, "+", "s") gives "+30s".
     */
    fun format(value: Int, sign: String, unit: String): String = "$sign$value$unit"
}
