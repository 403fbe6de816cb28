/*
 * Binds a Mission to a MissionItemBinding row, leaving all binding work to TypeBindingViewHolder.
 */
package com.netease.bae.user.task.ui

import com.netease.bae.user.databinding.MissionItemBinding
import com.netease.bae.user.task.meta.Mission
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder

class MissionViewHolder(binding: MissionItemBinding) :
    TypeBindingViewHolder<Mission, MissionItemBinding>(binding)
