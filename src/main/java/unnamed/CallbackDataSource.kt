package unnamed

/**
 * Wraps the source a SwitchablePlayer starts with the callback its player gets while playing it.
 * While active, a player switched away from it is stopped and cached instead of released.
 */
class CallbackDataSource(
    val dataSource: DataSource3,
    val callback: Callback4,
    var active: Boolean = true
) : DataSource3
