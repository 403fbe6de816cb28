/*
 * Collects callbacks that wait on several integer ids and fires them with the latest value of each
 * requested id. Every id gets a lazily created WrapperRegistry. submit registers a PendingBatch
 * under each of its ids, dispatch passes a value to one registry, and each batch that registry
 * returns is delivered.
 */
package com.netease.play.scheduler

import android.os.Handler
import android.os.Looper
import unnamed.BaseViewModel
import unnamed.Callback2
import unnamed.WrapperRegistry

open class BatchDispatcher : BaseViewModel() {

    private val slots = HashMap<Int, WrapperRegistry>()

    private fun dispatchTo(data: Int, obj: Any?, purge: Boolean) {
        // A null list from the registry delivers nothing, and purge is false on the public
        // dispatch path.
        val pendingCallbacks = slotFor(data).dispatch(obj, purge)
        pendingCallbacks?.apply {
            forEach {
                deliver(it)
            }
        }
    }

    private fun slotFor(data: Int): WrapperRegistry {
        return slots.getOrPut(data) { WrapperRegistry(data) }
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun deliver(wrapper: PendingBatch) {
        // Values are read when delivery starts, so a delayed callback gets this snapshot rather
        // than values dispatched during the wait; ids with no slot map to null.
        val datas = HashMap<Int, Any?>().apply {
            wrapper.datas.forEach {
                put(it, currentValue(it))
            }
        }
        val delay = wrapper.randomDelay()
        if (delay <= 0) {
            wrapper.callback.onEvent(datas)
        } else {
            val pendingTask = Runnable {
                wrapper.callback.onEvent(datas)
                wrapper.pendingTask = null
            }
            // Kept on the batch so cancelPending can remove it from the main handler before it
            // runs.
            wrapper.pendingTask = pendingTask
            mainHandler.postDelayed(pendingTask, delay.toLong())
        }
    }

    /**
     * 提交任务，完成时取 datas 对应的当前值回调 callback，delay/random 大于 0 时延迟回调
     * */
    fun submit(
        ids: IntArray,
        datas: IntArray,
        callback: Callback2,
        delay: Int,
        random: Int,
        flag: Int
    ) {
        val batch = PendingBatch(ids, datas, callback, delay, random, flag)
        for (registry in ids) {
            register(registry, batch)
        }
        // With an empty ids array nothing is registered and 0 >= 0 makes the batch complete, so it
        // fires at once.
        if (batch.isComplete())
            deliver(batch)
    }

    /**
     * 取消该数据代表的订阅子处理
     * */
    fun cancelPending(id: Int) {
        slotFor(id).reset()?.let {
            it.forEach { wrapper ->
                val runnable = wrapper.pendingTask
                if (runnable != null) {
                    mainHandler.removeCallbacks(runnable)
                }
            }
        }
    }

    fun attachCallback(callback: Callback2) {
        slots.forEach {
            it.value.removeByCallback(callback)
        }
    }

    private fun register(id: Int, batch: PendingBatch) {
        slotFor(id).addWrapper(batch)
    }

    private fun currentValue(id: Int): Any? = slots[id]?.data


    fun dispatch(id: Int, obj: Any?) {
        dispatchTo(id, obj, false)
    }

}
