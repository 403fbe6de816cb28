/*
 * Plugin that shows a floating entry for a room and routes back into it when tapped. On bind it
 * wires the layout binding to the room detail view model, observes two of its LiveData values and
 * posts a visible flag through the event center. The live room number observed from LiveData is
 * kept in cachedRoomId and used when the view model's current number is zero. A tap routes to the
 * privacy page when a privacy target uid is set, otherwise to the room page. onUnbind posts the
 * hidden flag, removes the same observer instances and resets the cache, so onBind and onUnbind
 * are expected in pairs.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.ditto.drawable.AnimatedDrawableWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.live.demo.databinding.LayoutPartyFloatingBinding
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase

/**
 * 会议室悬浮入口
 * */
class FloatingDynamicPlugin(input: LifecycleOwner, locator: ViewHost) :
    PluginBase<LayoutPartyFloatingBinding, Any?>(locator, input) {

    private val iconUrl = "https://cdn.example/obj/floating/iconfloatingdynamic.webp"

    /**
     * Last live room number seen by roomIdObserver; a null emission stores 0, and onUnbind resets
     * it to 0.
     */
    private var cachedRoomId: Long = 0

    /**
     * A null URL makes no load call at all; binding may still be null here and is passed as is.
     */
    private fun loadIcon(url: String?) {
        if (url != null) {
            ServiceFacade.getService(IImage::class.java).loadImage(binding?.image, url)
        }
    }

    private fun updateRoomId(roomId: Long) {
        cachedRoomId = roomId
    }

    /**
     * The observers are kept in fields so the same instances can be removed in onUnbind.
     */
    private val imageUrlObserver = Observer { url: String?-> loadIcon(url) }
    private val roomIdObserver = Observer { roomId: Long? -> updateRoomId(roomId ?: 0L) }

    private var animationDrawable: AnimatedDrawableWrapper? = null

    /**
     * Stops, then releases the wrapper, and does nothing while animationDrawable is null; the
     * field is not cleared afterwards.
     */
    fun releaseAnimation() {
        animationDrawable?.stop()
        animationDrawable?.release()
    }

    override fun onBind(binding: LayoutPartyFloatingBinding) {
        super.onBind(binding)
        // The lifecycle owner lets data-bound expressions observe LiveData from the view model set
        // next.
        binding.setLifecycleOwner(lifecycleOwner())
        binding.setVm(roomDetailViewModel)
        binding.setIconUrl(iconUrl)
         // Bound to lifecycleOwner(), and also removed explicitly in onUnbind using the same
         // observer fields.
         roomDetailViewModel.roomTitleLive.observe(lifecycleOwner(), imageUrlObserver)
         roomDetailViewModel.liveRoomNo.observe(lifecycleOwner(), roomIdObserver)
        val h = ServiceFacade.getService(IEventCenter::class.java)
            .of(ObserverHub::class.java)
        // Announces the floating entry as visible; onUnbind posts false on the same channel.
        h.floatingVisibility().post(true)
        binding.setClickListener { v ->
            when (v.id) {
                R.id.floating -> {
                    val privacyRouter: String
                    val privacyUserId = RoomPrivacyViewModel.get().targetUidLiveData.value
                    // isNullOrEmpty already rules out empty, so any non-null, non-empty uid
                    // selects the privacy route.
                    val hasPrivacyUser = !privacyUserId.isNullOrEmpty() && privacyUserId.isNotEmpty()
                    if (hasPrivacyUser) {
                        privacyRouter = "party/privacy"
                    } else {
                        privacyRouter = "party/room"
                    }
                    val routerUrlBuilder = RouteParamUtils.buildPathUri(listOf(privacyRouter)).buildUpon()
                    // For example, currentLiveRoomNo 0 with cachedRoomId 42 routes with
                    // liveRoomNo=42; if both are 0, liveRoomNo=0 is sent.
                    val liveRoomNo = if (roomDetailViewModel.currentLiveRoomNo != 0L) {
                        roomDetailViewModel.currentLiveRoomNo
                    } else {
                        cachedRoomId
                    }
                    routerUrlBuilder.appendQueryParameter("liveRoomNo", liveRoomNo.toString())
                    if (hasPrivacyUser) {
                        // The uid is read again here; if it is null by now, an empty string is
                        // appended.
                        val targetUserId = RoomPrivacyViewModel.get().targetUidLiveData.value
                        routerUrlBuilder.appendQueryParameter("targetUserId", targetUserId?:"")
                    }
                    val targetUrl = routerUrlBuilder.build().toString()
                    KRouter.routeInternal(binding.root.context, targetUrl)
                }
                R.id.iconClose -> {
                    // The close button exits through RoomDetailViewModel.instance(), not through
                    // the roomDetailViewModel property.
                    RoomDetailViewModel.instance().exit()
                }
                else -> {}
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_party_floating
    }

    override fun onUnbind(binding: LayoutPartyFloatingBinding) {
        super.onUnbind(binding)
        ServiceFacade.getService(IEventCenter::class.java)
                .of(ObserverHub::class.java).floatingVisibility().post(false)
        roomDetailViewModel.roomTitleLive.removeObserver(imageUrlObserver)
        roomDetailViewModel.liveRoomNo.removeObserver(roomIdObserver)
        // Cleared so that a later bind cannot route with a stale number before liveRoomNo emits
        // again.
        cachedRoomId = 0
    }

    /**
     * Re-evaluated on every access, with index 0 and the negation of ProcessConfig.roomInViewer;
     * no instance is cached in this class.
     */
    private val roomDetailViewModel
        get() = LiveRoomViewModels.getLiveRoomViewModelInProcess(0, !ProcessConfig.roomInViewer)

}
