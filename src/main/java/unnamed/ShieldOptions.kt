package unnamed

/**
 * What the security shield collects when it starts; Security.getConfig copies these into its config.
 */
class ShieldOptions(
    var collectApk: Boolean = false,
    var collectSensor: Boolean = false,
    var initDInfo: Boolean = false
)
