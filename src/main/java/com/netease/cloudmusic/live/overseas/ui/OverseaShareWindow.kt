/*
 * Shows a bottom dialog listing share targets in a horizontal list and relays both taps and share
 * results to shareListener. A tap on an item asks shareListener for a request under the item's key
 * and, if one exists, binds it to the tapped view. A broadcast receiver registered in onCreate
 * forwards each share result (platform, code, content) to the same listener. shareListener should
 * be assigned before the content view is created, because attachTarget is only called then. While
 * it is null, taps and results are dropped.
 */
package com.netease.cloudmusic.live.overseas.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.R
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.register
import unnamed.BottomDialogConfig
import unnamed.CornerRadius
import unnamed.GradientBuilder
import unnamed.ImageOptions2
import unnamed.ImageRequestHandler
import unnamed.ImageTarget
import unnamed.ItemClickListener
import unnamed.ItemCollection
import unnamed.ShareActions
import unnamed.ShareAdapter
import unnamed.ShareItem
import unnamed.ShareContent2

@Suppress("DEPRECATION")
class OverseaShareWindow : CommonDialogFragment(), ImageTarget {

    private var activity: Activity? = null
    private val itemCollection: ItemCollection = ItemCollection()

    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null

    /**
     * The adapter is built once with the fragment, but shareListener is read at tap time, so
     * assigning it later still takes effect.
     */
    private val shareAdapter: ShareAdapter = ShareAdapter(object : ItemClickListener<ShareItem> {
        override fun onItemClick(view: View, position: Int, item: ShareItem) {
            shareListener?.findRequest(item.key)?.let {
                // This block only runs when findRequest returned non-null, which means
                // shareListener was non-null on the read just before it.
                shareListener!!.bindRequest(view, item.key, it, object : ImageOptions2 {})
            }
        }
    })

    var shareListener: ImageRequestHandler? = null

    /**
     * Dims the screen behind to 60% and gives a white background whose first two corners are
     * rounded to 16 and last two are square; the dialog is not cancelable and wraps its content
     * height.
     */
    override fun createSettings(): BottomDialogConfig = super.createSettings().apply {
        dimAmount = 0.6f
        background = GradientBuilder.solid(Color.WHITE).withCorner(
            CornerRadius.Corners.create(
                16f, 16f, 0f, 0f
            )
        ).build()
        isCancelable = false
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_oversear_share, container, false)
        titleView = root.findViewById(R.id.title)
        subtitleView = root.findViewById(R.id.subtitle)
        // The listener gets this window and the inflated root before the list is wired up.
        shareListener?.attachTarget(this, root)
        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = shareAdapter
        recyclerView?.addItemDecoration(SpacingDecoration())
        // The cancel button is the explicit way this window dismisses itself.
        root.findViewById<TextView>(R.id.cancel).setOnClickListener { dismiss() }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One receiver is registered per onCreate, until this window is destroyed.
        (object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                intent ?: return
                // Missing int extras read as 0, missing strings as null, and the content is null
                // unless it is a ShareContent2.
                val code = intent.getIntExtra("EXTRA_INT_SHARE_RESULT", 0)
                val targetPlatform = intent.getStringExtra("EXTRA_STRING_TARGET_PLATFORM")
                val errorCode = intent.getIntExtra("extra_error_code", 0)
                val errorMessage = intent.getStringExtra("extra_error_message")
                val shareContent = intent.getSerializableExtra("EXTRA_SERIALIZABLE_SHARE_CONTENT") as? ShareContent2
                // A null platform or null content is passed through unchanged.
                shareListener?.putRequest(targetPlatform, code, shareContent)
            }
        }).register(this, IntentFilter(ShareActions.ACTION_SHARE_RESULT))


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Views with no layout position (-1) get no offsets.
            parent.getChildLayoutPosition(view).takeIf { it >= 0 }?.let { itemPosition ->
                outRect.left = DimensionUtils.dpToPx(if (itemPosition == 0) 20f else 28f)
                outRect.right = 0
            }
        }
    }

}
