package com.netease.cloudmusic.live.demo.room;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.live.demo.adminlist.AdminListBinder;
import com.netease.cloudmusic.live.demo.adminlist.AdminNameBinder;
import com.netease.cloudmusic.live.demo.adminlist.SessionMessageRelay;
import com.netease.cloudmusic.live.demo.chat.vm.ChatInputBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatListBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatLongObserver;
import com.netease.cloudmusic.live.demo.chat.vm.ChatSessionRelay;
import com.netease.cloudmusic.live.demo.chat.vm.ChatTitleBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;
import com.netease.cloudmusic.live.demo.chat.vm.ChatVisibilityObserver;
import com.netease.cloudmusic.live.demo.chat.vm.NtfMessageRelay;
import com.netease.cloudmusic.live.demo.config.LiveDataBridge;
import com.netease.cloudmusic.live.demo.end.RoomTitleBinder;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMemberBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.RoomDetailObserver;
import com.netease.cloudmusic.live.demo.giftguide.GiftGuideBinder;
import com.netease.cloudmusic.live.demo.giftguide.GiftGuideNtfBinder;
import com.netease.cloudmusic.live.demo.giftguide.GiftGuideTextBinder;
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftViewModel;
import com.netease.cloudmusic.live.demo.header.vm.ChatMessageRouter;
import com.netease.cloudmusic.live.demo.header.vm.HeaderGiftBinder;
import com.netease.cloudmusic.live.demo.header.vm.HeaderTextBinder;
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel;
import com.netease.cloudmusic.live.demo.invite.InviteBinder;
import com.netease.cloudmusic.live.demo.mic.MicMessageObserver;
import com.netease.cloudmusic.live.demo.mic.MicStatusBinder;
import com.netease.cloudmusic.live.demo.mic.MicTimeBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyCountBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyFlagBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyStateBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyTextBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ApplyTimeBinder;
import com.netease.cloudmusic.live.demo.mic.apply.ChatRoomMessageBinder;
import com.netease.cloudmusic.live.demo.mic.apply.MicStateFlagBinder;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.CountdownBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkDataForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkListForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder;
import com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.PartySyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.PmStateBinder;
import com.netease.cloudmusic.live.demo.mic.vm.PmSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatInfoBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatStatusBinder;
import com.netease.cloudmusic.live.demo.mic.vm.StringSyncBinder;
import com.netease.cloudmusic.live.demo.minigame.MiniGameBinder;
import com.netease.cloudmusic.live.demo.player.ChatMessageBinder;
import com.netease.cloudmusic.live.demo.player.MicSetBinder;
import com.netease.cloudmusic.live.demo.player.MicSignalBinder;
import com.netease.cloudmusic.live.demo.player.MicSwitchBinder;
import com.netease.cloudmusic.live.demo.player.NtfMessageBinder;
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.player.RoomRelationBinder;
import com.netease.cloudmusic.live.demo.player.SeatStateBinder;
import com.netease.cloudmusic.live.demo.player.SubscribeBinder;
import com.netease.cloudmusic.live.demo.player.VolumeStateBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterConfigBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterEntryBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterIntegerBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterLongBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterMicBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterNtfObserver;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterStringBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel;
import com.netease.cloudmusic.live.demo.privacy.BooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.LongPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MapPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MicBooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.privacy.StringPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendLinkBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailChatBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailMessageObserver;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPlayStateBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailRecommendListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailSyncBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModelFunctionRenderFinishFunWhen;
import com.netease.cloudmusic.live.demo.room.detail.RoomNtfObserver;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSeatBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicStateBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicUserBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniCoverBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniStateBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantMessageBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantPmBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantStringBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel;
import com.netease.cloudmusic.live.demo.room.operator.repo.AcceptApplyBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.BooleanFlagBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.EnterLiveBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.EnterStateBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.MicStateBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.PrivacyBinder;
import com.netease.cloudmusic.live.demo.room.pendant.ChatSessionMessageBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantViewModel;
import com.netease.cloudmusic.live.demo.room.pets.PetMessageObserver;
import com.netease.cloudmusic.live.demo.room.pets.PetsDetailBinder;
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentViewModel;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerChatBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerEffectBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerLiveBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerMicBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPanelBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPlayerBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerStateBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerTextBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;
import com.netease.cloudmusic.live.demo.sync.vm.SyncChatBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncMicBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncTitleBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.play.scheduler.BatchDispatcher;

