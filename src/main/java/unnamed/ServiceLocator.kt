package unnamed

import com.netease.cloudmusic.INoProguard

object ServiceLocator {

    /**
     * The locator itself, for callers that reach it through an instance.
     */
    @JvmStatic
    val instance: ServiceLocator
        get() = this

    /**
     * Passes straight to ServiceFacade; callers must handle a null result.
     */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T {
        return ServiceFacade.getService(clazz)
    }

    inline fun <reified T> getService(): T = getService(T::class.java)

    @JvmStatic
    fun <T> get(clazz: Class<T>): T = getService(clazz)

    @JvmStatic
    fun <T> locate(clazz: Class<T>): T = getService(clazz)

    @JvmStatic
    fun <T> service(clazz: Class<T>): T = getService(clazz)

    /**
     * Like getService, but a missing service fails at once instead of handing back null.
     */
    @JvmStatic
    fun <T : Any> requireService(clazz: Class<T>): T {
        return getService(clazz) ?: throw IllegalStateException("No service for " + clazz.name)
    }

    @JvmStatic
    fun registerService(service: Class<*>?, impl: INoProguard?) {
        ServiceFacade.registerService(service, impl)
    }

    @JvmStatic
    fun register(service: Class<*>?, impl: INoProguard) = registerService(service, impl)

}
