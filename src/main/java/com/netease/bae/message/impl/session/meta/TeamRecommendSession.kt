/*
 * A pinned session with id -5, empty content and no unread messages, whose copy creates a fresh
 * instance.
 */
package com.netease.bae.message.impl.session.meta

class TeamRecommendSession : SessionBase(
    "-5",
    "",
    0,
    true,
    Long.MAX_VALUE,
    Long.MAX_VALUE
){
    override fun copy(): SessionBase {
        return TeamRecommendSession()
    }
}
