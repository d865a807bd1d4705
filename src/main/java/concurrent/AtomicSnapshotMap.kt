/*
 * Holds a map in a volatile field and answers key lookups by casting the stored value back to
 * Map<K, V>.
 */
package concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class AtomicSnapshotMap<K : Any, V> {
    @Volatile
    private var current: Any = emptyMap<K, V>()

    @Suppress("UNCHECKED_CAST")
    fun lookup(key: K): V? =
        (current as Map<K, V>)[key]

    private companion object {
        val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicSnapshotMap::class.java, Any::class.java, "current")
    }
}
