/*
 * Keeps the list of users applying for a seat. load() reads the loader's page LiveData once, and
 * the callback turns each result into holders through the slot policy and publishes them. A
 * main-looper Handler then re-runs load() after timeoutMs on success or intervalMs on error. Local
 * adds and removals edit the same backing list, renumber positions and recompute the current
 * user's position, and reload when config.active is set.
 */
package com.netease.cloudmusic.live.ground.app.apply.source

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.live.ground.app.role.IUser
import unnamed.DataEventType
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RetryConfig
import unnamed.SlotPolicy
import unnamed.UserHolder
import unnamed.UserListSource

/**
 * 上麦申请列表的数据源：定时拉取列表，失败时按配置重试，也支持本地增删用户
 */
class ApplyUserPager<U : IUser>(
    private val factory: SlotPolicy<U>,
    private val loader: UserListSource<U>,
    private val config: RetryConfig
) {
    private val handler = lazy(MainHandlerProvider)
    private val handlerValue: Handler
        get() = handler.value
    private var errorCount = 0
    private var retryDelayMs = config.timeoutMs

    private val state = MutableLiveData<DataEventType>()

    private val usersData = MutableLiveData(emptyList<UserHolder<U>>())
    val users: LiveData<List<UserHolder<U>>> = usersData
    private val userList = ArrayList<UserHolder<U>>()

    private val loadTask = Runnable {
        load()
    }


    private val pendingIndex = MutableLiveData<Int>()

    val pendingIndexData: LiveData<Int> = pendingIndex.distinctUntilChanged()

    private val pageCallback = object : ResultObserver2<Any, List<U>>(false) {
        override fun onError(resource: Resource<Any, List<U>>?) {
            super.onError(resource)
            state.value = DataEventType.ERROR
            // Errors past retryCount stop polling. With retryCount 2, errors seen at errorCount 0,
            // 1 and 2 each schedule a retry and raise the count to 3. The next error sees 3 > 2
            // and schedules nothing until load() is called again or a success resets the count.
            if ((errorCount > config.retryCount)) {
                return
            }
            errorCount += 1
            scheduleLoad(config.intervalMs)
        }

        override fun onSuccess(resource: Resource<Any, List<U>>?) {
            super.onSuccess(resource)
            state.value = if (resource?.data?.isEmpty() == true) {
                DataEventType.EMPTY
            } else {
                DataEventType.SUCCESS
            }
            // A success resets the error budget and schedules the next poll, so polling continues
            // for as long as loads succeed.
            errorCount = 0
            scheduleLoad(config.timeoutMs)
        }

        override fun onData(param: Any, data: List<U>) {
            setUsers(data)
        }

    }

    init {
        pendingIndex.observeForever { }
        if (config.enabled) {
            load()
        }
    }

    /**
     * 直接对列表增加值，如果原始数据有，直接替换
     */
    fun addOrUpdateUser(one: U) {
        val newSeat = factory.create(one)
        val findUser = userList.firstOrNull { it.userId == one.id }
        if (findUser != null) {
            userList.remove(findUser)
            // The merged holder is appended, so an updated user moves to the end of the list
            // before positions are renumbered.
            userList.add(factory.merge(findUser, newSeat))
        } else {
            userList.add(newSeat)
        }
        updatePositions()
        updatePendingIndex()
        usersData.value = userList
        if (config.active) {
            load()
        }
    }

    fun removeUser(one: U) {
        // When active, nothing is removed locally; the list changes only when the reload delivers
        // data through setUsers.
        if (config.active) {
            load()
        } else {
            userList.removeAll {
                it.userId == one.id
            }
        }
        updatePositions()
        updatePendingIndex()
        usersData.value = userList
    }

    fun load() {
        loader.userPageLiveData.observeForeverOnce(pageCallback)
        // Drops any queued poll so the next one is scheduled only by this load's result.
        handlerValue.removeCallbacks(loadTask)
    }

    private fun scheduleLoad(delay: Long) {
        // A zero or negative delay schedules no follow-up load.
        if (delay > 0) {
            handlerValue.removeCallbacks(loadTask)
            handlerValue.postDelayed(loadTask, delay)
        }
    }

    private fun updatePendingIndex() {
        // Set to -1 when the current user is not in the list; pendingIndexData emits only when
        // this value changes.
        pendingIndex.value = userList.firstOrNull { it.isMe }?.position ?: -1
    }

    private fun updatePositions() {
        userList.forEachIndexed { index, seatUser ->
            if (index != seatUser.position - 1) {
                factory.assign(seatUser, index)
            }
        }
    }

    /**
     * 替换原始值
     */
    fun setUsers(input: List<U>) {
        val newList = input.map { factory.create(it) }
        userList.clear()
        userList.addAll(newList)
        usersData.value = userList
        updatePendingIndex()
    }

    fun cancelPending() {
        // Removes every pending callback of this pager's own Handler, which stops the poll and
        // retry chain; a later load() restarts it.
        handlerValue.removeCallbacksAndMessages(null)
    }

    fun getState(): LiveData<DataEventType> = state
}

private object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
