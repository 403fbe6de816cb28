package unnamed

/**
 * Runs [ChainFilter]s in order over one item. Each filter sees this chain as its [Stage2]: the
 * item as input and, as output, the verdict of the remaining filters, worked out only when the
 * filter asks for it. Past the last filter the verdict is true, so an empty chain lets the item
 * pass.
 */
class PluginInterceptorChain<T> @JvmOverloads constructor(
    override val input: T,
    private val filters: List<ChainFilter<T>>,
    private val index: Int = 0
) : Stage2<T, Boolean> {

    override val output: Boolean
        get() = PluginInterceptorChain(input, filters, index + 1).proceed()

    fun proceed(): Boolean {
        if (index >= filters.size) {
            return true
        }
        return filters[index].intercept(this) ?: false
    }
}
