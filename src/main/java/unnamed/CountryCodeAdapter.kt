/*
 * A list adapter that renders country-calling entries through LoginSelectCountryQueryViewHolder.
 * It keeps its own copy of the items: setItems replaces them, and the count and item lookups read
 * that copy.
 */
package unnamed

import android.view.View
import com.netease.bae.user.page.fragment.LoginSelectCountryQueryViewHolder
import com.netease.bae.user.page.widget.countrycode.CountryCalling
import com.netease.cloudmusic.common.nova.autobind.TypeBindingAdapter

class CountryCodeAdapter(itemClickListener: ItemClickListener<CountryCalling>?, retryClickListener: View.OnClickListener?) : TypeBindingAdapter<CountryCalling, LoginSelectCountryQueryViewHolder?>(itemClickListener, retryClickListener) {
    private val items = ArrayList<CountryCalling>()
    override fun onBindNormalViewHolder(holder: LoginSelectCountryQueryViewHolder, position: Int) {
        super.onBindNormalViewHolder(holder, position)
        holder.render(getItem(position))
    }

    fun setItems(list: List<CountryCalling>) {
        // Copies the entries into this adapter's own list, so later changes to the caller's list
        // do not show until setItems is called again.
        items.clear()
        items.addAll(list)
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getRealItemCount(): Int {
        return items.size
    }

    override fun getItem(pos: Int): CountryCalling {
        // Throws IndexOutOfBoundsException when pos is outside 0 until the current item count.
        return items[pos]
    }

}
