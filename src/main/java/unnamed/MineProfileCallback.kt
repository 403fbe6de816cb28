/*
 * Provides default methods for profile-page code: resolving strings through the application
 * context, and appending a VIP coin entry to a list of UI metas.
 */
package unnamed

import androidx.annotation.StringRes
import com.netease.bae.profile.profileindex.meta.MineProfileItem
import com.netease.bae.profile.profileindex.meta.MineProfileItemType
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.profileindex.meta.MineProfileViewType
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * 用于获取字符串等需要用到host的地方
 */
interface MineProfileCallback {
    /**
     * Uses the ApplicationWrapper instance, so no host view or activity is needed; implementers
     * may override it.
     */
    fun getString(@StringRes res: Int): String {
        val context = ApplicationWrapper.getInstance()
        return context.getString(res)
    }

    /**
     * Appends at the end of the list an Item view with VIP type, coin title and coin icon; calling
     * it twice adds two entries.
     */
    fun addVipCoinItem(datas: MutableList<MineProfileUiMeta>) {
        datas.add(
            MineProfileUiMeta(
                MineProfileViewType.Item,
                item = MineProfileItem(
                    MineProfileItemType.VIP,
                    getString(StringResourceIds3.mineProfile_vipCoinTitle),
                    DrawableResources2.profile_icon_vip_coin
                )
            )
        )
    }
}
