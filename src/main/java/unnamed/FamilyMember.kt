package unnamed

import com.netease.bae.user.i.meta.Profile

/**
 * A member shown for a family room: a user on a mic or in the top list, shown by its avatar.
 * Two members with the same user id are equal, so a user found in both lists counts once.
 */
class FamilyMember(val avatar: Profile) {

    override fun equals(other: Any?): Boolean {
        return other is FamilyMember && other.avatar.userId == avatar.userId
    }

    override fun hashCode(): Int {
        return avatar.userId.hashCode()
    }
}
