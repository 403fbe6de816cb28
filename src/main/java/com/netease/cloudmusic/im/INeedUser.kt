package com.netease.cloudmusic.im

/**
 * A message that carries the user it is about, such as the user asking for or leaving a mic.
 */
interface INeedUser {

    /**
     * Null when the message holds no user.
     */
    fun getUser(): Any?
}
