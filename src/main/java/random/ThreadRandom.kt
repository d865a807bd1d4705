/*
 * Serves random numbers from the calling thread's ThreadLocalRandom instance.
 */
package random

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadRandom : PlatformRandom() {
    override fun nextLong(from: Long, until: Long): Long {
        // The range includes from and excludes until; a from not below until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun random(): Random {
        return java.util.concurrent.ThreadLocalRandom.current()
    }

}
