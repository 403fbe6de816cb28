package unnamed

/**
 * The startup steps held back until the home screen has been up for a while: the steps whose
 * Task.triggerType is [triggerType]. MainActivity releases them through InitTaskRunner.
 */
object DelayedInitTask {
    const val triggerType = 3
}
