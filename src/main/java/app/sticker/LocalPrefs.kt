package app.sticker

interface LocalPrefs {
    fun isSyncEnabled(): Boolean
    fun getCounter(): Int
    fun setCounter(left: Int)
    fun isFlagSet(): Boolean
    fun setFlagSet(value: Boolean)
    fun isPending(): Boolean
    fun isReady(): Boolean
    fun setReady(state: Boolean)
    fun isInitialized(): Boolean
    fun setInitialized(state: Boolean)
}
