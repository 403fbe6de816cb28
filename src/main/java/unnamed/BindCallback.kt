package unnamed

import com.netease.cloudmusic.INoProguard

/**
 * Receives the result of a home (mainland) phone-binding call of ILiveHomeLogin.
 */
interface BindCallback : INoProguard
