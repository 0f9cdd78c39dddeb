package bitmatrix

/** A 2D grid of bits; get(x, y) is true for a black module. */
class BitGrid(@JvmField val width: Int, @JvmField val height: Int) {
    private val rowSize = (width + 31) / 32
    private val bits = IntArray(rowSize * height)

    /**
     * Each row is a run of 32-bit words. For example, x = 37 is bit 5 of word 1 in its row.
     */
    fun get(x: Int, y: Int): Boolean = (bits[y * rowSize + x / 32] ushr (x and 31)) and 1 != 0

    fun set(x: Int, y: Int) {
        val offset = y * rowSize + x / 32
        bits[offset] = bits[offset] or (1 shl (x and 31))
    }
}
