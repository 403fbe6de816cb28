/*
 * EasyPermissions callbacks plus requestPermissions, which EasyPermissions calls again once every
 * permission asked for under request code 10000 is granted.
 */
package unnamed

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

interface PermissionCallbacks : EasyPermissions.PermissionCallbacks {

    @AfterPermissionGranted(10000)
    fun requestPermissions()
}
