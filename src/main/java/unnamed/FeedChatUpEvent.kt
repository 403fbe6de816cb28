/*
 * Event that carries an optional user, which is null when omitted.
 */
package unnamed

import com.netease.bae.user.i.meta.UserBase

data class FeedChatUpEvent(val userBase: UserBase? = null)
