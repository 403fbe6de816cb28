/*
 * Assembles the measurement pipeline for a view and hands it to LCPImpl. A node collector feeds an
 * area-coverage stage with peak sampling, and config splices in optional debug stages and a speed
 * sampler. The result is optionally throttled and then cached. Attach and draw listeners are bound
 * to the LCPImpl instance and registered as cleaners, so releasing it closes them.
 */
package com.netease.cloudmusic.lcp

import android.view.View
import com.netease.cloudmusic.lcp.calculator.AreaCoverageCalculator
import com.netease.cloudmusic.lcp.debug.DebugLayerCleaner
import com.netease.cloudmusic.lcp.debug.DebugLcpCalculator
import com.netease.cloudmusic.lcp.debug.DebugProgressCalculator
import com.netease.cloudmusic.lcp.debug.DebugSizeCalculator
import com.netease.cloudmusic.lcp.helper.ViewAttacher
import java.io.Closeable
import unnamed.LcpConfig
import unnamed.LcpMetrics
import unnamed.LcpMonitor
import unnamed.ModuleFactory
import unnamed.PeakSampler
import unnamed.SpeedSampler
import unnamed.TimestampedProcessor
import unnamed.ViewDrawListener
import unnamed.ViewNode
import unnamed.cache
import unnamed.plus
import unnamed.throttle

/**
 * 创建并初始化LCP监测器
 * @receiver 被追踪的View
 * @param config LCP配置
 * @param block LCP结果回调
 * @return LCP监测器实例
 */
fun View.createMonitor(
    config: LcpConfig = LcpConfig(),
    block: (LcpMetrics) -> Unit,
): LcpMonitor {
    val debug = config.debugEnabled
    val cleaners = mutableListOf<Closeable>()

    // 调试模式下创建调试计算器
    var sizeProfiler: DebugSizeCalculator? = null
    var layerProfiler: DebugProgressCalculator? = null
    var resultProfiler: DebugLcpCalculator? = null
    // All three debug profilers are created together, only when debugEnabled is set.
    if (debug) {
        sizeProfiler = DebugSizeCalculator(this)
        layerProfiler = DebugProgressCalculator(this)
        resultProfiler = DebugLcpCalculator(this)
    }

    // 创建默认指标计算器
    var collector: TimestampedProcessor<View, Set<ViewNode>> = ModuleFactory.createDefaults()

    // 调试模式下启用尺寸测量
    if (sizeProfiler != null) {
        collector += sizeProfiler
    }

    val areaCoverage = AreaCoverageCalculator(this, config)

    var areaCalculator: TimestampedProcessor<Set<ViewNode>, LcpMetrics> = areaCoverage + PeakSampler()

    // 调试模式下追加调试计算器
    if (layerProfiler != null && resultProfiler != null) {
        areaCalculator = areaCalculator + layerProfiler + resultProfiler
    }

    // Joins the View-to-node-set collector with the node-set-to-metrics stage, giving a single
    // View-to-metrics processor.
    var calculator: TimestampedProcessor<View, LcpMetrics> = collector + areaCalculator

    // 按需启用速度采样
    if (config.speedSamplingEnabled) {
        calculator += SpeedSampler()
    }

    // 配置最终计算器，包含缓存
    if (config.throttleInterval > 0) {
        calculator = calculator.throttle(config.throttleInterval)
    }
    // cache is applied last, so it wraps any throttle.
    val finalCalculator = calculator.cache()

    // 创建LCP实例
    val dirtyLCP = LCPImpl(
        root = this,
        config = config,
        cleaner = cleaners,
        calculator = finalCalculator,
        onLCP = block,
    )

    // 创建监听器
    val attachListener = ViewAttacher(this, dirtyLCP)
    val drawListener = ViewDrawListener(this, dirtyLCP)

    // 调试模式下添加层叠清理器
    if (debug) {
        cleaners.add(DebugLayerCleaner(this))
    }

    // 添加监听器清理器
    cleaners.add(attachListener)
    cleaners.add(drawListener)

    return object : LcpMonitor {
    }
}
