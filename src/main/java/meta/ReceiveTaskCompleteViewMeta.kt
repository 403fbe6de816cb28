/*
 * Holds the id, code, name, reward value, reward unit and currency type of a completed task.
 */
package meta

import com.netease.cloudmusic.INoProguard

data class ReceiveTaskCompleteViewMeta(
    val taskId: String,
    val taskCode: String,
    val taskName: String,
    val rewardWorth: String,
    val rewardUnit: String,
    val currencyType: Int,
) : INoProguard
