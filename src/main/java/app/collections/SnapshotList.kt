package app.collections

/**
 * Copy-on-write list: every edit publishes a new snapshot, so a list obtained earlier from the
 * holder never changes.
 */
class SnapshotList<T>(value: List<T>) : AbstractMutableList<T>() {
  private val holder = ValueHolder(value)
  constructor() : this(emptyList())
  override fun clear() = modify(-size) { it.clear() }
  override fun contains(element: T) = holder().contains(element)
  fun insert(element: T, index: Int = size) = modify(1) { it.add(index, element) }
  override fun add(index: Int, element: T) = insert(element, index)
  override fun removeAt(index: Int) = modify(-1) { it.removeAt(index) }
  override fun get(index: Int) = holder()[index]
  override fun indexOf(element: T) = holder().indexOf(element)
  override fun isEmpty() = holder().isEmpty()
  override val size get() = holder().size
  // Iterates the current snapshot without copying it; remove publishes a new snapshot through
  // removeAt, so the iterated one never changes
  override fun iterator(): MutableIterator<T> = object : MutableIterator<T> {
    private val snapshot = holder()
    private var next = 0
    private var removed = 0
    override fun hasNext() = next < snapshot.size
    override fun next() = snapshot[next++]
    override fun remove() { removeAt(next - 1 - removed++) }
  }
  override fun lastIndexOf(element: T) = holder().lastIndexOf(element)
  override fun remove(element: T) = modify(-1) { it.remove(element) }
  override fun set(index: Int, element: T) = modify(0) { it.set(index, element) }
  // Copy-on-write: edits a copy of the snapshot, then publishes the copy
  private fun <R> modify(sizeDelta: Int, modifier: (ArrayList<T>) -> R): R {
    // sizeDelta only sizes the copy; maxOf keeps it non-negative, e.g. remove on an empty list
    // gives -1, and ArrayList throws on negative capacity.
    val copy = ArrayList<T>(maxOf(size + sizeDelta, 0))
    copy.addAll(this)
    // Publishes only after modifier returns, so a throwing edit such as a bad index leaves the
    // snapshot unchanged.
    return modifier(copy).also { holder(copy) }
  }
}
