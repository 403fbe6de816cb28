/*
 * Registers a new GiftRemoteServiceImpl as the IGiftRemoteService with ServiceFacade; the
 * application argument is unused.
 */
package unnamed

import android.app.Application
import com.netease.heatup.gift.impl.GiftRemoteServiceImpl
import com.netease.heatup.gift.service.IGiftRemoteService

/**
 * 礼物业务依赖服务的初始化器
 *
 */
class GiftServiceInitializer {

    companion object {
        fun registerService(application: Application) {
            ServiceFacade.registerService(IGiftRemoteService::class.java, GiftRemoteServiceImpl())
        }
    }
}
