/*
 * Binds the coming form of the big-rocket notice, whose end icon opens the gift panel. All
 * behavior is inherited.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center

import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage
import com.netease.cloudmusic.live.demo.databinding.BigRocketItemBinding

class FamilyTeamBigRocketComingViewHolder(binding: BigRocketItemBinding) :
    BaseFamilyTeamBigRocketViewHolder<FamilyTeamBigRocketComingMessage>(binding)
