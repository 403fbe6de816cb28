package unnamed

/**
 * One link of a yes/no filter chain (see [PluginInterceptorChain]). A filter looks at
 * `chain.input` and either decides on its own (usually false, to stop the item) or hands on
 * `chain.output`, the verdict of the filters after it. A null answer counts as false.
 */
abstract class ChainFilter<T> {
    abstract fun intercept(chain: Stage2<T, Boolean>): Boolean?
}
