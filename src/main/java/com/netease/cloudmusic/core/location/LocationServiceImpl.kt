package com.netease.cloudmusic.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.LocationService

/**
 * Location from the platform's last known fixes (GPS, network, passive), read only while a
 * location permission is granted. The latest fix is kept for getLastKnowLocations.
 */
class LocationServiceImpl : LocationService, INoProguard {

    @Volatile
    private var last: DoubleArray? = null

    override fun requestLocation() {
        val context: Context = ApplicationWrapper.getInstance()
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        try {
            val fix = manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
            if (fix != null) {
                last = doubleArrayOf(fix.latitude, fix.longitude)
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * The callback is called only when a location is known.
     */
    override fun requestLocation(callback: LocationService.LocationCallback) {
        requestLocation()
        last?.let { callback.onLocation(it[0], it[1]) }
    }

    override fun requestLocationWithAddress(callback: LocationService.LocationWithAddressCallback) {
        requestLocation(callback)
    }

    /**
     * Latitude then longitude; zeros while no location is known.
     */
    override fun getLastKnowLocations(): DoubleArray = last?.copyOf() ?: doubleArrayOf(0.0, 0.0)

    /**
     * A location is illegal when it is missing, not a latitude/longitude pair, out of range, or
     * the zero point that stands for no location.
     */
    override fun hasLocationIllegal(location: DoubleArray?): Boolean {
        if (location == null || location.size < 2) {
            return true
        }
        val (lat, lng) = location
        return lat !in -90.0..90.0 || lng !in -180.0..180.0 || (lat == 0.0 && lng == 0.0)
    }
}
