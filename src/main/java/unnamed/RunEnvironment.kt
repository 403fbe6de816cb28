package unnamed

/**
 * Where a start-up chain's data comes from; the chain marks its data source with the value, and
 * online data is sampled at the configured start-up rate.
 */
enum class RunEnvironment(val value: String) {
    ONLINE("online")
}
