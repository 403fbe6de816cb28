/*
 * Binds one single-chat session row. render fills the title, status, badges, avatar and optional
 * secret-room section, logs exposure, and installs a long-press menu for pin, unpin and delete.
 * bind sets the click listener and meta, then may replace the user nickname with an
 * official-account name, depending on the HeatUpVariant mode. renderRcmdMatch schedules a
 * main-thread callback that hides the recommended-match icon at its expiry time, and onDetach
 * clears those callbacks. Deleting goes through a confirmation dialog that removes both the P2P
 * session and its draft.
 */
package com.netease.bae.message.impl.session.item

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogHelper
import com.netease.bae.message.databinding.SessionItemBinding
import com.netease.bae.message.databinding.SingleSessionItemBinding
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.getSafetyPosition
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.P2PSession
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.BaseDataObserver
import unnamed.HeatUpVariant
import unnamed.ItemClickListener
import unnamed.MultiActionDialogBuilder
import unnamed.OfficialAccountRegistry
import unnamed.Resource
import unnamed.RoomType
import unnamed.ServiceLocator
import unnamed.SessionFilter
import unnamed.StringResources
import unnamed.TextItem
import unnamed.TitleItem

class SingleSessionViewHolder2(val binding: SingleSessionItemBinding) :
    SessionBaseViewHolder2<SingleSessionViewMeta>(binding) {

    /**
     * Main-looper handler holding the delayed icon-hide callbacks; it is shared by every bind of
     * this holder, so callbacks from earlier items stay queued until onDetach clears them.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private fun bind(meta: SingleSessionViewMeta, index: Int, listener: ItemClickListener<SingleSessionViewMeta>?) {
        binding.setClickListener(View.OnClickListener {
            // The position is derived from the index captured when this row was bound, not looked
            // up at click time.
            listener?.onItemClick(it, getSafetyPosition(index), meta)
        })
        binding.setViewMeta(meta)

        // The default title is the user's nickname; the official-account lookups below may
        // overwrite it.
        binding.subtitleView.text = meta.extend?.userInfo?.nickname

        if (HeatUpVariant.variant == RoomType.VEST) {
            OfficialAccountRegistry.findVestAccount(meta.sessionId)?.let {
                // The InviteJoinGuild nickname maps to a localized title; an empty nickname gives
                // null, which keeps the user nickname set above.
                val displayName = if (it.nickname == "InviteJoinGuild") {
                    getResString(StringResources.messageHome_inviteJoinGuildTitle)
                } else if (it.nickname.isNotEmpty()) {
                    it.nickname
                } else {
                    null
                }
                displayName?.let { name -> binding.subtitleView.text = name }
            }
        } else if (HeatUpVariant.variant == RoomType.HEATUP) {
            OfficialAccountRegistry.findAccount(meta.sessionId)?.let {
                val displayName = if (it.nickname == "InviteJoinGuild") {
                    getResString(StringResources.messageHome_inviteJoinGuildTitle)
                } else if (it.nickname.isNotEmpty()) {
                    it.nickname
                } else {
                    null
                }
                displayName?.let { name -> binding.subtitleView.text = name }
            }
        }

        val showContent = meta.showContent
        binding.statusView.setTextSize(12f)
        binding.statusView.text = showContent

        // The icon shows whenever a promMatch object exists, whatever its content, while the title
        // badge needs bestMatch to be explicitly true.
        binding.iconView.visibility =
            if (meta.extend?.bizExtInfo?.promMatch != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.titleView.visibility = if (meta.extend?.bizExtInfo?.bestMatch == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        renderRcmdMatch(meta, binding)

        // Runs the pending data-binding updates now rather than waiting for the next frame, so a
        // recycled row does not briefly show the old meta.
        binding.executePendingBindings()
    }

    private fun buildDeleteDialog(activity: FragmentActivity, sessionId: String) {
        // The positive button deletes the P2P session property and then removes the draft keyed by
        // the same session id.
        DialogHelper.show(
            AlertDialogBuilder(activity)
                .setTitle(TitleItem(textRes = StringResources.messageHome_deleteConversation))
                .setNegativeButton(ActionTextItem(stringRes = StringResources.common_cancel))
                .setPositiveButton(ActionTextItem(stringRes = StringResources.common_delete, onClick = {
                    ServiceLocator.getService(ISessionService::class.java).getP2p(sessionId).property.delete()
                    ServiceLocator.getService(IDraftLoader::class.java).remove(QueryRequest(sessionId))
                }))
        )
    }

    /**
     * 渲染推荐匹配标签显隐
     */
    private fun renderRcmdMatch(
        meta: SingleSessionViewMeta,
        itemBinding: SingleSessionItemBinding
    ) {
        // Both the decision and the observable flag are set on every bind, so a reused meta gets
        // re-evaluated.
        val show = meta.checkNeedShowRcmdMatchIcon()
        meta.showRcmdMatchIcon.set(show)
        if (show) {
            val now = System.currentTimeMillis()
            // A missing expiry defaults to now, giving a delay of 0, so no hide is scheduled. For
            // example, an expiry 5000 ms ahead posts a hide after 5000 ms, and an expiry already
            // in the past also posts nothing.
            val expireTime = meta.extend?.bizExtInfo?.rcmdMatchExpireTime ?: now
            // hide the icon once the expire time is reached
            val delayR = expireTime - now
            if (delayR > 0) {
                mHandler.postDelayed(
                   {
                       meta.showRcmdMatchIcon.set(false)
                   },
                    delayR
                )
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Passing null removes every pending callback of this handler, including hide timers for
        // metas from earlier binds.
        mHandler.removeCallbacksAndMessages(null)
    }


    override fun render(item: SingleSessionViewMeta, index: Int, listener: ItemClickListener<SingleSessionViewMeta>?) {
        bind(item, index, listener)
        // Exposure logging runs on every render, so rebinding the same row logs again.
        SessionLogHelper.logItem(item)
        if (SessionFilter.isHidden(item.sessionId)) {
            // Hidden sessions get this extra exposure event in addition to the one from
            // SessionLogHelper.
            ActionEvent.getInstance().doLog { setMspm("26.P16.S000.M000.K630.23845") }
        }
        // Avatar precedence goes as follows. First comes the VEST official account, whose URL may
        // still be null if the lookup fails. Next is a HEATUP account with a non-empty avatar.
        // Otherwise the user's own avatar is used, unless a prom match exists and is not yet
        // uncovered; then its virtualAvatarUrl is shown instead.
        val avatarImgUrl = if (HeatUpVariant.variant == RoomType.VEST && OfficialAccountRegistry.isOfficialAccountForMode(item.sessionId)) {
            OfficialAccountRegistry.findVestAccount(item.sessionId)?.avatarUrl
        } else if (HeatUpVariant.variant == RoomType.HEATUP && !OfficialAccountRegistry.findAccount(item.sessionId)?.avatarUrl.isNullOrEmpty()) {
            OfficialAccountRegistry.findAccount(item.sessionId)?.avatarUrl
        } else {
            val promMatch = item.extend?.bizExtInfo?.promMatch
            if (promMatch == null || promMatch.targetUncover) {
                item.extend?.userInfo?.avatarImgUrl
            } else {
                item.extend?.bizExtInfo?.promMatch?.virtualAvatarUrl
            }
        }
        ServiceLocator.getService<IImage>(IImage::class.java)
            .loadImage(binding.avatarImage, ImageUrlUtils.getSpecifiedSizeUrl(avatarImgUrl, 180, 180))

        val contactInfo = item.extend?.bizExtInfo
        // The stub is inflated only the first time a secret room number appears and afterwards is
        // just shown or hidden; a null bizExtInfo counts as empty.
        if (!contactInfo?.secretRoomNo.isNullOrEmpty()) {
            if (!binding.extraStub.isInflated) {
                binding.extraStub.viewStub?.inflate()
            }
            (binding.extraStub.binding as? SessionItemBinding)?.setContact(contactInfo)
            binding.extraStub.root?.visibility = View.VISIBLE
        } else {
            if (binding.extraStub.isInflated) {
                binding.extraStub.root.visibility = View.GONE
            }
        }
        itemView.setOnLongClickListener {
            // Returning true consumes the long press, so hidden sessions and contexts that are not
            // a FragmentActivity get no menu.
            if (SessionFilter.isHidden(item.sessionId)) return@setOnLongClickListener true
            val activity = it.context as? FragmentActivity ?: return@setOnLongClickListener true
            val service: ISessionService = ServiceLocator.getService(ISessionService::class.java)
            val session: P2PSession<P2PMessage> = service.getP2p(item.sessionId)
            val builder = MultiActionDialogBuilder(activity)
            // Pin actions appear only when neeTopFunction is set; item.top, as of this render,
            // chooses between unpin and pin.
            if (item.neeTopFunction) {
                if (item.top) {
                    builder.addButton(TextItem(context.getString(StringResources.messageHome_unPin), onClick = {
                        val data = session.property.unpin()
                        data.observeOnce(activity, object : BaseDataObserver<Any, Void?>(activity) {
                            override fun onFail(resource: Resource<Any, Void?>?) {
                                super.onFail(resource)
                                ToastHelper.showToast(activity.getString(StringResources.messageHome_unPinnedFail))
                            }
                        })
                    }))
                } else {
                    builder.addButton(TextItem(context.getString(StringResources.messageHome_pin), onClick = {
                        val data = session.property.pin()
                        data.observeOnce(activity, object : BaseDataObserver<Any, Void?>(activity) {
                            override fun onFail(resource: Resource<Any, Void?>?) {
                                super.onFail(resource)
                                ToastHelper.showToast(activity.getString(StringResources.messageHome_pinnedFail))
                            }
                        })
                    }))
                }
            }
            // Delete opens a second confirmation dialog instead of deleting directly.
            builder.addButton(TextItem(context.getString(StringResources.common_delete), onClick = {
                buildDeleteDialog(activity, item.sessionId)
            }))
            builder.addButton(TextItem(res = StringResources.common_cancel))
            DialogHelper.show(builder)
            // Returning true consumes the long press, so no click fires after it.
            true
        }
    }

}
