package unnamed

import com.netease.cloudmusic.INoProguard

object ServiceLocator {

    /**
     * Passes straight to ServiceFacade; callers must handle a null result.
     */
    fun <T> getService(clazz: Class<T>): T? {
        return ServiceFacade.getService(clazz)
    }

    fun registerService(service: Class<*>?, impl: INoProguard) {
        ServiceFacade.registerService(service, impl)
    }

}
