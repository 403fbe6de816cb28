package unnamed

import com.netease.bae.user.i.Session

/**
 * The signed-in user handed to the game engines, read from the session on each call so that a
 * change of account is seen by the next game.
 */
class MiniGameDataProvider : UserProfile {
    override fun userId(): String = Session.userId

    override fun name(): String = Session.getProfile()?.nickName ?: ""

    override fun avatar(): String = Session.getProfile()?.avatarImgUrl ?: ""
}
