/*
 * Exposes a key-value store through the SharedPreferences interface by forwarding reads, writes
 * and listener calls to PersistenceFacade. Each call is keyed by fileName, multiProcess and the
 * optional config's fileFilter. Instances come from the Factory, one per file name. Reads go
 * straight through. Writes are queued in an Editor as PriorityRunnable tasks and run only when
 * apply or commit drains the queue, with removals and clears running before puts. A null or empty
 * key is ignored everywhere: reads fall back to the default, contains returns false and edits
 * queue nothing.
 */
package com.netease.cloudmusic.core.kv

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicLong
import unnamed.KvConfig

/**
 * @Description 给KV实现官方提供的接口
 */
class KvSharedPreferences(
    val fileName: String,
    val multiProcess: Boolean,
    val config: KvConfig? = null
) :
    SharedPreferencesExt {

    //保证进程内同一文件名只存在一个实例
    companion object Factory {
        private val instances = HashMap<String, KvSharedPreferences>()
        /**
         * The first call for a name fixes multiProcess and config; later calls with the same name
         * return the cached instance and ignore their own arguments. The lock covers both the
         * lookup and the insert, so two threads cannot create two instances for one name.
         */
        fun getInstance(name: String, multiProcess: Boolean, config: KvConfig? = null): KvSharedPreferences {
            synchronized(instances) {
                val instance = instances[name] ?: KvSharedPreferences(name, multiProcess, config).apply {
                    instances[name] = this
                }
                return instance
            }
        }
    }

    override fun contains(key: String?): Boolean {
        return if (key.isNullOrEmpty()) {
            false
        } else {
            PersistenceFacade.containsKey(
                key, fileName, config?.fileFilter, multiProcess
            )
        }
    }


    /**
     * Each getter passes a type prefix that matches the one its putter in Editor uses (bo_, fl_,
     * in_, lo_, st_, ss_), so a read and a write of one type line up on the same prefix.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return if (key.isNullOrEmpty()) defValue else
            PersistenceFacade.getValue(key, fileName, defValue, multiProcess, true, config?.fileFilter,  "bo_") ?: false
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return if (key.isNullOrEmpty()) defValue else PersistenceFacade.getValue(
            key, fileName, defValue, multiProcess, true, config?.fileFilter,  "fl_"
        ) ?: 0F
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return if (key.isNullOrEmpty()) defValue else PersistenceFacade.getValue(
            key, fileName, defValue, multiProcess, true, config?.fileFilter,  "in_"
        ) ?: 0
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return if (key.isNullOrEmpty()) defValue else PersistenceFacade.getValue(
            key, fileName, defValue, multiProcess, true, config?.fileFilter, "lo_"
        ) ?: 0L
    }

    /**
     * With a null or empty key this returns defValue, or an empty string when defValue is also
     * null; otherwise the facade's result, which may be null, is returned as is.
     */
    override fun getString(key: String?, defValue: String?): String? {
        return if (key.isNullOrEmpty()) defValue ?: "" else PersistenceFacade.getValue(
            key, fileName, defValue, multiProcess, true, config?.fileFilter,  "st_"
        )
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return if (key.isNullOrEmpty()) defValues else PersistenceFacade.getValue(
            key, fileName, defValues, multiProcess, true, config?.fileFilter,  "ss_"
        )
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // Registration hands the facade this instance, while unregistration below hands it only
        // fileName.
        PersistenceFacade.registerListener(this, config?.fileFilter, multiProcess, listener)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?, keys: ArrayList<String>?) {
        PersistenceFacade.registerListenerForKeys(this, config?.fileFilter, multiProcess, listener, keys)
    }

    override fun edit(): SharedPreferences.Editor {
        return Editor()
    }

    override fun getAll(): MutableMap<String, *> {
        // The facade's map is copied with toMutableMap, so edits to the returned map never reach
        // the facade.
        return PersistenceFacade.getAll(fileName, multiProcess, config?.fileFilter).toMutableMap()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        PersistenceFacade.unregisterListener(fileName, config?.fileFilter, multiProcess, listener)
    }

    inner class Editor : SharedPreferences.Editor {

        /**
         * Ordered by priority, then by the order queued, so two puts to the same key in one
         * editor run in call order.
         */
        private val tasks = PriorityBlockingQueue<PriorityRunnable>()
        /**
         * Queued puts read this flag when they run, not when they are queued, so the fifth
         * putValue argument is false under apply and true under commit. It is never reset after a
         * drain.
         */
        private var applying = false

        // 修改先入队，apply\commit()调用后按优先级逐一执行
        override fun apply() {
            // Set before draining so puts run in this loop see applying as true. Only the tasks
            // present at the start are polled. For example, edit().putInt("a", 1).clear().apply()
            // runs the clear (priority 1) first and the put (priority 2) second, so "a" ends up
            // stored.
            applying = true
            val size = tasks.size
            for (i in 0 until size) {
                tasks.poll()?.runnable?.run()
            }
        }

        override fun clear(): SharedPreferences.Editor {
            // Priority 1 makes the clear run before every put queued in this editor, whatever the
            // call order.
            tasks += PriorityRunnable(1, Runnable {
                PersistenceFacade.clearPreference(fileName, multiProcess, config?.fileFilter)
            })
            return this
        }

        /**
         * Drains the queue exactly as apply does, but with applying cleared first; the result is
         * true whatever the tasks did.
         */
        override fun commit(): Boolean {
            applying = false
            val size = tasks.size
            for (i in 0 until size) {
                tasks.poll()?.runnable?.run()
            }
            return true
        }

        override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                // The lambda captures key, value and this editor, and applying is read only when
                // the task runs.
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, value, multiProcess, !applying, config?.fileFilter, "bo_") })
            }
            return this
        }

        override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, value, multiProcess, !applying, config?.fileFilter, "fl_") })
            }
            return this
        }

        override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, value, multiProcess, !applying, config?.fileFilter, "in_") })
            }
            return this
        }

        override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, value, multiProcess, !applying, config?.fileFilter, "lo_") })
            }
            return this
        }

        override fun putString(key: String?, value: String?): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                // A null value is written as an empty string.
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, value ?: "", multiProcess, !applying, config?.fileFilter, "st_") })
            }
            return this
        }

        override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                // A null set is written as an empty set.
                this += PriorityRunnable(2, Runnable { PersistenceFacade.putValue(key, fileName, values ?: emptySet(), multiProcess, !applying, config?.fileFilter, "ss_") })
            }
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            if (key.isNullOrEmpty()) return this
            tasks.run {
                // Also priority 1, so edit().putInt("k", 5).remove("k") still leaves k written,
                // because the remove runs before the put.
                this += PriorityRunnable(1, Runnable {
                    PersistenceFacade.clearKey(fileName, key, multiProcess, config?.fileFilter)
                })
            }
            return this
        }
    }

    // 数值小的优先执行：清除/删除为1，先于写入(2)
    class PriorityRunnable(private val priority: Int, val runnable: Runnable) : Comparable<PriorityRunnable> {
        /**
         * One counter serves every PriorityRunnable in the process, so seq rises across all
         * editors and gives each task a unique, increasing number.
         */
        private companion object { val counter = AtomicLong() }
        private val seq = counter.getAndIncrement()
        /**
         * A lower priority runs first. Within one priority, the smaller seq, and so the
         * earlier-created task, runs first; this keeps puts in call order.
         */
        override fun compareTo(other: PriorityRunnable) =
            if (priority != other.priority) priority.compareTo(other.priority) else seq.compareTo(other.seq)

        /**
         * Equality and hashCode use only priority and runnable, not seq.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriorityRunnable) return false

            if (priority != other.priority) return false
            if (runnable != other.runnable) return false

            return true
        }

        override fun hashCode(): Int {
            var result = priority.hashCode()
            result = 31 * result + runnable.hashCode()
            return result
        }

        override fun toString(): String {
            return "RunnablePriorityWrap(priority=$priority, runnable=$runnable)"
        }


    }
}
