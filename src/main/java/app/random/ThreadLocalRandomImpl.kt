/*
 * Gives each thread its own lazily created java.util.Random, which impl returns on every access.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomImpl : PlatformRandom() {
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
    public override val impl: Random get() = implStorage.get()
}
