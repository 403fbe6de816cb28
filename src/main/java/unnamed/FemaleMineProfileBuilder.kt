package unnamed

import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.user.i.meta.Profile

/**
 * Entry rows of the mine page for female users. Nothing in the app sets female rows apart, so they
 * are the rows the default builder makes for the same profile and data.
 */
class FemaleMineProfileBuilder : MineProfileCallback {

    fun buildMineProfileItems(profile: Profile, data: MineProfileUiMeta?): List<MineProfileUiMeta> {
        return MineProfileMetaBuilder().buildMineProfileItems(profile, data)
    }
}
