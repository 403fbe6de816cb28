package unnamed

/**
 * Feature switches read from the custom config on every call, so a config update applies to the
 * next use.
 */
object ConfigSwitches {

    /**
     * Whether mic seats use the second ground layout; off unless the config turns it on.
     */
    fun micGroundV2Enabled(): Boolean = SimilarConfigs.instance.getBoolean("party#micGroundV2", false)
}
