/*
 * Arithmetic in the integers modulo a prime, with multiplication done through exponent and
 * logarithm tables built once from a generator; PDF417 is the shared 929-element instance.
 */
package ecc

import app.core.shared.ExpiryHandler

/** Arithmetic modulo a prime (929 for PDF417), with exp/log tables for multiplication. */
class ModulusField(@JvmField val modulus: Int, generator: Int) {
    private val expTable = IntArray(modulus)
    private val logTable = IntArray(modulus)

    @JvmField
    val zero: ExpiryHandler

    init {
        // expTable[i] is generator^i mod modulus, e.g. 1, 3, 9, 27 for PDF417; the log table stops
        // one short because the powers cycle within modulus - 1 steps, and logTable[0] stays
        // unset.
        var x = 1
        for (i in 0 until modulus) {
            expTable[i] = x
            x = (x * generator) % modulus
        }
        for (i in 0 until modulus - 1) {
            logTable[expTable[i]] = i
        }
        zero = ExpiryHandler(this, intArrayOf(0))
    }

    fun add(a: Int, b: Int): Int = (a + b) % modulus

    /**
     * Zero has no logarithm, so it is returned directly; otherwise 3 * 9 = exp[(1 + 2) % 928] =
     * 27.
     */
    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)]
    }

    companion object {
        @JvmField
        val PDF417 = ModulusField(929, 3)
    }
}
