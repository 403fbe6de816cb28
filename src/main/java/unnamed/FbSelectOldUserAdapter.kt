/*
 * RecyclerView adapter that shows a replaceable list of SimpleUser rows. Each row is bound through
 * a FBSelectOldUserViewHolder, and every holder shares the single click listener given at
 * construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.databinding.LayoutFbSelectOldUserItemBinding
import com.netease.bae.user.page.heatupfb.FBSelectOldUserViewHolder
import com.netease.bae.user.page.heatupfb.SimpleUser

@StabilityInferred(parameters = 0)
class FbSelectOldUserAdapter(private val clickListener: OnItemClickListener<SimpleUser>) :
    RecyclerView.Adapter<FBSelectOldUserViewHolder>() {

    /**
     * This is the adapter's own copy. Because setItems copies the elements in, later changes to
     * the caller's list do not show until setItems is called again.
     */
    private val items = mutableListOf<SimpleUser>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FBSelectOldUserViewHolder {
        // The row is inflated with attachToParent false because RecyclerView attaches each row
        // itself.
        return FBSelectOldUserViewHolder(
            LayoutFbSelectOldUserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), clickListener
        )
    }

    fun setItems(list: List<SimpleUser>) {
        items.clear()
        items.addAll(list)
        // The old and new lists are not compared, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FBSelectOldUserViewHolder, position: Int) {
        // The row index is passed along with the item.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
