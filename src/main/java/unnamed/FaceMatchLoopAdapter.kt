/*
 * Shows a fixed list of image URLs in a RecyclerView, with one item per URL. Each new holder gets
 * a freshly inflated item binding, and binding a position passes that position's URL to the
 * holder, so positions map one-to-one onto list indexes.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.home.impl.databinding.LayoutFaceMatchLoopItemBinding
import com.netease.bae.home.impl.match.facematch.FaceMatchLoopViewHolder

internal class FaceMatchLoopAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<FaceMatchLoopViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceMatchLoopViewHolder {
        val binding = LayoutFaceMatchLoopItemBinding.inflate(LayoutInflater.from(parent.context))
        return FaceMatchLoopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaceMatchLoopViewHolder, position: Int) {
        holder.bindItem(imageUrls[position])
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

}
