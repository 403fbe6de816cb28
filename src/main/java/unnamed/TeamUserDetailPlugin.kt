/*
 * Shows a user's team details inside a CommonDialogFragment through an eagerly created plugin.
 * createPlugin places it by wrapping a ConstraintLayout in a SignLayoutConstraint.
 */
package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.TeamUserDetailBinding
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailMeta
import com.netease.bae.message.impl.userdetail.meta.UserDialogCommonMeta
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.structure.plugin.PluginBase

class TeamUserDetailPlugin(
    host: CommonDialogFragment,
    locator: ViewHost,
    private val commonMeta: UserDialogCommonMeta
) : PluginBase<TeamUserDetailBinding, TeamUserDetailMeta>(locator, host, lazy = false) {

    override fun getLayoutId(): Int {
        return MessageLayoutIds.biz_message_user_tags_team
    }

    override fun bindMeta(meta: TeamUserDetailMeta, isInit: Boolean) {
        super.bindMeta(meta, isInit)
        // Fields are set only on the initial bind. Later calls with isInit false leave profile and
        // extraMeta as they were first bound.
        if (isInit) {
            binding?.apply {
                profile = meta?.userInfo
                extraMeta = meta?.extraTeamInfo
            }
        }
    }

    companion object {
        /**
         * Builds the plugin with the container wrapped as its view host, so callers never
         * construct SignLayoutConstraint themselves.
         */
        fun createPlugin(
            host: CommonDialogFragment,
            container: ConstraintLayout,
            commonMeta: UserDialogCommonMeta
        ) = TeamUserDetailPlugin(
            host,
            SignLayoutConstraint(container),
            commonMeta
        )

    }
}
