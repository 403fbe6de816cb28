/*
 * Caches task reward configs in memory and looks up reward text by action code. The first refresh
 * call builds the lazy repo, whose forever observer hands each received result to setTaskConfigs;
 * until then, findRewardText returns null.
 */
package com.netease.bae.message.impl.config

import android.text.TextUtils
import com.netease.bae.message.impl.config.meta.TaskConfig
import com.netease.bae.message.impl.config.repo.TaskConfigViewModel
import com.netease.cloudmusic.core.framework.observeForeverDefault

object TaskConfigManager {
    private var taskConfigs: List<TaskConfig>? = null

    private val repo by lazy {
        TaskConfigViewModel()
            .apply {
                dataSource.mediator.observeForeverDefault { _, data ->
                    setTaskConfigs(data)
                }
            }
    }

    fun findRewardText(id: String): String? {
        return if (taskConfigs.isNullOrEmpty()) {
            null
        } else {
            taskConfigs?.firstOrNull {
                TextUtils.equals(it.actionCode, id)
            }?.run {
                // A null worth or unit is appended as the text "null", so worth "5" with no unit
                // gives "5null".
                rewardWorth + rewardUnit
            }
        }
    }

    @JvmStatic
    fun setTaskConfigs(taskConfigs: List<TaskConfig>?) {
        TaskConfigManager.taskConfigs = taskConfigs
    }

    fun refresh(){
        repo.dataSource.loadSettings()
    }
}
