/*
 * Holds one shared, ordered list of entries, each tying a data class to a view holder class and a
 * layout id. The static initializer fills the list once, when the class loads. Callers read it
 * through getHolderMappings, which returns the live list, not a copy, so a change made by one
 * caller is seen by every other caller. Several data classes appear in more than one entry, and
 * some layouts serve two holders, so the data class alone does not single out an entry.
 */
package unnamed;

import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage;
import com.netease.bae.message.impl.attachment.FamilyMysteryBoxMessage;
import com.netease.bae.message.impl.attachment.FamilyStickerMessage;
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage;
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage;
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.family.holder.FamilyItemHolder;
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center.FamilyTeamBigRocketComingViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center.FamilyTeamBigRocketLaunchViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent.FamilyTeamChatParentReceiveViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent.FamilyTeamChatParentSendViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyCommonStyleChildViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamChatChildStickerViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamChatChildTextViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamGiftViewHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamMysteryBoxHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.BannerHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.FriendsRoomHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.LiveRoomGameEntryHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.RoomHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.TvNoticeHolder;
import com.netease.cloudmusic.live.demo.liveroom.holder.TvWallHolder;
import com.netease.cloudmusic.live.demo.liveroom.meta.BannerData;
import com.netease.cloudmusic.live.demo.liveroom.meta.FriendRoomList;
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData;
import com.netease.cloudmusic.live.demo.liveroom.meta.RoomItem;
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData;
import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue;
import com.netease.cloudmusic.live.demo.mic.apply.PartyApplyViewHolder;
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameItemHolder;
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameMoreHolder;
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniGameRoomHolder;
import com.netease.cloudmusic.live.demo.minigame.index.holder.MiniHottestHolder;
import com.netease.cloudmusic.live.demo.minigame.meta.GameRoomItem;
import com.netease.cloudmusic.live.demo.minigame.meta.HottestGameItem;
import com.netease.cloudmusic.live.demo.minigame.meta.NormalGameItem;
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterItemHolder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterSwitchHolder;
import com.netease.cloudmusic.live.demo.room.info.UserOperateHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin;
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.CoinViewHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyUiMeta;
import com.netease.cloudmusic.live.demo.room.mutablePendant.gamelobby.GameLobbyViewHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket;
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.RocketViewHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTask;
import com.netease.cloudmusic.live.demo.room.mutablePendant.task.RemainTaskViewHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameHolder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUiMeta;
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListItemHolder;
import com.netease.cloudmusic.live.demo.room.onlineList.RoomOffMicItemHolder;

import java.util.ArrayList;
import java.util.List;

import team.message.TeamTextMessage;
import team.meta.TeamMessage;

/**
 * Maps item data types to their view holders and layouts.
 */
public class HolderRegistry {

    /**
     * ArrayList keeps insertion order and nothing here removes duplicates, so the entries stay in
     * exactly the order of the adds below, repeated data classes included.
     */
    private static List<ClassPairKey> holderMappings = new ArrayList<>();

    /**
     * Returns the same list instance that the static block filled. The list isn't wrapped, so it
     * can be modified through this reference, and the class offers no other way to reach it.
     */
    public static List<ClassPairKey> getHolderMappings() {
        return holderMappings;
    }

