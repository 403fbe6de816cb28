/*
 * Holds image cache settings: the root path, an optional directory name, CDN hosts, a domain,
 * dimension parameter keys and disk and memory sizes. The public constructor sets only the data
 * fields, so configurator and enabled stay at null and false there. Only the private builder
 * constructor copies those two from a Builder.
 */
package unnamed

import com.facebook.imagepipeline.core.ImagePipelineConfig

class ImageCacheConfig(val rootPath: String,
                       val directoryName: String? = null,
                       val cdns: HashSet<String>? = null,
                       val domain: String? = null,
                       val dimensionParamKey: String? = null,
                       val dimensionSeparator: String? = null,
                       val diskCacheSize: Long = 0,
                       val memoryCacheSize: Int = 0,
                       val memoryCacheDivisor: Int = 0) {
    /**
     * for config FrescoConfig
     */
    var configurator: ((ImagePipelineConfig.Builder) -> Unit)? = null
        /**
         * The lambda receives Fresco's ImagePipelineConfig.Builder, so callers can change pipeline
         * settings this class does not model.
         */
        private set

    /**
     * Stays false unless the object is built from a Builder whose enabled is true.
     */
    var enabled = false
        private set

    /**
     * Mirrors every constructor field plus configurator and enabled, using the same defaults, so a
     * Builder left untouched yields the same values as the public constructor with only rootPath
     * given.
     */
    class Builder(val rootPath: String) {
        var directoryName: String? = null
            private set
        var cdns: HashSet<String>? = null
            private set
        var domain: String? = null
            private set
        var dimensionParamKey: String? = null
            private set
        var dimensionSeparator: String? = null
            private set
        var diskCacheSize = 0L
            private set
        var memoryCacheSize = 0
            private set
        var memoryCacheDivisor = 0
            private set
        var configurator: ((ImagePipelineConfig.Builder) -> Unit)? = null
            private set
        var enabled = false
            private set
    }

    /**
     * Forwards the data fields to the primary constructor, then copies the two properties that the
     * primary constructor does not take.
     */
    private constructor(builder: Builder) : this(builder.rootPath,
        builder.directoryName,
        builder.cdns,
        builder.domain,
        builder.dimensionParamKey,
        builder.dimensionSeparator,
        builder.diskCacheSize,
        builder.memoryCacheSize,
        builder.memoryCacheDivisor) {

        configurator = builder.configurator
        enabled = builder.enabled

    }
}
