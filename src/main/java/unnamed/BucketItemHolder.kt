/*
 * Binds one Bucket into its data-binding row and passes the selected flag to the layout. Row
 * clicks go to the supplied listener with the clicked view, position and bucket.
 */
package unnamed

import android.view.View
import com.netease.appcommon.databinding.BucketInfoItemBinding
import com.netease.appcommon.picker.meta.Bucket

internal class BucketItemHolder(
    val binding: BucketInfoItemBinding,
    private val onItemClickListener: ItemClickListener<Bucket>
) {
    fun bind(bucket: Bucket, position: Int, selected: Boolean) {
        binding.setBucket(bucket)
        binding.setSelected(selected)
        // The click reports the position given at bind time.
        binding.root.setOnClickListener { v: View -> onItemClicked(this, position, bucket, v) }
    }

    private fun onItemClicked(holder: BucketItemHolder, position: Int, bucket: Bucket, v: View) {
        holder.onItemClickListener.onItemClick(v, position, bucket)
    }
}
