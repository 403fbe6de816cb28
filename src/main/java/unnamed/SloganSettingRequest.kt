/*
 * Carries a slogan text and a live room number as one data-class value, with generated equals,
 * hashCode and copy.
 */
package unnamed

data class SloganSettingRequest(
        val slogan: String,
        val liveRoomNo: Long)
