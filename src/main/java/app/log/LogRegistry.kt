package app.log

import app.collections.SnapshotList

/**
 * A central registry that holds the registered [LogTree] instances.
 */
object LogRegistry {
    /**
     * Process-wide, because LogRegistry is a singleton object shared by all callers.
     */
    private val trees = SnapshotList<LogTree>()

    public fun plant(antilog: LogTree) {
        trees.insert(antilog)
    }
}
