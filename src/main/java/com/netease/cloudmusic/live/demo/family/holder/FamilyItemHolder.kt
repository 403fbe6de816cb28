/*
 * Renders one family card in a list: it shows the cover, name, tag, member count, a gender
 * percentage badge, an on-mic animated icon, a join button and a horizontal strip of members, and
 * it routes taps. init runs once per holder and sets up the member RecyclerView with the lazily
 * created adapter and a spacing decoration. render runs on every bind, fills the views and
 * installs new click listeners that capture the current item and position. The join button's look
 * goes through setEnableButton. A tap on the button sends a join request through the
 * activity-scoped FamilyListVM, then dims the button and removes its listener until the next
 * render.
 */
package com.netease.cloudmusic.live.demo.family.holder

import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appcommon.webview.H5Config
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.FamilyDetailBinding
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import unnamed.ActionEvent
import unnamed.BaseControllerListener
import unnamed.CornerRadius
import unnamed.FamilyMemberAdapter
import unnamed.GradientBuilder
import unnamed.ItemClickListener
import unnamed.RouterConst
import unnamed.RtlUtils
import unnamed.ServiceLocator
import unnamed.ShapeDsl

class FamilyItemHolder(val binding: FamilyDetailBinding) :
    TypeBindingViewHolder<FamilyItem, FamilyDetailBinding>(binding) {

    /**
     * Created on first access, which happens in init, so each holder keeps one adapter for all its
     * binds.
     */
    private val adapter: FamilyMemberAdapter by lazy { FamilyMemberAdapter() }

    init {
        // Root padding is set to zero once here, so the card has no inset whatever the layout
        // declares.
        binding.root.setPadding(0, 0, 0, 0)

        val context = binding.root.context
        binding.memberList.apply {
            // Horizontal and not reversed; the RTL gap side is handled by SpacingItemDecoration
            // instead.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@FamilyItemHolder.adapter
            // Added only in init because decorations stack; adding one per render would grow the
            // gap on every rebind.
            addItemDecoration(SpacingItemDecoration())
        }
    }

    /**
     * Both states share the 14dp corner and the same red; enabled uses alpha 0xFF and disabled
     * uses 0x80. Only the disabled branch removes the click listener; the enabled listener is
     * attached by render in the 0/300 case.
     */
    private fun setEnableButton(isEnable: Boolean) {
        if (isEnable) {
            binding.buttonView.background = ShapeDsl.withCorner(
                ShapeDsl.solidColor(0xFFFF5F73.toInt()),
                CornerRadius.of(dpF(14))
            ).build()
        } else {
            binding.buttonView.background = ShapeDsl.withCorner(
                ShapeDsl.solidColor(0x80FF5F73.toInt()),
                CornerRadius.of(dpF(14))
            ).build()
            binding.buttonView.setOnClickListener(null)
        }
    }

    /**
     * For a null item only super.render runs, and the views keep what they showed before.
     */
    override fun render(item: FamilyItem?, position: Int, clickListener: ItemClickListener<FamilyItem?>?) {
        super.render(item, position, clickListener)
        if (item!=null) {
            ServiceLocator.instance.getService(IImage::class.java).loadImage(
                binding.avatarView,
                item.familyCover
            )
            binding.subtitleText.text = item.name
            binding.tagView.bind(item.tag, item.level)
            binding.countText.text = item.num.toString()
            binding.countText.setTextColor(0xFFDFA876.toInt())
            // 0x33DD8B40 fits in Int as written, while the 0xFF... and 0x80... colors go past
            // Int.MAX_VALUE and are Long literals, which is why they need toInt().
            binding.countText.background = GradientBuilder.solid(0x33DD8B40).withCorner(CornerRadius.of(2f)).build()
            binding.noticeText.apply {
                // Male is checked first, so if both percentages are set the male badge is shown;
                // if neither is set the badge is hidden.
                if (item.malePercent != null) {
                    isVisible = true
                    text = context.getString(R.string.family_item_percent, item.malePercent.toString())
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.family_item_tag_male, 0, 0, 0)
                    setTextColor(0xFF92C3ED.toInt())
                    background = GradientBuilder.solid(0x3392C3ED).withCorner(CornerRadius.of(2f)).build()
                } else if (item.femalePercent != null) {
                    isVisible = true
                    text = context.getString(R.string.family_item_percent, item.femalePercent.toString())
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.family_item_tag_female, 0, 0, 0)
                    setTextColor(0xFFEB9696.toInt())
                    background = GradientBuilder.solid(0x33F39494).withCorner(CornerRadius.of(2f)).build()
                } else {
                    isVisible = false
                }
            }
            // The animation is started in onFinalImageSet, once the final image and its Animatable
            // exist; a null animatable is skipped.
            if (item.someoneOnMic) {
                binding.togetherTalkingIconView.isVisible = true
                ServiceLocator.instance.getService(IImage::class.java)
                    .loadAnimatedImage(binding.togetherTalkingIconView, familyItemChattingIconUrl, object : BaseControllerListener() {
                        override fun onFinalImageSet(
                            id: String?,
                            imageInfo: ImageInfo?,
                            animatable: Animatable?
                        ) {
                            super.onFinalImageSet(id, imageInfo, animatable)
                            animatable?.start()
                        }
                    })
            } else {
                binding.togetherTalkingIconView.isVisible = false
                // Loading null into the hidden view clears an icon left over when this holder last
                // showed an on-mic item.
                ServiceLocator.instance.getService(IImage::class.java).loadImage(binding.togetherTalkingIconView, null)
            }

            // myFamily is checked before joinState, so a member's own family always shows the
            // joined label and a disabled button.
            if (item.myFamily) {
                binding.titleText.setText(R.string.chatRoom_didJoined)
                setEnableButton(false)
            } else {
                // 100 disables the button without setting a title. Any value other than 0, 100,
                // 200, 300 or 400 matches no branch and leaves the title and button as the
                // previous render set them.
                when (item.joinState) {
                    100 -> {
                        setEnableButton(false)
                    }
                    200->{
                        setEnableButton(false)
                        binding.titleText.setText(R.string.chatRoom_didApplied)
                    }
                    400->{
                        setEnableButton(false)
                        binding.titleText.setText(R.string.chatRoom_didJoined)
                    }
                    // Only 0 and 300 enable the button and attach a join listener.
                    0,300 -> {
                        setEnableButton(true)
                        // notauth picks the "join" label over the "apply" label. Both labels run
                        // the same requestFamilyJoin call.
                        binding.titleText.setText(if (item.notauth) R.string.chatRoom_joinFamily else R.string.chatRoom_applyToJoin)
                        binding.buttonView.setOnDebounceClickListener {
                            ActionEvent.getInstance().report {
                                setMspm("26.P55.S48.M000.K351.21446")
                                appendBIResource(id = item.familyId.toString(), type = "liveroomno")
                            }
                            // If the context is not a FragmentActivity, the analytics event is
                            // still reported, but no request is sent and the button stays enabled.
                            val activity = binding.root.context as? FragmentActivity ?: return@setOnDebounceClickListener
                            // ViewModelProvider(activity) scopes the view model to the activity,
                            // so taps from every card reach the same FamilyListVM instance.
                            ViewModelProvider(activity).get(FamilyListVM::class.java)
                                .requestFamilyJoin(item.familyId.toString())
                            // This repeats setEnableButton(false) so a tap works only once. The
                            // button looks enabled again only after a later render with state 0 or
                            // 300.
                            binding.buttonView.background = ShapeDsl.withCorner(
                                ShapeDsl.solidColor(0x80FF5F73.toInt()),
                                CornerRadius.of(dpF(14))
                            ).build()
                            binding.buttonView.setOnClickListener(null)
                        }
                    }
                }
            }
            //成员列表
            item.members?.let {
                // When members is null the adapter keeps its previous list. notifyDataSetChanged
                // rebinds every member cell.
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
            binding.avatarView.setOnDebounceClickListener {
                ActionEvent.getInstance().report {
                    setMspm("26.P55.S48.M000.K381.22172")
                    appendBIResource(id = if (item.someoneOnMic) "chating" else "unchating", type = "status")
                }
                // On mic, the tap goes to the party room route with source familySquareChat.
                // Otherwise it opens the room-info H5 page with source family_square_list.
                if (item.someoneOnMic) {
                    KRouter.routeInternal(
                        context,
                        RouterConst.getUri(arrayListOf("party/room"))
                            .buildUpon()
                            .appendQueryParameter("liveRoomNo", item.familyId.toString())
                            .appendQueryParameter("source", "familySquareChat")
                            .appendQueryParameter("rcmdType", "room")
                            .build()
                            .toString()
                    )

                } else {
                    KRouter.routeInternal(
                        context,
                        Uri.parse(H5Config["h5_roomInfo"])
                            .buildUpon()
                            .appendQueryParameter("liveRoomNo", item.familyId.toString())
                            .appendQueryParameter("source", "family_square_list")
                            .appendQueryParameter("rcmdType", "room")
                            .build()
                    )
                }

            }

            // Unlike the avatar, this always opens the room-info page. It reports a 1-based
            // position, so position 0 is sent as "1".
            binding.topClickView.setOnDebounceClickListener {
                ActionEvent.getInstance().report {
                    setMspm("26.P55.S48.M000.K349.21442")
                    appendBIResource(
                        resourceId = item.familyId.toString(),
                        resourceType = "liveroomno"
                    )
                    putExtra("status", if (item.someoneOnMic) "chating" else "unchating")
                    putExtra("module_inner_position", (position + 1).toString())
                }
                KRouter.routeInternal(
                    context,
                    Uri.parse(H5Config["h5_roomInfo"])
                        .buildUpon()
                        .appendQueryParameter("liveRoomNo", item.familyId.toString())
                        .appendQueryParameter("source", "family_square_list")
                        .appendQueryParameter("rcmdType", "room")
                        .build()
                )
            }
        }
    }

    /**
     * Gives every item, the last one included, an 8dp gap on its trailing side: the right in LTR
     * and the left in RTL.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            if (RtlUtils.isRtl()) {
                outRect.left = dp(8)
            } else {
                outRect.right = dp(8)
            }
        }
    }

    /**
     * Declared after init but read only in render, so it is already initialized by the time render
     * uses it.
     */
    private val familyItemChattingIconUrl = "https://images.example/family/chatting_icon.webp"
}
