package unnamed

/**
 * The sender of a queued animation as the queue needs it: name, avatar and whether it is the
 * current user. The current user's own animations take precedence.
 */
class UserInfoView {
    private var nickName: String = ""
    private var avatarUrl: String = ""
    private var me: Boolean = false

    fun setNickName(name: String) {
        nickName = name
    }

    fun setNickname(name: String) = setNickName(name)

    fun getNickName(): String = nickName

    fun setAvatarUrl(url: String) {
        avatarUrl = url
    }

    fun getAvatarUrl(): String = avatarUrl

    fun setCurrentUser(current: Boolean) {
        me = current
    }

    fun setMe(current: Boolean) = setCurrentUser(current)

    /**
     * True for the current user, whose animations go first.
     */
    val vip: Boolean
        get() = me

    fun isVip(): Boolean = vip
}
