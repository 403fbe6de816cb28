/*
 * Surface wrapper whose equality and hash depend only on surfaceHash, so instances with different
 * surfaces but the same hash compare equal.
 */
package unnamed

import android.view.Surface

class SurfaceInfo(val surface: Surface?, val surfaceHash: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (SurfaceInfo::class.java != other?.javaClass) return false

        other as SurfaceInfo

        return surfaceHash == other.surfaceHash
    }

    override fun hashCode(): Int {
        return surfaceHash
    }

    override fun toString(): String {
        return "SurfaceInfo(surface=$surface, hashCode=$surfaceHash)"
    }


}
