/*
 * Session entry with the fixed intimacy id that holds a list of intimacy metas. Equality and the
 * hash use only that list, so two instances with equal lists compare equal.
 */
package com.netease.bae.message.impl.session.meta

import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta

class IntiMacySession(
    val metas: List<IntimacyMeta>
) : ISession(INTIMACY_SESSION){

    override fun equals(other: Any?): Boolean {
        if (other is IntiMacySession) {
            return (other.metas == metas)
        }
        return false
    }

    override fun hashCode(): Int {
        return metas.hashCode()
    }


    companion object{
        private const val serialVersionUID: Long = -1894133292683597205L
    }
}
