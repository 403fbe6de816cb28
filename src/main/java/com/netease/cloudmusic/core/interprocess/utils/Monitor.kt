/*
 * Sends monitoring records under one fixed name and version through the Monitor service, attaching
 * a random sampler on first use whose rate is read from main-app custom config. A second config
 * key supplies a separate rate for exceptional cases, with 0.0 as the default for both.
 */
package com.netease.cloudmusic.core.interprocess.utils

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.Monitor
import unnamed.RandomSampler
import unnamed.ServiceFacade
import unnamed.ServiceLocator

const val MONITOR_NAME = "core_interProcess"
const val MONITOR_VERSION = 1
const val MONITOR_PARAM_SUCCESS = "success"

const val MONITOR_COMMON_SAMPLE_RATE_KEY = "config#interProcessCommonSampleRate"
const val MONITOR_EXCEPTION_SAMPLE_RATE_KEY = "config#interProcessExceptionSampleRate"

/**
 * If the Monitor service is absent, the block never runs and nothing is logged; otherwise the
 * caller's block fills a fresh map for each record.
 */
inline fun logMonitor(block: MutableMap<String, Any>.() -> Unit) {
    ServiceFacade.getService(Monitor::class.java)?.run {
        // The sampler is set only while none exists for this name, so later config changes to the
        // rate are not picked up by this check.
        if (getSampler(MONITOR_NAME) == null) {
            setSampler(MONITOR_NAME, RandomSampler(getCommonSampleRate()))
        }
        val monitorData = hashMapOf<String, Any>()
        block.invoke(monitorData)
        log(MONITOR_NAME, MONITOR_VERSION, monitorData)
    }
}

/**
 * 获取一般情况的采样率
 */
fun getCommonSampleRate(): Double = (ServiceLocator.getService(ICustomConfig::class.java).getMainAppCustomConfig(0.0, MONITOR_COMMON_SAMPLE_RATE_KEY) as Number).toDouble()

/**
 * 获取异常情况的采样率
 */
fun getExceptionSampleRate(): Double = (ServiceLocator.getService(ICustomConfig::class.java).getMainAppCustomConfig(0.0, MONITOR_EXCEPTION_SAMPLE_RATE_KEY) as Number).toDouble()
