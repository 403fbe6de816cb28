/*
 * Holds a shared nullable ThreadParker in the companion; @JvmStatic lets Java call getInstance
 * statically.
 */
package unnamed

class InstanceProvider {
    companion object {
        private var instance: ThreadParker? = null

        @JvmStatic
        fun getInstance(): ThreadParker? {
            return instance
        }
    }
}
