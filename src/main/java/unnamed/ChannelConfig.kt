/*
 * Picks an app id string from the live room type and the isRelease flag. moyi_party_family gets
 * the same id whatever the flag, and any room type not listed falls back to the ids used for
 * gmoyi.
 */
package unnamed

interface ChannelConfig {

    companion object AppIdHolder {
        fun getAppId(
                channel: LiveRoomType,
                isRelease: Boolean
        ): String {
            return when (channel) {
                LiveRoomType.gmoyi -> if (isRelease) "<APP_ID_1>"
                else "<APP_ID_2>"

                LiveRoomType.moyi_party -> if (isRelease) "<APP_ID_3>"
                else "<APP_ID_4>"

                LiveRoomType.moyi_party_family -> "<APP_ID_2>"

                LiveRoomType.gmoyi_party -> if (isRelease) "<APP_ID_5>"
                else "<APP_ID_6>"

                else -> if (isRelease) "<APP_ID_1>"
                else "<APP_ID_2>"
            }
        }

    }

}
