/*
 * Holds the raw gift list alongside the pack items that make up a panel.
 */
package com.netease.play.gift.meta

import java.util.ArrayList

open class PanelResult(
    val raw: List<Gift>,
    val panel: ArrayList<PackItem>
) {

    private var panels: List<TabInfo>? = null

}