    static {
        // Runs once, when the class is initialized. Profile is paired with two holders, this one
        // and RoomOffMicItemHolder on the next entry, and each has its own layout.
        holderMappings.add(new ClassPairKey(Profile.class, OnlineListItemHolder.class, LayoutIds5.online_list_item))
        ;
        holderMappings.add(new ClassPairKey(Profile.class, RoomOffMicItemHolder.class,
                LayoutIds5.room_off_mic_item))
        ;
        // UserOperateMeta has no import, so it resolves to a class in this same package.
        holderMappings.add(new ClassPairKey(UserOperateMeta.class, UserOperateHolder.class,
                LayoutIds5.item_user_operate))
        ;
        holderMappings.add(new ClassPairKey(TurnGameUiMeta.class, TurnGameHolder.class,
                LayoutIds5.layout_turn_game))
        ;
        // Coin, RemainTask, Rocket and GameLobbyUiMeta each have exactly one entry with one
        // layout.
        holderMappings.add(new ClassPairKey(Coin.class, CoinViewHolder.class,
                LayoutIds5.coin_plugin))
        ;
        holderMappings.add(new ClassPairKey(RemainTask.class, RemainTaskViewHolder.class,
                LayoutIds5.layout_remain_task_plugin))
        ;
        holderMappings.add(new ClassPairKey(Rocket.class, RocketViewHolder.class,
                LayoutIds5.layout_rocket_item))
        ;
        holderMappings.add(new ClassPairKey(GameLobbyUiMeta.class, GameLobbyViewHolder.class,
                LayoutIds5.layout_pendant_game_lobby_plugin))
        ;
        // GameCenterShowDto gets two entries that also share layout_play_center_item. Only the
        // holder class differs between them: PlayCenterSwitchHolder here, PlayCenterItemHolder
        // next.
        holderMappings.add(new ClassPairKey(GameCenterShowDto.class, PlayCenterSwitchHolder.class,
                LayoutIds5.layout_play_center_item))
        ;
        holderMappings.add(new ClassPairKey(GameCenterShowDto.class, PlayCenterItemHolder.class,
                LayoutIds5.layout_play_center_item))
        ;
        holderMappings.add(new ClassPairKey(FamilyItem.class, FamilyItemHolder.class,
                LayoutIds5.live_family_item))
        ;
        // MicWaitInQueue maps only to PartyApplyViewHolder; no other entry uses that data class.
        holderMappings.add(new ClassPairKey(MicWaitInQueue.class, PartyApplyViewHolder.class,
                LayoutIds5.layout_party_apply))
        ;
        holderMappings.add(new ClassPairKey(GameEntryData.class, LiveRoomGameEntryHolder.class,
                LayoutIds5.layout_liveroom_game_entry))
        ;
        // TvWallData is registered twice, with TvNoticeHolder here and TvWallHolder further down,
        // and each uses a different layout.
        holderMappings.add(new ClassPairKey(TvWallData.class, TvNoticeHolder.class,
                LayoutIds5.layout_live_room_tvwall_notice))
        ;
        holderMappings.add(new ClassPairKey(RoomItem.class, RoomHolder.class,
                LayoutIds5.live_room_item))
        ;
        holderMappings.add(new ClassPairKey(BannerData.class, BannerHolder.class,
                LayoutIds5.layout_live_room_banner))
        ;
        holderMappings.add(new ClassPairKey(TvWallData.class, TvWallHolder.class,
                LayoutIds5.layout_live_room_tvwall))
        ;

        // FriendRoomList, like RoomItem and BannerData above, has just one entry.
        holderMappings.add(new ClassPairKey(FriendRoomList.class, FriendsRoomHolder.class, LayoutIds5.live_friends_room))
        ;
        // The big rocket coming and launch messages are separate data classes with their own
        // holders, but both reuse the layout biz_party_chat_center_big_rocket_holder.
        holderMappings.add(new ClassPairKey(FamilyTeamBigRocketComingMessage.class, FamilyTeamBigRocketComingViewHolder.class, LayoutIds5.biz_party_chat_center_big_rocket_holder));
        holderMappings.add(new ClassPairKey(FamilyTeamBigRocketLaunchMessage.class, FamilyTeamBigRocketLaunchViewHolder.class, LayoutIds5.biz_party_chat_center_big_rocket_holder));
        // The mystery box, common style, sticker, text and gift messages each map to a single
        // child holder with a layout of its own.
        holderMappings.add(new ClassPairKey(FamilyMysteryBoxMessage.class, FamilyTeamMysteryBoxHolder.class, LayoutIds5.layout_family_mystery_box));
        holderMappings.add(new ClassPairKey(CommonStyleTeamMessage.class, FamilyCommonStyleChildViewHolder.class, LayoutIds5.layout_item_team_message_common_style));
        holderMappings.add(new ClassPairKey(FamilyStickerMessage.class, FamilyTeamChatChildStickerViewHolder.class, LayoutIds5.item_family_chat_room_sticker));
        holderMappings.add(new ClassPairKey(TeamTextMessage.class, FamilyTeamChatChildTextViewHolder.class, LayoutIds5.biz_party_chat_child_text_msg_holder));
        holderMappings.add(new ClassPairKey(FamilyGiftMessage.class, FamilyTeamGiftViewHolder.class, LayoutIds5.biz_party_chat_child_gift_msg_holder));
        // TeamMessage maps to both a send holder and a receive holder, each with its own layout,
        // so choosing between entries 26 and 27 of the list takes more than the data class.
        holderMappings.add(new ClassPairKey(TeamMessage.class, FamilyTeamChatParentSendViewHolder.class, LayoutIds5.biz_party_chat_parent_send_holder));
        holderMappings.add(new ClassPairKey(TeamMessage.class, FamilyTeamChatParentReceiveViewHolder.class, LayoutIds5.biz_party_chat_parent_reveive_holder));

        // HottestGameItem and GameRoomItem have one entry each, while NormalGameItem, between
        // them, has two.
        holderMappings.add(new ClassPairKey(HottestGameItem.class, MiniHottestHolder.class,
                LayoutIds5.layout_item_minigame_hottest));
        // NormalGameItem is paired with MiniGameMoreHolder here and with MiniGameItemHolder next,
        // each on a separate layout.
        holderMappings.add(new ClassPairKey(NormalGameItem.class, MiniGameMoreHolder.class,
                LayoutIds5.layout_item_mini_game_more));
        holderMappings.add(new ClassPairKey(NormalGameItem.class, MiniGameItemHolder.class,
                LayoutIds5.layout_item_mini_game));
        // Last of 31 adds; once the static block returns, the list holds all of them in this
        // order.
        holderMappings.add(new ClassPairKey(GameRoomItem.class, MiniGameRoomHolder.class, LayoutIds5.layout_minigame_room_holder));
    }
}