import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;
import unnamed.FamilyAdminViewModel;

// Wires up the view models and binders that make up the room screen, each one attached to the given owners.
public class RoomViewModelBinder implements RoomComponent {

    /**
     * Builds every room observer and binder once. Nothing is stored in a field, and nothing is
     * returned. Either owner may be null. A null owner makes the guarded steps below skip
     * silently. The anonymous binders are still built and are handed the null as it is.
     */
    public RoomViewModelBinder(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        // Lookup order for every view model here: findViewModel is asked first, and
        // ViewModelProvider is used only when that answers null and a store owner exists.
        // ViewModelProvider.get returns the instance already held in the owner's store for that
        // class, or creates and stores one. So repeated fallbacks for the same class share one
        // instance. If both routes fail, the variable stays null and every step guarded on it is
        // skipped.
        if ((roomDetailViewModel == null) & (viewModelStoreOwner != null))
            roomDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomDetailViewModel.class);
        // These guards use non-short-circuit '&', so every operand is evaluated. That is harmless
        // while the operands are plain null checks. An operand with side effects, or one that
        // dereferences a variable, would still run after an earlier operand is false.
        if ((roomDetailViewModel != null) & (lifecycleOwner != null))
            new RoomDetailMessageObserver(roomDetailViewModel, lifecycleOwner);
        if ((roomDetailViewModel != null) & (lifecycleOwner != null))
            new RoomNtfObserver(roomDetailViewModel, lifecycleOwner);
        // Each anonymous subclass routes its own findViewModel to this class's lookup. It only
        // gets what findViewModel returns. The ViewModelProvider fallback applied to the locals in
        // this constructor is not applied for it here, even when the matching local was resolved
        // that way. As an inner class, it also keeps a reference to this instance.
        new RoomDetailRecommendListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The dispatcher must be resolved before any three-argument observer below is built. If it
        // stays null, those observers are skipped, while the two-argument ones for the same view
        // model are still built.
        BatchDispatcher batchDispatcher = findViewModel(BatchDispatcher.class);
        if ((batchDispatcher == null) & (viewModelStoreOwner != null))
            batchDispatcher = new ViewModelProvider(viewModelStoreOwner).get(BatchDispatcher.class);
        // Needs all three of the room detail view model, the dispatcher and the lifecycle owner. A
        // null in any one skips this silently.
        if ((roomDetailViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailViewModel, batchDispatcher, lifecycleOwner);
        if ((roomDetailViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new RoomDetailPlayStateBinder(roomDetailViewModel, batchDispatcher, lifecycleOwner);
        // Resolved once and passed directly to the relays and the two dispatcher observers below.
        // The anonymous chat binders resolve it again through findViewModel.
        ChatViewModel chatViewModel = findViewModel(ChatViewModel.class);
        if ((chatViewModel == null) & (viewModelStoreOwner != null))
            chatViewModel = new ViewModelProvider(viewModelStoreOwner).get(ChatViewModel.class);
        if ((chatViewModel != null) & (lifecycleOwner != null))
            new ChatSessionRelay(chatViewModel, lifecycleOwner);
        if ((chatViewModel != null) & (lifecycleOwner != null))
            new NtfMessageRelay(chatViewModel, lifecycleOwner);
        new ChatTitleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Written fully qualified because a player package class of the same simple name is built
        // further down.
        new com.netease.cloudmusic.live.demo.chat.vm.ChatStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ChatListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ChatInputBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailChatBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Like the other three-argument observers, this one is built only when the dispatcher
        // exists. A missing dispatcher drops it without any sign.
        if ((chatViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new ChatVisibilityObserver(chatViewModel, batchDispatcher, lifecycleOwner);
        if ((chatViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new ChatLongObserver(chatViewModel, batchDispatcher, lifecycleOwner);
        // The sync view model is handed directly only to SyncChatBinder. The remaining sync
        // binders go through findViewModel.
        SyncViewModel syncViewModel = findViewModel(SyncViewModel.class);
        if ((syncViewModel == null) & (viewModelStoreOwner != null))
            syncViewModel = new ViewModelProvider(viewModelStoreOwner).get(SyncViewModel.class);
        if ((syncViewModel != null) & (lifecycleOwner != null))
            new SyncChatBinder(syncViewModel, lifecycleOwner);
        new com.netease.cloudmusic.live.demo.sync.vm.SyncStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SyncTitleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SyncRoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SyncMicBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // JoinTeamViewModel feeds the header-package router only. The header gift and text binders
        // look up their own view models.
        JoinTeamViewModel joinTeamViewModel = findViewModel(JoinTeamViewModel.class);
        if ((joinTeamViewModel == null) & (viewModelStoreOwner != null))
            joinTeamViewModel = new ViewModelProvider(viewModelStoreOwner).get(JoinTeamViewModel.class);
        if ((joinTeamViewModel != null) & (lifecycleOwner != null))
            new ChatMessageRouter(joinTeamViewModel, lifecycleOwner);
        new HeaderGiftBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new HeaderTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };

        // Resolved only for the dispatcher-driven field observer. It is skipped when the
        // dispatcher or lifecycle owner is null.
        EnterViewModel enterViewModel = findViewModel(EnterViewModel.class);
        if ((enterViewModel == null) & (viewModelStoreOwner != null))
            enterViewModel = new ViewModelProvider(viewModelStoreOwner).get(EnterViewModel.class);
        if ((enterViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new EnterViewModelFieldEventWhen(enterViewModel, batchDispatcher, lifecycleOwner);
        // The player view model is passed to the two message binders and, when the dispatcher
        // exists, to SeatStateBinder at the end of this group.
        PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        if ((playerViewModel == null) & (viewModelStoreOwner != null))
            playerViewModel = new ViewModelProvider(viewModelStoreOwner).get(PlayerViewModel.class);
        if ((playerViewModel != null) & (lifecycleOwner != null))
            new ChatMessageBinder(playerViewModel, lifecycleOwner);
        if ((playerViewModel != null) & (lifecycleOwner != null))
            new NtfMessageBinder(playerViewModel, lifecycleOwner);
        // Fully qualified because mic.vm has a RoomStringBinder built later in this constructor.
        new com.netease.cloudmusic.live.demo.player.RoomStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Four different RoomDetailBinder classes are built here: player, end, operator.repo and
        // gamemic. None is imported, so each stays fully qualified.
        new com.netease.cloudmusic.live.demo.player.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SubscribeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayerStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The simple name MicStateBinder is imported from operator.repo and is used that way
        // below, so this player one keeps its package.
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicSwitchBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new VolumeStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicSignalBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomRelationBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicSetBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Uses the dispatcher resolved near the top of the constructor. It needs no fresh lookup.
        if ((playerViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new SeatStateBinder(playerViewModel, batchDispatcher, lifecycleOwner);
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomTitleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RecommendLinkBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new AcceptApplyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new EnterLiveBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new EnterStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new BooleanFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The mic view model serves the mic.vm router here, and the list and seat status binders
        // when the dispatcher is present.
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if ((micViewModel == null) & (viewModelStoreOwner != null))
            micViewModel = new ViewModelProvider(viewModelStoreOwner).get(MicViewModel.class);
        // The simple name ChatMessageRouter refers to the header.vm import used for the join-team
        // view model. This mic.vm router must stay fully qualified.
        if ((micViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel, lifecycleOwner);
        new PmStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SeatInfoBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new EjectRtcBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new IntSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PartySyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Both mic dispatcher binders share one guard condition. Each evaluates it separately, so
        // they are built together or skipped together.
        if ((micViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new MicListBinder(micViewModel, batchDispatcher, lifecycleOwner);
        if ((micViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new SeatStatusBinder(micViewModel, batchDispatcher, lifecycleOwner);
        // The queue view model is handed only to ChatRoomMessageBinder. The apply binders below
        // resolve theirs through findViewModel.
        PartyMicQueueViewModel partyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if ((partyMicQueueViewModel == null) & (viewModelStoreOwner != null))
            partyMicQueueViewModel = new ViewModelProvider(viewModelStoreOwner).get(PartyMicQueueViewModel.class);
        if ((partyMicQueueViewModel != null) & (lifecycleOwner != null))
            new ChatRoomMessageBinder(partyMicQueueViewModel, lifecycleOwner);
        new ApplyStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ApplyTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ApplyCountBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ApplyFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ApplyTimeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicStateFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // MicApplyViewModel is resolved the same way as the rest. It goes only to
        // MicMessageObserver.
        MicApplyViewModel micApplyViewModel = findViewModel(MicApplyViewModel.class);
        if ((micApplyViewModel == null) & (viewModelStoreOwner != null))
            micApplyViewModel = new ViewModelProvider(viewModelStoreOwner).get(MicApplyViewModel.class);
        if ((micApplyViewModel != null) & (lifecycleOwner != null))
            new MicMessageObserver(micApplyViewModel, lifecycleOwner);
        new com.netease.cloudmusic.live.demo.mic.MicTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicTimeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicStatusBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The family admin view model goes to SessionMessageRelay. The admin list and name binders
        // look up their own.
        FamilyAdminViewModel familyAdminViewModel = findViewModel(FamilyAdminViewModel.class);
        if ((familyAdminViewModel == null) & (viewModelStoreOwner != null))
            familyAdminViewModel = new ViewModelProvider(viewModelStoreOwner).get(FamilyAdminViewModel.class);
        if ((familyAdminViewModel != null) & (lifecycleOwner != null))
            new SessionMessageRelay(familyAdminViewModel, lifecycleOwner);
        new AdminListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new AdminNameBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The mutable pendant view model is passed only to its message binder.
        MutablePendantViewModel mutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        if ((mutablePendantViewModel == null) & (viewModelStoreOwner != null))
            mutablePendantViewModel = new ViewModelProvider(viewModelStoreOwner).get(MutablePendantViewModel.class);
        if ((mutablePendantViewModel != null) & (lifecycleOwner != null))
            new MutablePendantMessageBinder(mutablePendantViewModel, lifecycleOwner);
        new MutablePendantPmBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MutablePendantStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The pendant view model is passed only to ChatSessionMessageBinder. The pendant event,
        // text, toggle, flag and time binders resolve through findViewModel.
        PendantViewModel pendantViewModel = findViewModel(PendantViewModel.class);
        if ((pendantViewModel == null) & (viewModelStoreOwner != null))
            pendantViewModel = new ViewModelProvider(viewModelStoreOwner).get(PendantViewModel.class);
        if ((pendantViewModel != null) & (lifecycleOwner != null))
            new ChatSessionMessageBinder(pendantViewModel, lifecycleOwner);
        new com.netease.cloudmusic.live.demo.room.pendant.PendantEventBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.pendant.PendantTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.pendant.PendantToggleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.pendant.PendantFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.pendant.PendantTimeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new GiftGuideBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The sticker view model goes only to StickerChatBinder. The other sticker binders look up
        // theirs.
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        if ((stickerViewModel == null) & (viewModelStoreOwner != null))
            stickerViewModel = new ViewModelProvider(viewModelStoreOwner).get(StickerViewModel.class);
        if ((stickerViewModel != null) & (lifecycleOwner != null))
            new StickerChatBinder(stickerViewModel, lifecycleOwner);
        new StickerRoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerPanelBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerMicBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerLiveBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerEffectBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerPlayerBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StickerStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The family view model is passed only to FamilyNtfObserver.
        FamilyViewModel familyViewModel = findViewModel(FamilyViewModel.class);
        if ((familyViewModel == null) & (viewModelStoreOwner != null))
            familyViewModel = new ViewModelProvider(viewModelStoreOwner).get(FamilyViewModel.class);
        if ((familyViewModel != null) & (lifecycleOwner != null))
            new FamilyNtfObserver(familyViewModel, lifecycleOwner);
        new FamilyRoomPmBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new FamilyRoomLongBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The pets view model is passed only to PetMessageObserver.
        PetsPendentViewModel petsPendentViewModel = findViewModel(PetsPendentViewModel.class);
        if ((petsPendentViewModel == null) & (viewModelStoreOwner != null))
            petsPendentViewModel = new ViewModelProvider(viewModelStoreOwner).get(PetsPendentViewModel.class);
        if ((petsPendentViewModel != null) & (lifecycleOwner != null))
            new PetMessageObserver(petsPendentViewModel, lifecycleOwner);
        new PetsDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new InviteBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The play center view model feeds PlayCenterNtfObserver. The play center binders that
        // follow resolve their own.
        PlayCenterViewModel playCenterViewModel = findViewModel(PlayCenterViewModel.class);
        if ((playCenterViewModel == null) & (viewModelStoreOwner != null))
            playCenterViewModel = new ViewModelProvider(viewModelStoreOwner).get(PlayCenterViewModel.class);
        if ((playCenterViewModel != null) & (lifecycleOwner != null))
            new PlayCenterNtfObserver(playCenterViewModel, lifecycleOwner);
        new PlayCenterMicBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayCenterLongBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayCenterStringBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayCenterEntryBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayCenterConfigBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayCenterIntegerBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // JoinMicGiftViewModel is passed only to GiftGuideNtfBinder.
        JoinMicGiftViewModel joinMicGiftViewModel = findViewModel(JoinMicGiftViewModel.class);
        if ((joinMicGiftViewModel == null) & (viewModelStoreOwner != null))
            joinMicGiftViewModel = new ViewModelProvider(viewModelStoreOwner).get(JoinMicGiftViewModel.class);
        if ((joinMicGiftViewModel != null) & (lifecycleOwner != null))
            new GiftGuideNtfBinder(joinMicGiftViewModel, lifecycleOwner);
        new GiftGuideTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MiniGameBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new LiveDataBridge(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The family team detail view model is handed only to the familyteam ChatMessageObserver.
        FamilyTeamDetailViewModel familyTeamDetailViewModel = findViewModel(FamilyTeamDetailViewModel.class);
        if ((familyTeamDetailViewModel == null) & (viewModelStoreOwner != null))
            familyTeamDetailViewModel = new ViewModelProvider(viewModelStoreOwner).get(FamilyTeamDetailViewModel.class);
        // ChatMessageObserver exists in familyteam, mic.vm, gamemic, pk and privacy, and each is
        // constructed with its own view model. None is imported, so a simple name here would not
        // compile.
        if ((familyTeamDetailViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamDetailViewModel, lifecycleOwner);
        // The family team classes override createViewModel rather than findViewModel. The override
        // still answers with this class's findViewModel, so a null from that lookup reaches them
        // as null.
        new RoomDetailObserver(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.familyteam.vm.RoomStateObserver(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.familyteam.vm.TitleObserver(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new FamilyTeamMemberBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // MicPositionCpVm is handed only to the mic.vm ChatMessageObserver.
        MicPositionCpVm micPositionCpVm = findViewModel(MicPositionCpVm.class);
        if ((micPositionCpVm == null) & (viewModelStoreOwner != null))
            micPositionCpVm = new ViewModelProvider(viewModelStoreOwner).get(MicPositionCpVm.class);
        if ((micPositionCpVm != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionCpVm, lifecycleOwner);
        new StringSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PmSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new LongSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicMuteBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The game mic view model is handed only to the gamemic ChatMessageObserver.
        RoomGameMicViewModel gameMicViewModel = findViewModel(RoomGameMicViewModel.class);
        if ((gameMicViewModel == null) & (viewModelStoreOwner != null))
            gameMicViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomGameMicViewModel.class);
        if ((gameMicViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicViewModel, lifecycleOwner);
        new GameMicStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new GameMicSeatBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new GameMicUserBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MiniCoverBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MiniStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The PK info view model gets both a chat and a notification observer. Both share the same
        // null guard.
        PkInfoViewModel pkInfoViewModel = findViewModel(PkInfoViewModel.class);
        if ((pkInfoViewModel == null) & (viewModelStoreOwner != null))
            pkInfoViewModel = new ViewModelProvider(viewModelStoreOwner).get(PkInfoViewModel.class);
        if ((pkInfoViewModel != null) & (lifecycleOwner != null))
            new PkChatMessageObserver(pkInfoViewModel, lifecycleOwner);
        if ((pkInfoViewModel != null) & (lifecycleOwner != null))
            new PkNtfMessageObserver(pkInfoViewModel, lifecycleOwner);
        new PkInfoForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkCountBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkTextBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkInfoFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkInfoAltFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The PK entrance view model gets the two pk.vm message binders. Both are written fully
        // qualified.
        PkEntranceViewModel pkEntranceViewModel = findViewModel(PkEntranceViewModel.class);
        if ((pkEntranceViewModel == null) & (viewModelStoreOwner != null))
            pkEntranceViewModel = new ViewModelProvider(viewModelStoreOwner).get(PkEntranceViewModel.class);
        if ((pkEntranceViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder(pkEntranceViewModel, lifecycleOwner);
        if ((pkEntranceViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder(pkEntranceViewModel, lifecycleOwner);
        new PkCountForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkFlagForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkDataForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkTextForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkSwitchForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkListForwarder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The PK state view model gets the pk chat observer and the imported NtfMessageObserver.
        PkStateViewModel pkStateViewModel = findViewModel(PkStateViewModel.class);
        if ((pkStateViewModel == null) & (viewModelStoreOwner != null))
            pkStateViewModel = new ViewModelProvider(viewModelStoreOwner).get(PkStateViewModel.class);
        if ((pkStateViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel, lifecycleOwner);
        if ((pkStateViewModel != null) & (lifecycleOwner != null))
            new NtfMessageObserver(pkStateViewModel, lifecycleOwner);
        new TitleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new CountdownBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkAltFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkFlagBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkResultBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PartyRoomSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The room privacy view model gets the privacy chat and notification observers. The typed
        // privacy binders after them resolve through findViewModel.
        RoomPrivacyViewModel roomPrivacyViewModel = findViewModel(RoomPrivacyViewModel.class);
        if ((roomPrivacyViewModel == null) & (viewModelStoreOwner != null))
            roomPrivacyViewModel = new ViewModelProvider(viewModelStoreOwner).get(RoomPrivacyViewModel.class);
        if ((roomPrivacyViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(roomPrivacyViewModel, lifecycleOwner);
        // The simple name NtfMessageObserver is imported from the pk package and is used for the
        // PK state view model. This privacy one is spelled out.
        if ((roomPrivacyViewModel != null) & (lifecycleOwner != null))
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(roomPrivacyViewModel, lifecycleOwner);
        new BooleanPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new LongPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MapPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicBooleanPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StringPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
    }
}
