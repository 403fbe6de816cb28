package androidx.recyclerview.widget

/**
 * Facts about a ViewHolder that RecyclerView keeps to itself.
 */
object ViewHolderUtils {
    /**
     * The item count of the adapter that bound the holder; 0 when it is bound to none.
     */
    @JvmStatic
    fun getAdapterLength(holder: RecyclerView.ViewHolder): Int = holder.bindingAdapter?.itemCount ?: 0
}
