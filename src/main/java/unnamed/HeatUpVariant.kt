/*
 * Exposes static values derived from a fixed flavor string: the room variant, a display label, a
 * code and a code prefix.
 */
package unnamed

class HeatUpVariant {
    companion object {

        /**
         * Gives "Heat Up" for every variant except VEST, which gets "Similar".
         */
        @JvmStatic
        val label
            get() = if (variant == RoomType.VEST) {
                "Similar"
            } else {
                "Heat Up"
            }

        // The build flavor is fixed to "heatup"
        @JvmStatic
        val variant: RoomType
            get() {
                // With the flavor literal as written, this returns HEATUP, so label, codePrefix
                // and isHeatUp all follow the HEATUP case.
                return if ("heatup" == "heatup") {
                    RoomType.HEATUP
                } else if ("heatup" == "vest") {
                    RoomType.VEST
                } else {
                    RoomType.UNKNOW
                }
            }

        val code: String
            get() {
                // Uses the same fixed literal comparison as variant, so it yields the first
                // string.
                return if ("heatup" == "heatup") {
                    "gmoyi"
                } else {
                    "similar"
                }
            }

        val codePrefix: String
            get() {
                // Only VEST gets the "similar_" prefix; HEATUP and UNKNOW get no prefix.
                return when (variant) {
                    RoomType.VEST -> {
                        "similar_"
                    }
                    else -> {
                        ""
                    }
                }
            }

        /**
         * True only when the variant is HEATUP, which is the case for the current flavor literal.
         */
        @JvmStatic
        val isHeatUp: Boolean
            get() {
                return variant == RoomType.HEATUP
            }
    }
}
