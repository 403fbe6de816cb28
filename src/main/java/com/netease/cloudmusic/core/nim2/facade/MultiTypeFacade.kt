package com.netease.cloudmusic.core.nim2.facade

import unnamed.ServiceFacade

/**
 * Service lookups that must find their service.
 */
object MultiTypeFacade {

    @JvmStatic
    fun <T> getNotNull(clazz: Class<T>): T {
        return ServiceFacade.getService(clazz) ?: throw IllegalStateException("No service for " + clazz.name)
    }
}
