/*
 * A multi-type adapter for the family page that maps each content class to a view holder class. It
 * also supplies the status row and routes click logging through AutoLogHelper. The optional
 * listener goes both to the base adapter and to the status view holder.
 */
package com.netease.cloudmusic.live.demo.family

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.nova.autobind.MultiTypeAdapter
import com.netease.cloudmusic.live.demo.family.holder.FamilyItemHolder
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta
import com.netease.cloudmusic.live.demo.liveroom.holder.BannerHolder
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData
import com.netease.cloudmusic.log.auto.base.LogInfo
import unnamed.AutoLogHelper
import unnamed.ClickTrackable
import unnamed.StatusViewFactory

class FamilyListAdapter(private val hostFragment: Fragment, listener: View.OnClickListener? = null) :
    MultiTypeAdapter<FamilyMeta>(listener), ClickTrackable {
    override fun onViewLog(view: View, log: LogInfo) {
    }

    override fun isTrackingEnabled(): Boolean {
        // Tracking is off whenever AutoLogHelper reports that this adapter should be ignored.
        return !AutoLogHelper.shouldIgnore(this)
    }

    override fun bindLogInfo(v: View, info: LogInfo) {
        AutoLogHelper.logClick(this, v, info)
    }

    init {
        // The status holder is built from the host fragment's context, so the fragment must be
        // attached when the status view is created.
        setStatusProvider(object : StatusViewFactory() {
            override fun createStatusViewHolder(context: Context): StatusViewHolder {
                return BaeStatusViewHolder(hostFragment.requireContext(), listener)
            }
        })
        // Holder selection is keyed on the item's class, so only BannerData and FamilyItem items
        // have a holder registered here.
        registerTypeSelector(
            BannerData::class.java
        ) { BannerHolder::class.java }

        registerTypeSelector(
            FamilyItem::class.java,
        ) { FamilyItemHolder::class.java }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
