/*
 * Binds one HomeItem into a home-feed row. It sets the live, VIP, male and online flags and a
 * scene rank, loads animated decorations, wires click handlers that route to other screens, and
 * reports impression and click events. render first works out isLiving, and the other flags derive
 * from it and tabIndex. Live items get mic-slot decorations and an impression. Other items branch
 * on binding.rank: the tab-2 scene gets a cover click that can start a vchat request, and the
 * normal scene gets a chat-up icon plus, when showParty holds, a party-room entry.
 */
package com.netease.bae.home.impl

import android.graphics.drawable.Animatable
import android.view.View
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.databinding.HomeItemBinding
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ActionEvent
import unnamed.ChatUpBinding
import unnamed.HeatUpVariant
import unnamed.BaseControllerListener
import unnamed.ItemClickListener
import unnamed.ObserverProvider
import unnamed.RoomType
import unnamed.RouterConst
import unnamed.ServiceLocator
import unnamed.isFirst
import unnamed.typeToName
import widget.ChatupIcon

/**
 * tabIndex and isBeauty are fixed for the holder's lifetime and decide the scene rank and which
 * tracking tag each report uses.
 */
class HomeViewHolder(
    private val binding: HomeItemBinding,
    val tabIndex: Int,
    val isBeauty: Boolean
) : TypeBindingViewHolder<HomeItem, HomeItemBinding>(binding) {

    /**
     * Compared with binding.rank against Scene_Goddness (1), so the two values must differ for the
     * goddess and normal branches to exclude each other.
     */
    private var Scene_Normal = 0

    /**
     * Handed to the avatar load on every render, so it must be set before render to observe that
     * load; null passes no listener.
     */
    var avatarLoadListener: BaseControllerListener? = null

    /**
     * Resolved on first access and then reused across renders; only the chat-up binding's third
     * callback reads it, to post the row's userBase.
     */
    private val event by lazy {
        ServiceLocator.getService(IEventCenter::class.java)
            .of(ObserverProvider::class.java)
    }

    private val Scene_Goddness = 1

    /**
     * Animated image loaded into medalImage when showParty holds.
     */
    private val partyUrl =
        "https://cdn.example/obj/22255451518/841a/f801/6192/11628a3f25e015567ff07390c2964627.webp"
    /**
     * Avatar-frame decoration for live items unless HeatUpVariant.variant is RoomType.VEST.
     */
    private val heatUpUserOnMicUrl =
        "https://cdn.example/obj/23898230788/f24f/5ea3/e3cb/7677cf2084966c0092821c14c3fee30d.webp"
    /**
     * Replaces heatUpUserOnMicUrl on the avatar frame when the variant is RoomType.VEST.
     */
    private val similarUserOnMicUrl =
        "https://cdn.example/obj/23955116730/1299/1ffd/8681/6a4a1256c3175335df8fd6266ed04eb9.webp"
    /**
     * Shared by all three mic-slot image views.
     */
    private val miniAlbumOnMicUrl =
        "https://cdn.example/obj/23955116728/f797/e876/76cb/f858dfffcf1ff7fc44a79ae0f354bcaf.webp"

    /**
     * With a null item the avatar is not loaded and every flag is false, but rank is still set
     * from tabIndex and the non-live branch still installs listeners whose item-dependent actions
     * do nothing.
     */
    override fun render(item: HomeItem?, position: Int, clickListener: ItemClickListener<HomeItem>?) {
        super.render(item, position, clickListener)
        item?.let { t ->
            val imgUrl = t.userBase?.avatarImgUrl
            binding.avatarImage.loadAvatar(imgUrl, listener = avatarLoadListener)
        }
        // An item of type 2 whose roomInfo lacks liveRoomNo counts as not living and falls into
        // the non-live branch.
        val isLiving =  item != null && item.type == 2 && (item.roomInfo?.liveRoomNo != null)
        binding.setLiveFlag(isLiving)
        val showParty = item != null && item.posInfo != null && tabIndex != 2 && (item.posInfo?.onPos == true && isLiving.not())
        binding.setVipFlag(showParty)
        binding.setMaleFlag(item != null && item.online && tabIndex != 2 && item.posInfo?.onPos != true && isLiving.not())
        // True when either the mic position carries a room number or the item is live, so a party
        // user on a mic also shows as online.
        binding.setOnlineFlag(item?.posInfo?.liveRoomNo != null || isLiving)
        // tabIndex 2 selects Scene_Goddness and every other tab selects Scene_Normal; the branches
        // below read this rank back.
        binding.rank = if (tabIndex == 2) Scene_Goddness else Scene_Normal

        if (isLiving) {
            val list = arrayListOf<Pair<View, String>>()
            list.add(
                binding.avatarFrame to
                        if (HeatUpVariant.variant == RoomType.VEST) similarUserOnMicUrl else heatUpUserOnMicUrl
            )
            // one decoration per occupied mic slot
            item?.onPosAvatar?.let { posList ->
                if (posList.isNotEmpty()) {
                    // Only the first three slots are checked, mapped in order to giftImage,
                    // roomImage and badgeImage, and only type 1 entries get an image. For [type 1,
                    // type 0, type 1], giftImage and badgeImage are decorated.
                    if (posList[0].type == 1) {
                        list.add(binding.giftImage to miniAlbumOnMicUrl)
                    }
                }
                if (posList.size > 1) {
                    if (posList[1].type == 1) {
                        list.add(binding.roomImage to miniAlbumOnMicUrl)
                    }
                }
                if (posList.size > 2) {
                    if (posList[2].type == 1) {
                        list.add(binding.badgeImage to miniAlbumOnMicUrl)
                    }
                }

            }
            // Each pair gets its own listener that starts the Animatable once the final image is
            // set, so the decoration plays instead of staying as delivered.
            for (vk in list) {
                ServiceLocator.getService(IImage::class.java)
                    .loadAnimatedImage(
                        vk.first as DraweeView<GenericDraweeHierarchy>,
                        vk.second,
                        object : BaseControllerListener() {
                            override fun onFinalImageSet(
                                id: String?,
                                info: ImageInfo?,
                                anim: Animatable?
                            ) {
                                super.onFinalImageSet(id, info, anim)
                                anim?.start()
                            }
                        })
            }

            // isFirst(tabIndex) picks one of two impression tags.
            val bitTag =
                if (isFirst(tabIndex))
                    "26.P13.S13.M000.K445.23297"
                else
                    "26.P13.S14.M000.K446.23301"
            ActionEvent.createImpress().report {
                mspm = bitTag
                // liveRoomNo is non-null here because isLiving required it, so the reported id is
                // the room number.
                appendBIResource(id = item?.roomInfo?.liveRoomNo.toString(), type = "liveroomno")
            }
        } else {
            // Reached only for tabIndex 2.
            if (binding.rank == Scene_Goddness) {
                // Reassigned on every render, so the handler always captures the item currently
                // bound.
                binding.coverImage.setOnClickListener {
                    ActionEvent.createClick().report {
                        mspm = "26.P13.S42.M000.K162.12633"
                        this.appendBIResource(id = item?.userBase?.userId, type = "user")
                    }
                    // Items with answer false only report the click and do not route.
                    item?.let { bean ->
                        if (bean.answer) {
                            val request = UriRequest(
                                itemView.context,
                                (RouterConst.getUri(arrayListOf("vchat/start")))
                            )
                            // Wraps the item's userBase in a Profile, marks userType 1 and is
                            // passed to the vchat/start route under the VCHAT_REQUEST field.
                            val bean = Request(
                                2000,
                                Profile(bean.userBase),
                                8,
                                0
                            )
                            bean.userType = 1
                            request.putField("VCHAT_REQUEST", bean)
                            KRouter.route(request)
                        }
                    }
                }
            }
            // Reached for every non-live item outside tab 2.
            if (binding.rank == Scene_Normal) {
                // Untouched items show Chatup and touched ones show ToChat. The flag is true only
                // when a session profile exists and is not female; a null profile gives false.
                binding.chatupIcon.setStatus(
                    if (item != null && item.touch) ChatupIcon.ChatupStatus.ToChat else ChatupIcon.ChatupStatus.Chatup,
                    Session.getProfile()?.isFemale == false
                )
                // The first lambda always returns null. The second reports the click and returns
                // the user. The third posts the user to userObserver.
                binding.chatupIcon.setClickable(
                    ChatUpBinding(
                        { null },
                        { view, status, triggerChatup ->
                            ActionEvent.createClick().report(view) {
                                // Tag precedence is first tab, then beauty, then the default tab.
                                mspm = (
                                    if (isFirst(tabIndex))
                                        "26.P13.S13.M000.K84.4352"
                                    else
                                        if (isBeauty)
                                            "26.P13.S53.M000.K385.22175"
                                        else
                                            "26.P13.S14.M000.K85.4350"
                                )
                                // position is zero-based and reported one-based, so the first row
                                // reports "1".
                                this.putExtra(
                                    "module_inner_position",
                                    (position + 1).toString()
                                )
                                this.appendBIResource(id = item?.userBase?.userId, type = "user")
                                this.putExtra(
                                    "_resource_3_type",
                                    "type"
                                )
                                // The status name becomes the third resource id, paired with the
                                // literal type "type".
                                this.putExtra(
                                    "_resource_3_id",
                                    status.typeToName()
                                )
                            }
                            // Setting touch means the next render of this item shows ToChat.
                            if (triggerChatup) {
                                item?.touch = true
                            }
                            item?.userBase
                        },
                        {_ , _, _ ->
                            event.userObserver.post(item?.userBase)
                        }
                    )
                )

                // Implies a mic position with onPos true, no live room and a tab other than 2.
                if (showParty) {
                    ServiceLocator.getService(IImage::class.java)
                        .loadAnimatedImage(
                            binding.medalImage,
                            partyUrl,
                            object : BaseControllerListener() {
                                override fun onFinalImageSet(
                                    id: String?,
                                    info: ImageInfo?,
                                    anim: Animatable?
                                ) {
                                    super.onFinalImageSet(id, info, anim)
                                    anim?.start()
                                }
                            })

                    // Sent as the source query parameter of the party-room route.
                    val tabType =
                        if (isFirst(tabIndex))
                            "homeTabCityPlayEntrance"
                        else
                            if (isBeauty)
                                "homeTabBeautyPlayEntrance"
                            else
                                "homeTabOnlinePlayEntrance"


                    // Click and exposure tags follow the same first, beauty, default order as
                    // tabType.
                    val tagPosClick =
                        if (isFirst(tabIndex))
                            "26.P13.S13.M000.K414.23112"
                        else
                            if (isBeauty)
                                "26.P13.S53.M000.K416.23104"
                            else
                                "26.P13.S14.M000.K415.23108"

                    val tagPosExpose =
                        if (isFirst(tabIndex))
                            "26.P13.S13.M000.K414.23110"
                        else
                            if (isBeauty)
                                "26.P13.S53.M000.K416.23102"
                            else
                                "26.P13.S14.M000.K415.23106"


                    // The string templates turn a missing room number or userId into the text
                    // "null" in the query.
                    binding.dividerView.setOnClickListener {
                        val routeUrl = RouterConst.getUri(
                            arrayListOf("party/room")
                        )
                            .buildUpon()
                            .appendQueryParameter("liveRoomNo", "${item?.posInfo?.liveRoomNo}")
                            .appendQueryParameter("source", tabType)
                            .appendQueryParameter("rcmdType", "friend")
                            .appendQueryParameter("followUserIds", "${item?.userBase?.userId}")
                            .build().toString()
                        KRouter.routeInternal(
                            itemView.context, routeUrl
                        )
                        // Reported after routing has been requested.
                        ActionEvent.createClick().report {
                            mspm = tagPosClick
                            this.appendBIResource(
                                id = item?.posInfo?.liveRoomNo.toString(),
                                type = "liveroomno"
                            )
                        }
                    }

                    // Reported on every render that shows the party entry, so rebinding the same
                    // row reports again.
                    ActionEvent.createImpress().report {
                        mspm = tagPosExpose
                        this.appendBIResource(
                            id = item?.posInfo?.liveRoomNo.toString(),
                            type = "liveroomno"
                        )
                    }
                }
            }

        }
    }

}
