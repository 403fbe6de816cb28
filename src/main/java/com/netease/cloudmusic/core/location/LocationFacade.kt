package com.netease.cloudmusic.core.location

import unnamed.LocationService
import unnamed.ServiceFacade

/**
 * Registers the app's LocationService, which the web bridge and background reporting look up.
 */
object LocationFacade {
    fun init() {
        ServiceFacade.registerService(LocationService::class.java, LocationServiceImpl())
    }
}
