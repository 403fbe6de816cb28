/*
 * Shows chat room messages in a list. getNormalItemViewType maps each message's type field to a
 * view-type code, and onCreateNormalViewHolder turns that code into a holder with an inflated
 * binding, so the codes in the two methods must agree. Binding passes the item and the click
 * listener to the holder, then reports the bind to a shared ChatViewModel. addItems appends
 * messages and prependItems inserts them at the head, each notifying only the inserted range.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import com.netease.cloudmusic.live.demo.chat.adapter.ChatItemViewHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomBaseViewHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomCommonGetRewardsHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomCommonGetRewardsWithUserHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomFeatureAnnounceHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomFriendOnMicSendGiftHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomInviteViewHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomRocketLaunchHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomSystemHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomCarGameHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomGiftHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomGiftWallRewardsHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomStickerEjectEndHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomStickerHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomTextHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NewChatRoomTurnWinningHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NormalChatRoomGetRewardsViewHolder
import com.netease.cloudmusic.live.demo.chat.adapter.holder.NormalChatRoomGetRewardsWithUserViewHolder
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.ChatItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomInviteItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomRewardsItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.databinding.FeatureAnnounceBinding
import com.netease.cloudmusic.live.demo.databinding.ItemChatRoomRocketLaunchBinding
import com.netease.cloudmusic.live.demo.databinding.PartyRewardItemBinding
import com.netease.cloudmusic.live.demo.databinding.SystemChatItemBinding
import com.netease.cloudmusic.live.demo.message.ChatGetRewardsMessage
import com.netease.cloudmusic.live.demo.message.CommonGetRewardsMessage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import java.io.Serializable

class ChatRoomMessageAdapter(private val itemClickListener: ItemClickListener<Serializable>) :
    NovaRecyclerView.NovaAdapter<BaseChatMessage, ChatRoomBaseViewHolder>() {

    /**
     * Builds the holder for a code returned by getNormalItemViewType. Most codes reuse
     * ChatRoomUserInfoItemBinding, while the rewards, party rewards, invite, rocket launch, system
     * and feature announce codes inflate their own layouts. Codes with no branch here, such as
     * 9999 and 11004, fall through to ChatItemViewHolder.
     */
    override fun onCreateNormalViewHolder(parent: ViewGroup?, viewType: Int): ChatRoomBaseViewHolder {
        Logger.e("devtag", "chatAdapter#create,viewtype:$viewType")
        val inflater = LayoutInflater.from(parent?.context);
        return when (viewType) {
            // Three codes share the text holder: 10000 for type 0, 10004 for type 11215 and 10005
            // for type 11204.
            10000, 10004, 10005 -> {
                NewChatRoomTextHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            10001 -> {
                NewChatRoomGiftHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            11006 -> {
                NewChatRoomCarGameHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            103 -> {
                val binding = ChatRoomUserInfoItemBinding.inflate(inflater, parent, false)
                   NewChatRoomStickerHolder(binding)

            }
            104 -> {
                val binding = ChatRoomUserInfoItemBinding.inflate(inflater, parent, false)
                NewChatRoomStickerEjectEndHolder(binding)

            }
            105 ->{
                NormalChatRoomGetRewardsViewHolder(ChatRoomRewardsItemBinding.inflate(inflater, parent, false))
            }
            106 -> {
                ChatRoomInviteViewHolder(ChatRoomInviteItemBinding.inflate(inflater, parent, false))
            }
            107->{
                ChatRoomFriendOnMicSendGiftHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            108 ->{
                NormalChatRoomGetRewardsWithUserViewHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            109 ->{
                ChatRoomCommonGetRewardsHolder(PartyRewardItemBinding.inflate(inflater, parent, false))
            }
            110 ->{
                ChatRoomCommonGetRewardsWithUserHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            1106 ->{
                NewChatRoomTurnWinningHolder(ChatRoomUserInfoItemBinding.inflate(inflater, parent, false))
            }
            1107->{
                ChatRoomRocketLaunchHolder(ItemChatRoomRocketLaunchBinding.inflate(inflater, parent, false))
            }
            1108-> {
                NewChatRoomGiftWallRewardsHolder(ChatRoomUserInfoItemBinding.inflate(inflater,parent,false))
            }
            10006->{
                ChatRoomSystemHolder(SystemChatItemBinding.inflate(inflater,parent,false))

            }
            // These four codes come from types 11211, 11209, 11230 and 111017.
            1105,
                11001, 11002, 11003 ->{
                ChatRoomFeatureAnnounceHolder(FeatureAnnounceBinding.inflate(inflater,parent,false))
            }else->{
                ChatItemViewHolder(ChatItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Only NewChatRoomStickerHolder gets deatch when its view leaves the window.
     * NewChatRoomStickerEjectEndHolder is built from the same binding type but is left as it is.
     */
    override fun onViewDetachedFromWindow(holder: NovaRecyclerView.NovaViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is NewChatRoomStickerHolder) {
            holder.deatch()
        }
    }

    override fun addItems(items: List<BaseChatMessage>) {
        // Null or empty input returns without sending any notification.
        if (items.isNullOrEmpty()) {
            return
        }
        // start is read before adding, so the notified range begins at the old end. With 5 items,
        // adding 3 notifies positions 5 to 7.
        val start = getNormalItemCount()
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /**
     * Translates the message type into a view-type code. Some types pass through unchanged (103,
     * 104), some share a code (102 and 113000 both give 10001), and any unlisted type gives 9999.
     */
    override fun getNormalItemViewType(position: Int): Int {
        val message = getItem(position)
        return when (message.type) {
            0 -> {
                10000
            }
            102, 113000 -> {
                10001
            }
            103 -> {
                103
            }
            104 -> {
                104
            }
            9003, 999999 -> {
                10006
            }
            11204 -> {
                10005
            }
            11207 -> {
                11004
            }
            11209 -> {
                11001
            }
            11211 -> {
                1105
            }
            11215 -> {
                10004
            }
            11230 -> {
                11002
            }
            30000 -> {
                // Type 30000 gives the user variant 108 only when the cast succeeds and
                // fullContent.showUser is true. A failed cast or null content gives 105.
                if ((message as? ChatGetRewardsMessage)?.fullContent?.showUser == true) 108 else 105
            }
            30001 -> {
                // Type 30001 follows the same rule: 110 when showUser is true, otherwise 109.
                if ((message as? CommonGetRewardsMessage)?.fullContent?.showUser == true) 110 else 109
            }
            111017 -> {
                11003
            }
            113001 ->{
                11006
            }
            113002 ->{
                1106
            }
            113003 ->{
                1108
            }
            113004->{
                107
            }
            // All four of these types share code 1107, the rocket launch holder.
            114000,
                114001,
                114004,
                114005->{
                1107
            }
            116001 -> {
                106
            }
            else -> {
                9999
            }
        }

    }

    /**
     * Inserts at the head, so every existing item shifts down by items.size. Prepending 2 to a
     * list of 5 moves old position 0 to 2 and notifies positions 0 and 1.
     */
    fun prependItems(items: List<BaseChatMessage>) {
        if (items.isNullOrEmpty()) {
            return
        }

        this.items.addAll(0, items)
        notifyItemRangeInserted(0, items.size)
    }



    /**
     * A null holder skips binding, but onItemBound still runs for that position.
     */
    override fun onBindNormalViewHolder(holder: ChatRoomBaseViewHolder?, position: Int) {
        Logger.e("devtag", "chatAdapter#bind,position:${position},time:${System.currentTimeMillis()}");
        holder?.bindMessage(position, getItem(position), itemClickListener)
        // Each bind reports to the ChatViewModel that the provider returns for
        // ViewModelStoreHolder(0), so the model gets one call per bound row.
        ViewModelProvider(ViewModelStoreHolder(0)).get(ChatViewModel::class.java).onItemBound();
    }

}
