package unnamed

import com.netease.cloudmusic.INoProguard

/**
 * Receives the result of a home (mainland) login call of ILiveHomeLogin.
 */
interface LoginCallback : INoProguard
