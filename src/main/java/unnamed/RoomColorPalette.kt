/*
 * Fixed list of four room color sets, each made of four ARGB hex strings. In each set, the last
 * string repeats the third one's RGB part with alpha 33.
 */
package unnamed

import com.netease.cloudmusic.live.demo.liveroom.meta.RoomColor

interface RoomColorPalette {
    companion object {
        /**
         * Held as a companion value, so every caller shares this one list.
         */
        val instance: List<RoomColor> = listOf(
            RoomColor(
            "#FFC1D2FB",
            "#FFD3EEFF",
            "#FF5978BD",
            "#335978BD"
        ),
            RoomColor(
            "#FFDBCCFB",
            "#FFD7E1FF",
            "#FF5C5FAC",
            "#335C5FAC"
        ),
            RoomColor(
            "#FFB8ECE3",
            "#FFCCEBFC",
            "#FF42A998",
            "#3342A998"
        ),
            RoomColor(
            "#FFFBC1C6",
            "#FFFED3FE",
            "#FFDD5767",
            "#33DD5767"
        )
        )
    }
}
