package unnamed

/**
 * Runs [SessionViewMetaProvider]s in order over one bar's data. Each provider sees this chain as
 * its [Stage2]: the data as input and, as output, the summary that the providers after it make,
 * worked out only when asked for. Past the last provider the summary is empty.
 */
class DecoderChain<T> @JvmOverloads constructor(
    override val input: T,
    private val providers: List<SessionViewMetaProvider<T>>,
    private val index: Int = 0
) : Stage2<T, CharSequence> {

    override val output: CharSequence
        get() = DecoderChain(input, providers, index + 1).proceed()

    fun proceed(): CharSequence {
        if (index >= providers.size) {
            return ""
        }
        return providers[index].buildSummary(this)
    }
}
