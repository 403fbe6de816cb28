/*
 * Times persistence steps with the monotonic nanosecond clock and maps strategy codes to names.
 * measureStepDuration overwrites previousStepTimestamp on the metadata, so each call returns the
 * time since the previous call, while elapsedNanosSince only reads the timestamp it is given.
 */
package unnamed

import com.netease.cloudmusic.core.kv.meta.PersistenceLoggerMeta

/**
 * 持久化步骤计时器
 *
 * 使用 System.nanoTime() 保证单调性。
 */
class PersistenceStepTimer {
    companion object {

        /**
         * 计算从上一步骤到当前步骤的耗时（纳秒），并更新时间戳
         *
         * @param persistenceMeta 持久化元数据（包含时间戳状态）
         * @return 步骤耗时（纳秒）
         */
        fun measureStepDuration(persistenceMeta: PersistenceLoggerMeta): Long {
            val now = System.nanoTime()
            // For example, a previous value of 1_000 and now of 4_500 give 3_500 ns; this
            // difference is only meaningful if the stored value also came from nanoTime.
            val elapsed = now - persistenceMeta.previousStepTimestamp
            persistenceMeta.previousStepTimestamp = now
            return elapsed
        }

        /**
         * 计算从某个时间戳到现在的耗时（纳秒）
         */
        fun elapsedNanosSince(previousStepTimestamp: Long): Long {
            return System.nanoTime() - previousStepTimestamp
        }

        /**
         * 获取策略名称
         */
        fun strategyName(strategy: Int): String {
            // Codes 2 to 6 have names; any other code gives "Unknown".
            return when (strategy) {
                4 -> "STRATEGY_SP_READ_AND_WRITE"
                3 -> "STRATEGY_SP_READ_AND_WRITE_CLEAR_MMKV"
                5 -> "STRATEGY_DOUBLE_READ_MMKV_WRITE"
                6 -> "STRATEGY_MMKV_READ_AND_WRITE"
                2 -> "STRATEGY_DOUBLE_READ_AND_WRITE"
                else -> "Unknown"
            }
        }
    }
}
