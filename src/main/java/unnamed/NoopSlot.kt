package unnamed

/**
 * State is always 0 and release does nothing.
 */
object NoopSlot : ResourceHolder {

    private const val zeroValue = 0
    override fun getState(): Int {
        return zeroValue
    }

    override fun release() {}

}
