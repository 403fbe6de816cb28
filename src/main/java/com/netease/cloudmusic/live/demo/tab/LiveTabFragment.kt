package com.netease.cloudmusic.live.demo.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.netease.cloudmusic.common.framework2.base.CommonFragment
import com.netease.cloudmusic.live.demo.family.FamilyListFragment
import com.netease.cloudmusic.live.demo.liveroom.LiveRoomFragment
import unnamed.ViewIds

/**
 * The party tab of the main page. It holds the room list, which gets this tab's arguments
 * ("tab_index", and "roomlistNo" for the room of the list to open).
 */
class LiveTabFragment : CommonFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context).apply { id = ViewIds.liveFragment }
        // After a recreate the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                // Tab 1 of the party tab is the family square (the family plugins read index 1 as it).
                .replace(root.id, (if (arguments?.getInt("tab_index") == 1) FamilyListFragment() else LiveRoomFragment())
                    .apply { arguments = this@LiveTabFragment.arguments })
                .commit()
        }
        return root
    }
}
