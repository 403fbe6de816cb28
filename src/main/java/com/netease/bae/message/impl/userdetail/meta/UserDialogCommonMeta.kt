package com.netease.bae.message.impl.userdetail.meta

class UserDialogCommonMeta(
    val meta : TeamUserDetailDialogRequestMeta
) {
    /* 缓存群 id */
    var groupId : Long? = null

    var uiState : UserDialogUiState? = null

    /**
     * Equality and hash use only meta, so changing groupId or uiState never affects lookups in
     * sets or maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDialogCommonMeta) return false
        if (meta != other.meta) return false
        return true
    }

    override fun hashCode(): Int {
        return meta.hashCode()
    }

    override fun toString(): String {
        return "UserDialogCommonMeta(meta=$meta)"
    }
}
