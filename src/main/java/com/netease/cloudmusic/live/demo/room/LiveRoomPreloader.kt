package com.netease.cloudmusic.live.demo.room

import android.content.Context
import android.content.MutableContextWrapper
import android.view.LayoutInflater
import android.view.View
import unnamed.LayoutIds5

/**
 * Builds the room screen's views before they are needed: the screen (0), its container page (1)
 * and a room item (2). Views are inflated on a MutableContextWrapper, so the screen that takes one
 * rebases it onto itself; each view is handed out once.
 */
class LiveRoomPreloader private constructor() {

    private val layouts = intArrayOf(
        LayoutIds5.activity_live,
        LayoutIds5.fragment_live_container,
        LayoutIds5.item_live_container
    )

    private var pool: ViewPool? = null

    /**
     * Starts a new pool for the screen being opened; views of an earlier one are dropped.
     */
    fun prepare(context: Context): ViewPool? {
        pool = ViewPool(MutableContextWrapper(context))
        return pool
    }

    fun pool(): ViewPool? = pool

    inner class ViewPool(private val context: MutableContextWrapper) {
        private val views = HashMap<Int, ArrayDeque<View>>()

        fun preload(index: Int, count: Int) {
            repeat(count) {
                views.getOrPut(index) { ArrayDeque() }.add(LayoutInflater.from(context).inflate(layouts[index], null))
            }
        }

        fun obtain(index: Int): View? = views[index]?.removeFirstOrNull()
    }

    companion object {
        val instance: LiveRoomPreloader by lazy { LiveRoomPreloader() }
    }
}
