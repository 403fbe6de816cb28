/*
 * ResourceHolder whose state is always 0 and whose release does nothing.
 */
package unnamed

object NoopSlot : ResourceHolder {

    private const val zeroValue = 0
    override val state: Int
        get() = zeroValue

    override fun release() {}

}
