/*
 * Sets the sampling rate once at construction from a SimilarConfigs lookup of the given keys,
 * passing -1.0 first.
 */
package unnamed

class ExperimentRatioConfig(vararg keys: String) : RandomSampler() {

    init {
        val rate = SimilarConfigs.instance.getSimilarValues(-1.0, *keys)
        samplingRate = rate
    }
}
