package biz

/**
 * Reports the logged-in user's online state (heartbeats) to the server.
 */
interface IUserOnlineService {
    fun initOnlineReport()

    fun login()

    fun logout()
}
