/*
 * Holds one third-party binding and defines two comparisons of different strictness: one by `id`
 * alone and one by all fields.
 */
package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 *  第三方绑定信息
 */
data class AccountBindInfo(
    val id: Long = 0L,
    val accountName:String = "",
    val type: Int = MiddleLoginType.UNKNOWN.type,
    val createTime: Long = 0L,
    val showName: String = ""
): AbsModel() {
    /**
     * Two entries match here whenever their `id`s are equal, even if their names or types differ.
     */
    override fun areItemsTheSame(compareTo: Any): Boolean {
        return compareTo is AccountBindInfo && compareTo.id == this.id
    }

    /**
     * This is stricter than `areItemsTheSame`: entries with the same `id` but a different
     * `showName` fail here.
     */
    override fun areContentsTheSame(compareTo: Any): Boolean {
        return compareTo is AccountBindInfo && compareTo.id == this.id
                && compareTo.accountName == this.accountName
                && compareTo.type == this.type
                && compareTo.createTime == this.createTime
                && compareTo.showName == this.showName
    }
}
