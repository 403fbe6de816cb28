/*
 * Describes one operation entry by an id, an icon int and a text, with six id constants below.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class UserOperateTeamMeta(
        val id: Int,
        val icon: Int,
        val desc: String
) : KAbsModel() {

    companion object {
        const val AT = 1
        const val FOLLOW = 2
        const val FOLLOWED = 3
        const val SEND_MSG = 4
        const val MANAGER_BAN_OPEN = 5
        const val MANAGER_BAN_CLOSE = 6
    }

    override fun areContentsTheSame(compareTo: Any): Boolean {
        if (compareTo is UserOperateTeamMeta) {
            if (compareTo.id == id && compareTo.icon == icon && compareTo.desc == desc) {
                if (compareTo.desc == desc) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Identity is the id alone, so an entry whose icon or desc changed but whose id stayed is the
     * same item with different contents.
     */
    override fun areItemsTheSame(o: Any): Boolean {
        if (o is UserOperateTeamMeta) {
            if (o.id == id) {
                return true
            }
        }
        return false
    }

    /**
     * Mixes all three fields: id 1 and icon 2 give 31*(31*1+2) = 1023, plus desc's hash;
     * data-class equals compares the same three fields.
     */
    override fun hashCode(): Int {
        return 31 * (31 * id + icon) + desc.hashCode()
    }
}
