/*
 * Maps raw message type codes onto a smaller set of category codes. Any unlisted code falls into
 * category 2.
 */
package unnamed

interface MessageTypes {
    companion object {
        fun mapType(type: Int): Int {
            return when (type) {
                2 -> 1
                13 -> 3
                15 -> 4
                else -> 2
            }
        }

        /**
         * Same as mapType except that 13 is not special here, so mapLegacyType(13) gives 2 where
         * mapType(13) gives 3.
         */
        fun mapLegacyType(type: Int): Int {
            return when (type) {
                2 -> 1
                15 -> 4
                else -> 2
            }
        }
    }
}
