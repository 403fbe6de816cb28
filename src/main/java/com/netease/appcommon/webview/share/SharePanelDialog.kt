/*
 * Shows a bottom sheet with a grid of share channels and runs the share for the channel the user
 * taps. Callers build the arguments with createArguments and attach a ShareListener.
 * createContentView reads the arguments back, registers a result receiver and fills the grid from
 * the channel id list through itemsById. A tap passes the listener's onBeforeItemClick gate, is
 * logged, becomes a ShareContent2 and goes to the item. Results reach the listener at once for the
 * Copy key, or through the receiver, which stays registered until onDestroy.
 */
package com.netease.appcommon.webview.share

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.databinding.DialogShareBinding
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.ContactsShareItem
import unnamed.FacebookShareChannel
import unnamed.HeatupShareHandler
import unnamed.InstagramShare
import unnamed.ItemClickListener
import unnamed.MessengerShareChannel
import unnamed.RtlUtils
import unnamed.ShareActions
import unnamed.ShareContent2
import unnamed.ShareItem
import unnamed.ShareItemAdapter
import unnamed.StringMapHolder
import unnamed.TransparentBackground
import unnamed.TwitterShareItem
import unnamed.ViewIds
import unnamed.WhatsAppShareItem

class SharePanelDialog : CommonDialogFragment() {

    /**
     * Plain field, not kept in the arguments, so it is null until setListener runs; while it is
     * null, each listener call here is skipped.
     */
    private var listener: ShareListener? = null

    /**
     * Copies of the arguments, filled in createContentView and read when a channel is tapped or a
     * tap is logged.
     */
    private var title: String? = null
    private var url: String? = null
    private var image: String? = null
    private var channels: String? = null
    private var extraInfo: StringMapHolder? = null
    private var scene: String? = null

    /**
     * Inflated on first access with requireContext, so it must only be touched once the fragment
     * is attached.
     */
    private val binding: DialogShareBinding by lazy {
        DialogShareBinding.inflate(LayoutInflater.from(requireContext()))
    }

    private val adapter = ShareItemAdapter(ItemClickListener { v, position, item ->
        onItemSelected(v, position, item)
    })

    /**
     * Channel ids accepted in the channels argument; id 6 has no entry, so it is dropped.
     * getItemType maps items back to these same ids, so the two tables must change together.
     */
    private val itemsById = mapOf(
        1 to FacebookShareChannel(),
        2 to MessengerShareChannel(),
        3 to WhatsAppShareItem(),
        4 to TwitterShareItem(),
        5 to InstagramShare(),
        7 to ContactsShareItem(),
        8 to HeatupShareHandler()
    )

    private fun onCloseClick(v: View) {
        when (v.id) {
            ViewIds.close -> {
                dismiss()
            }
        }
    }

    private fun onItemSelected(v: View, position: Int, item: ShareItem) {
        // onBeforeItemClick acts as a gate: false stops the tap before logging and sharing, and
        // with no listener the tap goes ahead.
        val intercept = listener?.onBeforeItemClick(v, position, item) ?: true
        if (!intercept) {
            return
        }
        // log event
        logShareClick(item)
        // share
        val share = ShareContent2().apply {
            this.title = this@SharePanelDialog.title
            this.desc = this@SharePanelDialog.title
            this.extraData = this@SharePanelDialog.extraInfo
            // With no image, the content uses type 3 and the page url. With an image, it uses type
            // 2 and the image url, and its webpage url is a bundled resource URI for the
            // instagram_story key and empty for any other key.
            if (TextUtils.isEmpty(this@SharePanelDialog.image)) {
                this.type = 3
                this.webpageUrl = this@SharePanelDialog.url
            } else {
                this.type = 2
                this.webpageUrl = if (item.key == "instagram_story") {
                    "android.resource://" + ApplicationWrapper.getInstance().packageName + "/asset/background_instagram_story.jpg"
                } else {
                    ""
                }

                this.imageUrl = this@SharePanelDialog.image
            }
        }

        item.share(activity, share)
        listener?.onShareItemSelected(item, share)
        // For the Copy key, the listener gets result 0 right after sharing instead of waiting for
        // a broadcast.
        if (item.key == "Copy") {
            listener?.onShareResult(0, null, null)
        }
    }

    override fun onDialogDismissed(dialog: Dialog) {
        super.onDialogDismissed(dialog)
        listener?.onDismissed()
    }

