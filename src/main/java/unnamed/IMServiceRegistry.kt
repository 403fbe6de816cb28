/*
 * Each call to registerIMService registers a new IMImpl instance under IIMService in
 * ServiceFacade.
 */
package unnamed

import com.netease.cloudmusic.im.IIMService
import com.netease.cloudmusic.im.IMImpl

class IMServiceRegistry {

    companion object {
        /**
         * 注册IMService的实现
         */
        fun registerIMService(){
            ServiceFacade.registerService(IIMService::class.java, IMImpl())
        }
    }
}
