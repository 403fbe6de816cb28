package biz

import com.netease.cloudmusic.INoProguard

/**
 * Reports the logged-in user's online state (heartbeats) to the server.
 */
interface IUserOnlineService : INoProguard {
    fun initOnlineReport()

    fun login()

    fun logout()
}
