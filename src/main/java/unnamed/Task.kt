package unnamed

/**
 * One startup step, run once by StartupManager. By default it runs first, on the main thread, in
 * the main process only, without waiting for launch permission; a step that is not first
 * priority waits for its trigger (1: the home screen is up).
 */
interface Task {
    val name: String

    /** The trigger that releases a step that is not first priority. */
    val triggerType: Int
        get() = 1

    val isAsyncThread: Boolean
        get() = false

    val isMainThreadTask: Boolean
        get() = !isAsyncThread

    /** True for a step that may only run once launch permission is settled. */
    val needsPermission: Boolean
        get() = false

    /** MAIN, OTHER or ALL processes. */
    fun processType(): TabType = TabType.MAIN

    /** Process types (see BaeApplication) in which the step is skipped. */
    fun excludedProcessTypes(): List<Int?>? = null

    /** 0 is first priority. */
    fun priority(): Int = 0

    fun desc(): String = ""

    fun init()

    fun execute()
}
