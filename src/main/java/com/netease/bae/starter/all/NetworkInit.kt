/*
 * Startup task that configures networking and, for a logged-in user in the main process, preloads
 * home data. It gets the NetworkConfig singleton, hands it to NetworkFacade, sets Moshi and
 * Retrofit from NetworkRetrofitHolder, and constructs a DnsModule. An IO coroutine then reads the
 * user's saved home filter and parses it. It fills in gender and language, then preloads the first
 * city page, and also the home entry source for the HEATUP variant.
 */
package com.netease.bae.starter.all

import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.bae.home.impl.HomeEntryPreloadSource
import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.repo.CityPreloadSource
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.datasource.DataSourceManager
import com.netease.cloudmusic.network.INetworkService
import com.netease.init.InitTask
import kotlinx.coroutines.launch
import unnamed.CityListParam
import unnamed.DnsModule
import unnamed.GlobalCoroutineScope
import unnamed.HeatUpVariant
import unnamed.NetworkConfig
import unnamed.NetworkFacade
import unnamed.PreferenceProvider
import unnamed.ProcessUtils2
import unnamed.RoomType
import unnamed.ServiceLocator
import unnamed.TabType
import unnamed.ioDispatcher

class NetworkInit: InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 18)
    }

    override val needsPermission: Boolean get() = true

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "NetworkInit"

    override fun init() {
        val config = NetworkConfig.getInstance()
        NetworkFacade.init(config)
        val provider = NetworkRetrofitHolder
        config.setMoshi(provider.provideMoshi())
        config.setRetrofit(provider.createRetrofit())

        DnsModule()

        if (ProcessUtils2.isMainProcess()) {
            if (Session.isLoggedIn) {
                GlobalCoroutineScope.launch(ioDispatcher()) {
                    // The key ends with the user id, so each account has its own saved filter.
                    // "{}" is the fallback when nothing is stored.
                    val json = PreferenceProvider.getString("home_filter_config" + Session.userId, "{}")
                    // isStored is false only when the stored text is exactly the "{}" fallback. In
                    // that case a parsed config gets its gender from the profile below.
                    val isStored = json != "{}"
                    // A parse failure prints the stack trace and yields null. That skips the
                    // gender and language steps and passes null into CityListParam.
                    val filterConfig: FilterConfig? = try {
                        ServiceLocator.getService(INetworkService::class.java).moshi
                            .adapter(FilterConfig::class.java).fromJson(json)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }

                    if (!isStored && filterConfig != null) {
                        filterConfig.gender =
                            if (Session.getProfile()?.isFemale == true) 1 else 2
                    }

                    filterConfig?.language = Session.getRecommendLanguage()

                    DataSourceManager.run {
                        preload(CityPreloadSource::class.java, CityListParam(filterConfig, PageData().apply {
                            from = 0
                            to = 1
                            size = 5
                            cursor = "0"
                        }))

                        // The home entry source is preloaded with an empty string only for the
                        // HEATUP variant. The city preload always runs.
                        if (HeatUpVariant.variant == RoomType.HEATUP) {
                            preload(HomeEntryPreloadSource::class.java, "")
                        }
                    }
                }
            }
        }
    }
}
