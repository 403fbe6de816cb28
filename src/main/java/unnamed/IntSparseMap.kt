package unnamed

import android.util.SparseIntArray

/**
 * Base map with int as the key.
 */
open class IntSparseMap {

    companion object {
    }

    private val values = SparseIntArray()


    fun putValue(key: Int, value: Int) {
        values.put(key, value)
    }

    /**
     * Same as putValue. An existing key's value is overwritten.
     */
    fun setValue(key: Int, value: Int) {
        putValue(key, value)
    }

}
