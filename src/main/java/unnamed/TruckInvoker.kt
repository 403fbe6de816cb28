package unnamed

import com.netease.cloudmusic.core.interprocess.bean.Truck

/**
 * Carries a call, packed in a Truck, to the process that implements it; the result or the error
 * comes back in the same truck.
 */
interface TruckInvoker {

    fun <T> invoke(truck: Truck<T>)

    /** False once the other process can no longer be reached. */
    fun isAlive(): Boolean

    /** Builds the implementation of clazz for the given authority and key (see ProcessCenter.addFactory). */
    interface Factory<T> {
        fun create(clazz: Class<T>, authority: String, key: Int): T
    }
}
