/*
 * Periodically finds the device's location and uploads it through BackgroundRepo, but only when
 * the device has moved at least 0.5 km since the last successful upload. startLocationUpdates
 * reposts itself every five minutes on a main-looper Handler and fetches a location only while the
 * app is in the foreground. requestLocation prefers LocationService coordinates, then the system's
 * last GPS or network fix, and otherwise reports Double.MIN_VALUE. reportLocationChange applies
 * session and distance filters before uploading, and lastLatitude/lastLongitude change only on a
 * successful upload.
 */
package com.netease.bae.backgroundjob.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope

import com.netease.bae.backgroundjob.repo.BackgroundRepo
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.BaseViewModel
import unnamed.IoDispatcher
import unnamed.LocationService
import unnamed.OfficialAccountRegistry
import unnamed.PermissionChecker2
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.UserIdChecker

@StabilityInferred(parameters = 0)
class BackgroundViewModel : BaseViewModel(), LocationListener {

    /**
     * Coordinates of the last successful upload; both start at 0.0, so the first real fix is
     * measured against (0, 0).
     */
    private var lastLatitude = 0.0

    private var lastLongitude = 0.0

    private val locationRepository = BackgroundRepo(viewModelScope)

    /**
     * Main-looper handler whose queue holds the pending five-minute repost from
     * startLocationUpdates.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Double.MIN_VALUE marks an unknown coordinate
    private fun reportLocationChange(longitude: Double, latitude: Double) {
        if (!Session.instance.isLoggedIn) {
            return
        }
        if (OfficialAccountRegistry.isOfficialAccountForMode(Session.instance.imAccId)) {
            return
        }
        if (UserIdChecker.instance.isExcluded(Session.instance.userId)) {
            return
        }

        // Example: the last upload and the new fix are both about (30.0, 120.0), which gives about
        // 0 km, so the next check returns early.
        val distance = distanceKm(lastLatitude, latitude, lastLongitude, longitude)
        // A sentinel pair bypasses the 0.5 km threshold, so an unknown location can still be
        // reported after a real one.
        if (distance < 0.5 && !(longitude == Double.MIN_VALUE && latitude == Double.MIN_VALUE)) {
            return
        }
        // This stops a second unknown report when the last successful upload was already unknown.
        if (lastLatitude == Double.MIN_VALUE && lastLongitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE && latitude == Double.MIN_VALUE) {
            return
        }
        var longitudeText = longitude.toString()
        var latitudeText = latitude.toString()
        // An unknown location is uploaded as two empty strings rather than as the sentinel's text.
        if (latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) {
            longitudeText = ""
            latitudeText = ""
        }
        // The stored coordinates advance only when isSuccess, so after a failed upload the next
        // report is still measured from the older point.
        locationRepository.uploadLocation(longitudeText, latitudeText).observeForever {
            if (it.isSuccess) {
                lastLatitude = latitude
                lastLongitude = longitude
            }
        }
    }

    /**
     * Central angle from the spherical law of cosines times the radius, e.g. two equator points 1°
     * of longitude apart give 0.017453 rad × 6378.1 ≈ 111.3 km.
     */
    private fun distanceKm(
        lat1: Double,
        lat2: Double,
        long1: Double,
        long2: Double
    ): Double {
        val lat1Rad = Math.toRadians(lat1)
        val long1Rad = Math.toRadians(long1)
        val lat2Rad = Math.toRadians(lat2)
        val long2Rad = Math.toRadians(long2)

        val dLatSin = sin(lat1Rad) * sin(lat2Rad)
        val dLongCos = cos(lat1Rad) * cos(lat2Rad) * cos(Math.abs(long1Rad - long2Rad))
        // Clamping keeps rounding drift just past ±1, as with identical points, from making acos
        // return NaN.
        var dAngle = acos((dLatSin + dLongCos).coerceIn(-1.0, 1.0))
        val dEarth = 6378.1
        return dEarth * dAngle
    }

    @SuppressLint("MissingPermission")
    private suspend fun requestLocation() {
        // Runs on the IO dispatcher and reads the array as [latitude, longitude], as the call
        // below shows.
        val allAxis: DoubleArray = withContext(IoDispatcher.io()) {
            ServiceLocator.instance.getService(LocationService::class.java).requestLocation()
            ServiceFacade.get(LocationService::class.java).getLastKnowLocations()
        }
        // If LocationService rejects the array, fall back to the system LocationManager, but only
        // when both location permissions are granted.
        if (ServiceFacade.get(LocationService::class.java).hasLocationIllegal(allAxis)) {
            if (PermissionChecker2.hasPermissions(
                    ApplicationWrapper.getInstance(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                val locationManager =
                    ApplicationWrapper.getInstance().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    ?: locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                reportLocationChange(
                    location?.longitude ?: Double.MIN_VALUE,
                    location?.latitude ?: Double.MIN_VALUE
                )
            } else {
                // Without permission, the location is reported as unknown.
                reportLocationChange(Double.MIN_VALUE, Double.MIN_VALUE)
            }
        } else {
            reportLocationChange(allAxis[1], allAxis[0])
        }
    }

    /**
     * Each call starts its own repeating chain, and the foreground check runs again on every tick.
     */
    fun startLocationUpdates() {
        if (ServiceFacade.get(IAppGroundManager::class.java).isForeground()) {
            viewModelScope.launch(IoDispatcher.main().immediate) {
                requestLocation()
            }
        }
        // 60 × 5 × 1000 = 300000 ms, so the next run comes five minutes later.
        handler.postDelayed({
            startLocationUpdates()
        }, 60 * 5 * 1000L)
    }

    fun stopLocationUpdates() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    fun release() {

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the repeating chain so it doesn't keep running after the ViewModel is cleared.
        stopLocationUpdates()
    }

    override fun onLocationChanged(location: Location) {
        // Listener fixes go through the same login, account and distance filters as polled ones.
        reportLocationChange(location.longitude, location.latitude)
    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }


}
