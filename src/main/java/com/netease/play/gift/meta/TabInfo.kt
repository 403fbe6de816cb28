package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

/**
 * 背包分栏信息包含子类的所有信息
 *
 * id 分类ID
 * name 分类名称
 * cells 道具列表
 */
open class TabInfo(
    val id: Int,
    val name: String,
    val cells: List<PackItem>
) : INoProguard
