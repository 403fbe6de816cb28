/*
 * Keeps one anti-cheat provider per supplier id and fans calls out to them. config must run before
 * init, interceptor or updateConfig, which otherwise have nothing to act on.
 */
package com.netease.core.anticheat

import com.netease.cloudmusic.INoProguard
import okhttp3.Interceptor
import unnamed.AntiCheatConfig
import unnamed.InterceptorProvider
import unnamed.ServiceBean
import unnamed.TokenInterceptorProvider

class MultiAntiCheatServiceImpl : TokenInterceptorProvider, INoProguard {

    /**
     * Keyed by supplier, so configuring the same supplier again replaces the earlier entry.
     */
    private val serviceMap: MutableMap<Int, ServiceBean> by lazy {
        mutableMapOf()
    }

    /**
     * Only 0 and 1 are accepted; any other id throws during config.
     */
    private fun getSupplier(supplier: Int): InterceptorProvider {
        return when (supplier) {
            0 -> {
                AntiCheatServiceImpl()
            }
            1 -> {
                SmAntiFraudServicesImpl()
            }
            else -> {
                throw RuntimeException("multiAntiCheatServiceImpl not support supplier $supplier")
            }
        }
    }

    fun config(vararg config: AntiCheatConfig) {
        config.forEach {
            serviceMap[it.supplier] = ServiceBean(it, getSupplier(it.supplier))
        }
    }

    /**
     * Builds new interceptors on every read, one per configured supplier, in the order suppliers
     * were first configured.
     */
    override val interceptor: List<Interceptor>
        get() {
        val list = mutableListOf<Interceptor>()
        serviceMap.values.forEach {
            list.add(it.service.createInterceptor(it.cheatModel.type, it.cheatModel.matchMode))
        }
        return list
        }

    override fun init() {
        serviceMap.values.forEach {
            val cheatModel = it.cheatModel
            it.service.init(cheatModel.context, cheatModel.config, cheatModel.callback)
        }
    }

    /**
     * 更新配置
     */
    fun updateConfig() {
        serviceMap.values.forEach {
            it.service.updateConfig()
        }
    }

    /**
     * An unconfigured supplier yields an empty string, not an error.
     */
    override fun getAvailableToken(supplier: Int): String {
        val bean = serviceMap[supplier]
        return bean?.service?.availableToken ?: ""
    }

}
