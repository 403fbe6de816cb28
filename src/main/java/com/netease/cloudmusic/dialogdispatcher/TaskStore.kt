/*
 * Keeps FragmentGuard tasks in one list per tag string, with each list sorted by ascending
 * priority, so lookups from the end find the highest priority first.
 */
package com.netease.cloudmusic.dialogdispatcher

import unnamed.FragmentGuard
import unnamed.FragmentRegistry

class TaskStore : FragmentRegistry {
    private val tasksByTag = mutableMapOf<String, ArrayList<FragmentGuard>>()

    override fun putIfAbsent(tag: String, task: FragmentGuard) {
        // Creates the tag's list on first use, appends the task even if it is already present,
        // then re-sorts; the stable sort keeps insertion order among equal priorities.
        val tagList = tasksByTag[tag] ?: ArrayList<FragmentGuard>().also { tasksByTag[tag] = it }
        tagList.add(task)
        tagList.sortWith(PriorityComparator)
    }

    /**
     * Scans from the highest priority down and returns the first task that is not loading; for
     * priorities [1, 5] with the 5 loading, it returns the 1. Returns null for an unknown tag, an
     * empty list, or a list where every task is loading.
     */
    override operator fun get(tag: String): FragmentGuard? {
        val tagList = tasksByTag[tag]
        if (tagList.isNullOrEmpty()) {
            return null
        }
        for (index in tagList.count() - 1 downTo 0) {
            if (!tagList[index].isLoading()) {
                return tagList[index]
            }
        }
        return null
    }

    override fun clear() {
        for (tag in tasksByTag.keys) {
            // Each task is cancelled before the whole map is dropped.
            tasksByTag[tag]?.forEach {
                it.cancel()
            }
        }
        tasksByTag.clear()
    }

    override operator fun contains(clazz: Class<*>): Boolean {
        for (tag in tasksByTag.keys) {
            tasksByTag[tag]?.forEach {
                if (it.javaClass == clazz) {
                    return true
                }
            }
        }
        return false
    }

    override fun put(tag: String, task: FragmentGuard) {
        // Removes the task from the tag's list; nothing happens for an unknown tag, and an emptied
        // list stays in the map.
        tasksByTag[tag]?.remove(task)
    }

    internal object PriorityComparator : Comparator<FragmentGuard> {
        /**
         * Ascending by getPriority, so higher values sort toward the end of each list.
         */
        override fun compare(first: FragmentGuard, second: FragmentGuard): Int =
            first.getPriority() - second.getPriority()
    }
}
