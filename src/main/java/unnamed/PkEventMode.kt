package unnamed

/**
 * How PK events reach their observers: broadcast to every process when the room runs in the
 * viewer process, else posted in this process.
 */
object PkEventMode {
    fun shouldBroadcast(): Boolean = ProcessConfig.roomInViewer
}
