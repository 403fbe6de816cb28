/*
 * Base for room operators: it holds the hosting activity and a RoomOperatorViewModel obtained from
 * it at construction, which subclasses use as repo in dispatch.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import unnamed.DualCallback

/**
 * 房间操作，添加基本的工具
 */
abstract class RoomOperatorBase(
    protected val activity: FragmentActivity
) : DualCallback {

    protected val repo = RoomOperatorViewModel.obtain(activity)
}