    /**
     * Content-sized height, cancelable by the user, with a 60% dim behind the sheet.
     */
    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(this.context).apply {
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.setCancelable(true)
            this.dimAmount = 0.6f
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        arguments?.apply {
            title = getString("EXTRA_STRING_TITLE")
            url = getString("EXTRA_STRING_URL")
            image = getString("EXTRA_STRING_IMAGE")
            channels = getString("EXTRA_STRING_CHANNELS")
            extraInfo = getSerializable("EXTRA_MAP_EXTRAINFO") as? StringMapHolder
            scene = getString("EXTRA_SCENE")
        }
        // Unregistered in onDestroy; this one receiver handles both the heat-up result action and
        // the general share result action.
        activity?.registerReceiver(shareResultReceive, IntentFilter().apply {
            this.addAction("ACTION_SHARE_HEATUP_RESULT")
            this.addAction(ShareActions.ACTION_SHARE_RESULT)
        })


        binding.setClickListener(View.OnClickListener {
            this.onCloseClick(it)
        })
        binding.recyclerView.apply {
            this.layoutManager = GridLayoutManager(requireContext(), 4)
            this.adapter = this@SharePanelDialog.adapter
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each cell gets a gap on its trailing side (left in RTL, right otherwise) of a
                // quarter of the screen width minus 40dp, less 75dp. For example, width 360 with
                // dp(1) = 1px gives (360-40)/4-75 = 5px.
                outRect.left = dp(0)
                if (RtlUtils.isRtl()) {
                    outRect.left = (DimensionUtils.getScreenWidth(context) - dp(40)) / 4 - dp(75)
                } else {
                    outRect.right = (DimensionUtils.getScreenWidth(context) - dp(40)) / 4 - dp(75)
                }
                outRect.bottom = dp(28)
            }
        })
        channels?.apply {
            // Parses a list such as "[1, 3, x, 9]": the brackets and spaces are stripped, the
            // non-number x becomes -1 and is filtered out, leaving 1, 3, 9. The default empty
            // string parses to an empty list, which dismisses the dialog.
            val newChannels = this.removeSurrounding("[", "]")
                .replace(" ", "")
                .split(",")
                .map {
                    it.toIntOrNull() ?: -1
                }.filter {
                    it != -1
                }
            val newItems = arrayListOf<ShareItem>()
            // Items keep the order of the ids. Id 9 has no entry and is skipped, and a repeated id
            // adds the same instance twice. If only unknown ids remain, an empty list is submitted
            // and the dialog stays open. A null channels argument skips this whole block.
            if (newChannels.isNotEmpty()) {
                newChannels.forEach {
                    if (itemsById.keys.contains(it)) {
                        newItems.add(itemsById[it]!!)
                    }
                }
                adapter.submitItems(newItems)
            } else {
                // 当没有分享channel时，关闭
                dismiss()
            }


        }
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(shareResultReceive)
    }

    /**
     * Heat-up results are reported as code 0. Other results read the result extra, which defaults
     * to 2 when it is missing, plus an optional error message. A null intent gives a null code.
     */
    private val shareResultReceive = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "ACTION_SHARE_HEATUP_RESULT") {
                listener?.onShareResult(0, null, null)
            } else {
                val result = intent?.getIntExtra("EXTRA_INT_SHARE_RESULT", 2)
                val error = intent?.getStringExtra("extra_error_message")
                listener?.onShareResult(result, error, intent)
            }
        }
    }

    /**
     * Known keys are mapped to log labels (Heatup is logged as friend), and other keys are logged
     * as they are. A missing scene is logged as an empty string.
     */
    private fun logShareClick(item: ShareItem) {
        ActionEvent.getInstance().doLog {
            setMspm("26.P123.S000.M132.K542.23574")

            putExtra("_resource_1_type", "tag")
            putExtra(
                "_resource_1_id", when (item.key) {
                    "messenger" -> "Messenger"
                    "facebook" -> "Facebook"
                    "twiter" -> "Twitter"
                    "whatsapp" -> "WhatsApp"
                    "Copy" -> "copy"
                    "Heatup" -> "friend"
                    else -> item.key
                }
            )
            putExtra("scene", this@SharePanelDialog.scene.orEmpty())
        }
    }

    fun setListener(listener: ShareListener) {
        this.listener = listener
    }

    interface ShareListener {
        fun onShareResult(resultCode: Int?, msg: String?, intent: Intent?);
        fun onShareItemSelected(item: ShareItem, params: ShareContent2)

        fun onBeforeItemClick(v: View, position: Int, item: ShareItem): Boolean
        fun onDismissed()
    }

    companion object ShareArgsFactory {
        /**
         * Reverse of itemsById by item class; an item outside that table gives -1.
         */
        fun getItemType(item: ShareItem): Int {

            return when (item) {
                is FacebookShareChannel -> 1
                is MessengerShareChannel -> 2
                is WhatsAppShareItem -> 3
                is TwitterShareItem -> 4
                is InstagramShare -> 5
                is ContactsShareItem -> 7
                is HeatupShareHandler -> 8
                else -> -1
            }
        }

        /**
         * These keys must match the ones read in createContentView. extraInfo is wrapped in
         * StringMapHolder and read back with a safe cast, so a value of any other type is read as
         * null.
         */
        fun createArguments(
            title: String = "",
            url: String = "",
            image: String = "",
            channels: String = "",
            extraInfo: Map<String, String> = mapOf(),
            scene: String = ""
        ): Bundle {
            return Bundle().apply {
                this.putString("EXTRA_STRING_TITLE", title)
                this.putString("EXTRA_STRING_URL", url)
                this.putString("EXTRA_STRING_IMAGE", image)
                this.putString("EXTRA_STRING_CHANNELS", channels)
                this.putSerializable("EXTRA_MAP_EXTRAINFO", StringMapHolder(extraInfo))
                this.putString("EXTRA_SCENE", scene)
            }
        }
    }
}
