/*
 * Carries the task id and code that fetch sends as form fields.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import com.netease.cloudmusic.INoProguard

data class TaskCompleteRequest(
    val taskId: String,
    val taskCode: String
) : INoProguard
