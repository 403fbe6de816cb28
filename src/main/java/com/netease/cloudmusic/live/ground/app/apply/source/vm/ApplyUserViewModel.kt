/*
 * Builds an ApplyUserPager lazily from a fresh PagerBuilder that subclasses fill in
 * configurePager. getPager returns that one cached instance, while createPager builds a new pager
 * on every call.
 */
package com.netease.cloudmusic.live.ground.app.apply.source.vm

import com.netease.cloudmusic.live.ground.app.apply.source.ApplyUserPager
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.BaseViewModel
import unnamed.PagerBuilder

/**
 * 只需要实现configurePager，就可以快速构造一个上麦列表的Pager
 */
abstract class ApplyUserViewModel<U : IUser> : BaseViewModel() {

    private val builtPager: ApplyUserPager<U> by lazy {
        createPager()
    }

    abstract fun configurePager(builder: PagerBuilder<U>)

    fun createPager(): ApplyUserPager<U> {
        return PagerBuilder<U>().apply {
            configurePager(this)
        }.build()
    }

    fun getPager(): ApplyUserPager<U> {
        return builtPager
    }
}
