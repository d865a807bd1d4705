/*
 * Turns the abstract bit, int and long generators into a uniform Long in [from, until). Default
 * forwards all four calls to one implementation fetched from PlatformImplementations when it is
 * initialized.
 */
package app.random

import app.platform.PlatformImplementations
import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextInt(): Int

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextLong(): Long

    public open fun nextLongInRange(from: Long, until: Long): Long {
        checkRangeBounds(from, until)
        val n = until - from

        if (n > 0) {
            // Power-of-two widths need no rejection, because n and -n keeps only the lowest set
            // bit: 8 and -8 gives 8, but 6 and -6 gives 2.
            return if (n and -n == n) { // n is a power of 2
                val nBits = n.toInt()
                val nBitsHigh = (n ushr 32).toInt()
                if (nBits != 0) {
                    val bits = nextBits(fastLog2(nBits))
                    from + (bits.toLong() and 0xFFFFFFFFL)
                } else if (nBitsHigh == 1) {
                    val bits = nextInt()
                    from + (bits.toLong() and 0xFFFFFFFFL)
                } else {
                    val bitsHigh = nextBits(fastLog2(nBitsHigh)).toLong() shl 32
                    val bitsLow = nextInt().toLong() and 0xFFFFFFFFL
                    from + (bitsHigh + bitsLow)
                }
            } else {
                var v: Long
                // Draws whose block of n values would run past Long.MAX_VALUE show up as overflow
                // to a negative number and are dropped, so every remainder is equally likely.
                do {
                    val bits = nextLong().ushr(1)
                    v = bits % n
                } while (bits - v + (n - 1) < 0L)
                from + v
            }
        }
        // Reached only when until - from overflowed, so whole longs are drawn until one lands in
        // the range.
        while (true) {
            val rnd = nextLong()
            if (from <= rnd && rnd < until) {
                return rnd
            }
        }
    }

    public companion object Default : RandomBase(), Serializable {
        private val defaultImpl: RandomBase = PlatformImplementations.defaultRandom()

        override fun nextInt(): Int =
            defaultImpl.nextInt()

        override fun nextBits(bitCount: Int): Int =
            defaultImpl.nextBits(bitCount)

        override fun nextLong(): Long =
            defaultImpl.nextLong()

        override fun nextLongInRange(from: Long, until: Long): Long =
            defaultImpl.nextLongInRange(from, until)
    }
}
