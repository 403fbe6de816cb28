package com.netease.bae.message.impl.vchat.beauty.filter

import com.netease.bae.message.databinding.ItemVideoFilterResourceSplitBinding

//分隔View
class VideoFilterResourceSplitViewHolder(private val binding: ItemVideoFilterResourceSplitBinding) :
    BaseVideoFilterResourceVH(binding.root)
