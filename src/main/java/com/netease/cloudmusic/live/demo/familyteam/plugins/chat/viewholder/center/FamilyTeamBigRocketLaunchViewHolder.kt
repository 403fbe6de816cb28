/*
 * Binds the launch form of the big-rocket notice, whose end icon sends a random text. The class is
 * visible only within its module.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center

import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.cloudmusic.live.demo.databinding.BigRocketItemBinding

internal class FamilyTeamBigRocketLaunchViewHolder(binding: BigRocketItemBinding) :
    BaseFamilyTeamBigRocketViewHolder<FamilyTeamBigRocketLaunchMessage>(binding)
