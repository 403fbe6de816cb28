/*
 * Picks the profile item builder by gender: 1 uses the female builder, and any other value,
 * including a missing userBase or gender, uses the default builder.
 */
package unnamed

import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.user.i.meta.Profile

class MineProfileUiBuilder {

    fun buildItems(
        profile: Profile,
        data: MineProfileUiMeta?
    ): List<MineProfileUiMeta> {

        return when (profile.userBase?.gender) {
            1 -> FemaleMineProfileBuilder().buildMineProfileItems(profile, data)
            else -> MineProfileMetaBuilder().buildMineProfileItems(profile, data)
        }
    }
}
