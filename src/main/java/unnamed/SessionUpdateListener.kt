/*
 * Notified with the login request when a session updates, and told whether it was a reset.
 */
package unnamed

import com.netease.cloudmusic.nim.LoginRequest

interface SessionUpdateListener {
    fun onSessionUpdate(request: LoginRequest, isReset: Boolean)
}
