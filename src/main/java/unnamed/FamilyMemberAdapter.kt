/*
 * Adapter that shows a list of FamilyMember entries, inflating a FamilyMemberItemBinding per
 * holder and binding each holder to the member at its position. It also takes part in click
 * tracking: clicks are forwarded to AutoLogHelper, view logs do nothing, and tracking is on unless
 * AutoLogHelper says to ignore this adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.live.demo.databinding.FamilyMemberItemBinding
import com.netease.cloudmusic.live.demo.family.holder.FamilyMemberHolder
import com.netease.cloudmusic.live.demo.family.meta.FamilyMember
import com.netease.cloudmusic.log.auto.base.LogInfo

class FamilyMemberAdapter :
    ItemListAdapter<FamilyMember, FamilyMemberHolder>(),
    ClickTrackable {
    private val items: MutableList<FamilyMember> = mutableListOf()

    /**
     * A null list leaves the current items unchanged; a non-null list replaces them entirely. This
     * method sends no change notification itself.
     */
    fun setItems(list: List<FamilyMember>?) {
        list ?: return
        items.clear()
        items.addAll(list)
    }

    /**
     * Reads through getItems, which returns the same backing list that getItemCount measures.
     */
    private fun item(position: Int): FamilyMember = getItems()[position]

    override fun getItems() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberHolder {
        return FamilyMemberHolder(
            FamilyMemberItemBinding.from(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: FamilyMemberHolder, position: Int) {
        holder.bind(item(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun bindLogInfo(target: View?, logInfo: LogInfo?) {
        AutoLogHelper.logClick(this, target, logInfo)
    }

    override fun onViewLog(target: View?, logInfo: LogInfo?) {

    }

    override fun isTrackingEnabled(): Boolean {
        return !AutoLogHelper.shouldIgnore(this)
    }
}
