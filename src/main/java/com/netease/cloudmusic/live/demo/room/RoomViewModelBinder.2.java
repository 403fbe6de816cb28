package com.netease.cloudmusic.live.demo.room;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.netease.cloudmusic.live.demo.adminlist.AdminListBinder;
import com.netease.cloudmusic.live.demo.adminlist.AdminNameBinder;
import com.netease.cloudmusic.live.demo.adminlist.SessionMessageRelay;
import com.netease.cloudmusic.live.demo.chat.vm.ChatInputBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatListBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatLongObserver;
import com.netease.cloudmusic.live.demo.chat.vm.ChatSessionRelay;
import com.netease.cloudmusic.live.demo.chat.vm.ChatStateBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatTitleBinder;
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;
import com.netease.cloudmusic.live.demo.chat.vm.ChatVisibilityObserver;
import com.netease.cloudmusic.live.demo.chat.vm.NtfMessageRelay;
import com.netease.cloudmusic.live.demo.config.LiveDataBridge;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamInfoObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.RoomDetailObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.RoomStateObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.TitleObserver;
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
import com.netease.cloudmusic.live.demo.mic.MicTextBinder;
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
import com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder2;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkDataForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder2;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkListForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.PmSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.StringSyncBinder;
import com.netease.cloudmusic.live.demo.minigame.MiniGameBinder;
import com.netease.cloudmusic.live.demo.player.ChatMessageBinder;
import com.netease.cloudmusic.live.demo.player.MicSetBinder;
import com.netease.cloudmusic.live.demo.player.MicSignalBinder;
import com.netease.cloudmusic.live.demo.player.MicStateBinder;
import com.netease.cloudmusic.live.demo.player.MicStateBinder2;
import com.netease.cloudmusic.live.demo.player.NtfMessageBinder;
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.player.RoomDetailBinder;
import com.netease.cloudmusic.live.demo.player.RoomRelationBinder;
import com.netease.cloudmusic.live.demo.player.RoomStringBinder;
import com.netease.cloudmusic.live.demo.player.SeatStateBinder;
import com.netease.cloudmusic.live.demo.player.SubscribeBinder;
import com.netease.cloudmusic.live.demo.player.VolumeStateBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterEntryBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterIntegerBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterLongBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterMicBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterNtfObserver;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterPanelBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterStringBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel;
import com.netease.cloudmusic.live.demo.privacy.BooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.LongPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MapPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MicBooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.privacy.StringPrivacyBinder;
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
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicInfoBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSeatBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicStateBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniCoverBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniStateBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantMessageBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantPmBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantStringBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel;
import com.netease.cloudmusic.live.demo.room.pendant.ChatSessionMessageBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEventBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantFlagBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantTextBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantTimeBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantToggleBinder;
import com.netease.cloudmusic.live.demo.room.pendant.PendantViewModel;
import com.netease.cloudmusic.live.demo.room.pets.PetMessageObserver;
import com.netease.cloudmusic.live.demo.room.pets.PetsDetailBinder;
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentViewModel;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerChatBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerLiveBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerMicBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerOptionBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPanelBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPlayerBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerStateBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerTextBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;
import com.netease.cloudmusic.live.demo.sync.vm.SyncChatBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncMicBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncStateBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncTitleBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.play.scheduler.BatchDispatcher;

import unnamed.FamilyAdminViewModel;
import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;

/**
 * 绑定自动处理
 */
public class RoomViewModelBinder implements RoomComponent {

    /**
     * The constructor does all the wiring for one room. For each feature it first resolves a view
     * model. It then builds the binders that take that view model directly, and after them
     * anonymous binders whose lookup hook is routed back to this class's findViewModel. No binder
     * is stored in a field, so once the constructor returns this object holds no reference to any
     * of them. fragment may be null. In that case no view model is obtained through
     * ViewModelProvider and every binder that takes a view model is skipped. The anonymous binders
     * are still constructed, and they receive null for both arguments.
     */
    public RoomViewModelBinder(Fragment fragment) {

        //---------Start-----------
        //init view model
        RoomDetailViewModel roomDetailVm = findViewModel(RoomDetailViewModel.class);
        // findViewModel is asked first. ViewModelProvider is used only when it returns null and a
        // fragment exists. ViewModelProvider.get keeps one instance per class in the fragment's
        // ViewModelStore, so a later get for RoomDetailViewModel on the same fragment yields this
        // same object. The same two-step pattern is used for every typed local below.
        if (roomDetailVm == null && fragment != null) {
            roomDetailVm = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // A binder that takes a view model directly is built only when both that view model and
        // the fragment are non-null. If either is missing, the binder is skipped with no error.
        // Each line carries its own check, so one skipped binder never stops the rest of the
        // constructor.
        if (roomDetailVm != null && fragment != null) new RoomDetailMessageObserver(roomDetailVm, fragment);
        if (roomDetailVm != null && fragment != null) new RoomNtfObserver(roomDetailVm, fragment);
        // This anonymous subclass overrides the base class's lookup hook, so the binder resolves
        // view models through this class's findViewModel. The fragment is passed as both
        // constructor arguments. The hook's name differs between base classes: getViewModel,
        // lookupViewModel, findViewModel, lookup, obtainViewModel, getExistingViewModel and
        // createViewModel all appear below. Each override must keep the exact name its base class
        // declares, or @Override stops compilation.
        new RoomDetailRecommendListBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                // The result of findViewModel is returned as is, with no ViewModelProvider
                // fallback. The typed locals in this constructor get that fallback; the lookup
                // hooks do not.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailListBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailSyncBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };

        // The dispatcher is resolved once and shared by every three-argument binder in the
        // constructor: the room detail, chat, enter, player seat and mic seat ones. Its
        // declaration must stay above the first of them.
        BatchDispatcher batchDispatcherVm = findViewModel(BatchDispatcher.class);
        if (batchDispatcherVm == null && fragment != null) {
            batchDispatcherVm = new ViewModelProvider(fragment).get(BatchDispatcher.class);
        }
        // Three-argument binders also need the dispatcher. When it is null they are skipped, even
        // though roomDetailVm exists.
        if (roomDetailVm != null && batchDispatcherVm != null && fragment != null) new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailVm, batchDispatcherVm,fragment);
        if (roomDetailVm != null && batchDispatcherVm != null && fragment != null) new RoomDetailPlayStateBinder(roomDetailVm, batchDispatcherVm, fragment);
        //ChatViewModel
        ChatViewModel chatVm = findViewModel(ChatViewModel.class);
        if (chatVm == null && fragment != null) {
            chatVm = new ViewModelProvider(fragment).get(ChatViewModel.class);
        }
        // Only ChatSessionRelay and NtfMessageRelay take chatVm here. The chat binders that follow
        // reach it, if at all, through their hook.
        if (chatVm != null && fragment != null) new ChatSessionRelay(chatVm, fragment);
        if (chatVm != null && fragment != null) new NtfMessageRelay(chatVm, fragment);
        new ChatTitleBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatStateBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatListBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatInputBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                // This call is qualified with RoomViewModelBinder.this because the override is
                // itself named findViewModel. An unqualified call would resolve to the override
                // and recurse until the stack overflows. The same qualification is required in
                // every findViewModel override below.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailChatBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // Both observers need chatVm, the shared dispatcher and the fragment. Losing any one of
        // the three skips both.
        if (chatVm != null && batchDispatcherVm != null && fragment != null) new ChatVisibilityObserver(chatVm, batchDispatcherVm, fragment);
        if (chatVm != null && batchDispatcherVm != null && fragment != null) new ChatLongObserver(chatVm, batchDispatcherVm, fragment);
        //SyncViewModel
        SyncViewModel syncVm = findViewModel(SyncViewModel.class);
        if (syncVm == null && fragment != null) {
            syncVm = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        // SyncChatBinder is the only binder that receives syncVm directly.
        if (syncVm != null && fragment != null) new SyncChatBinder(syncVm, fragment);
        new SyncStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncTitleBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncRoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncMicBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        JoinTeamViewModel joinTeamVm = findViewModel(JoinTeamViewModel.class);
        if (joinTeamVm == null && fragment != null) {
            joinTeamVm = new ViewModelProvider(fragment).get(JoinTeamViewModel.class);
        }
        // This is header.vm.ChatMessageRouter, the one imported by simple name. The mic.vm class
        // of the same name further down is written fully qualified.
        if (joinTeamVm != null && fragment != null) new ChatMessageRouter(joinTeamVm, fragment);
        new HeaderGiftBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new HeaderTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        EnterViewModel enterVm = findViewModel(EnterViewModel.class);
        if (enterVm == null && fragment != null) {
            enterVm = new ViewModelProvider(fragment).get(EnterViewModel.class);
        }
        // EnterViewModelFieldEventWhen is the only binder given enterVm. With a null dispatcher,
        // enterVm is still resolved but nothing in this constructor uses it.
        if (enterVm != null && batchDispatcherVm != null && fragment != null) new EnterViewModelFieldEventWhen(enterVm, batchDispatcherVm, fragment);
        //PlayerViewModel
        PlayerViewModel playerVm = findViewModel(PlayerViewModel.class);
        if (playerVm == null && fragment != null) {
            playerVm = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
        // Only these two take playerVm directly. SeatStateBinder below also takes it, together
        // with the dispatcher.
        if (playerVm != null && fragment != null) new ChatMessageBinder(playerVm, fragment);
        if (playerVm != null && fragment != null) new NtfMessageBinder(playerVm, fragment);
        new RoomStringBinder(fragment, fragment) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                // This is player.RoomStringBinder, the imported one. The mic.vm class of the same
                // name is written fully qualified further down.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SubscribeBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayerStateBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This line is written fully qualified because the simple name ChatStateBinder already
        // refers to the chat.vm class imported above. This one is the player package's class, and
        // its hook is obtainViewModel rather than lookupViewModel.
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStateBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStateBinder2(fragment, fragment) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new VolumeStateBinder(fragment, fragment) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicSignalBinder(fragment, fragment) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomRelationBinder(fragment, fragment) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicSetBinder(fragment, fragment) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // SeatStateBinder is the only player binder that needs the dispatcher.
        if (playerVm != null && batchDispatcherVm != null && fragment != null) new SeatStateBinder(playerVm, batchDispatcherVm, fragment);
        // The simple name RoomDetailBinder is imported from the player package. The classes of the
        // same name in end, room.operator.repo and room.gamemic are each written fully qualified.
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // end.RoomTitleBinder is not imported. Both end binders use lookupViewModel as their hook.
        new com.netease.cloudmusic.live.demo.end.RoomTitleBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This binder is built with no view model resolved for it. Whatever it needs comes only
        // through its getViewModel hook.
        new com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendLinkBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //房间操作栏
        new com.netease.cloudmusic.live.demo.room.operator.repo.MicStateBinder(fragment, fragment) {
            // This override belongs to room.operator.repo.MicStateBinder. The simple name
            // MicStateBinder refers to the player class imported above. None of the operator
            // binders take a view model directly.
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.AcceptApplyBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.EnterLiveBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.EnterStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.BooleanFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.PrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        if (micViewModel == null && fragment != null) {
            micViewModel = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        // This is the mic.vm ChatMessageRouter, not the imported header.vm one. It is the only
        // binder given micViewModel without the dispatcher.
        if (micViewModel != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel, fragment);
        new com.netease.cloudmusic.live.demo.mic.vm.PmStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.SeatInfoBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(fragment, fragment) {
            // This override belongs to mic.vm.RoomStringBinder, whose hook is
            // getExistingViewModel. Within this package, ListBinder and EjectRtcBinder use the
            // same hook name, and the others use findViewModel.
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.ListBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.PartySyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // Both seat binders need micViewModel, the shared dispatcher and the fragment. Either one
        // being null skips both.
        if (micViewModel != null && batchDispatcherVm != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.vm.SeatModeBinder(micViewModel, batchDispatcherVm, fragment);
        if (micViewModel != null && batchDispatcherVm != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.vm.SeatStatusBinder(micViewModel, batchDispatcherVm, fragment);
        PartyMicQueueViewModel partyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (partyMicQueueViewModel == null && fragment != null) {
            partyMicQueueViewModel = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        // ChatRoomMessageBinder is the only binder given partyMicQueueViewModel. The Apply* and
        // MicStateFlagBinder binders rely on their hook alone.
        if (partyMicQueueViewModel != null && fragment != null) new ChatRoomMessageBinder(partyMicQueueViewModel, fragment);
        new ApplyStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ApplyTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ApplyCountBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ApplyFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ApplyTimeBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStateFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        MicApplyViewModel micApplyVm = findViewModel(MicApplyViewModel.class);
        if (micApplyVm == null && fragment != null) {
            micApplyVm = new ViewModelProvider(fragment).get(MicApplyViewModel.class);
        }
        // MicMessageObserver is the only binder given micApplyVm. MicTextBinder, MicTimeBinder and
        // MicStatusBinder rely on getExistingViewModel alone.
        if (micApplyVm != null && fragment != null) new MicMessageObserver(micApplyVm, fragment);
        new MicTextBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicTimeBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStatusBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //家族管理员消息
        FamilyAdminViewModel familyAdminVm = findViewModel(FamilyAdminViewModel.class);
        if (familyAdminVm == null && fragment != null) {
            familyAdminVm = new ViewModelProvider(fragment).get(FamilyAdminViewModel.class);
        }
        // SessionMessageRelay is the only binder given familyAdminVm. The two admin binders after
        // it use lookupViewModel.
        if (familyAdminVm != null && fragment != null) new SessionMessageRelay(familyAdminVm, fragment);
        new AdminListBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new AdminNameBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //可变换挂件
        MutablePendantViewModel mutablePendantVm = findViewModel(MutablePendantViewModel.class);
        if (mutablePendantVm == null && fragment != null) {
            mutablePendantVm = new ViewModelProvider(fragment).get(MutablePendantViewModel.class);
        }
        // MutablePendantMessageBinder is the only binder given mutablePendantVm.
        if (mutablePendantVm != null && fragment != null) new MutablePendantMessageBinder(mutablePendantVm, fragment);
        new MutablePendantPmBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MutablePendantStringBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //固定挂件
        PendantViewModel fixPendantVm = findViewModel(PendantViewModel.class);
        if (fixPendantVm == null && fragment != null) {
            fixPendantVm = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        // This ChatSessionMessageBinder comes from room.pendant, and it is the only binder given
        // fixPendantVm.
        if (fixPendantVm != null && fragment != null) new ChatSessionMessageBinder(fixPendantVm, fragment);
        new PendantEventBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantToggleBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantTimeBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // GiftGuideBinder is built inside the pendant group with no view model of its own. It is
        // also built before JoinMicGiftViewModel is resolved further down, and it reaches view
        // models only through its findViewModel hook.
        new GiftGuideBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //sticker
        StickerViewModel stickerVm = findViewModel(StickerViewModel.class);
        if (stickerVm == null && fragment != null) {
            stickerVm = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        // StickerChatBinder is the only binder given stickerVm. The other eight sticker binders
        // rely on the hook.
        if (stickerVm != null && fragment != null) new StickerChatBinder(stickerVm, fragment);
        new StickerRoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerPanelBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerMicBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerLiveBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerOptionBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerPlayerBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //家族
        FamilyViewModel familyVm = findViewModel(FamilyViewModel.class);
        if (familyVm == null && fragment != null) {
            familyVm = new ViewModelProvider(fragment).get(FamilyViewModel.class);
        }
        // FamilyNtfObserver is the only binder given familyVm. The two family room binders use
        // lookupViewModel.
        if (familyVm != null && fragment != null) new FamilyNtfObserver(familyVm, fragment);
        new FamilyRoomPmBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new FamilyRoomLongBinder(fragment, fragment) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //宠物挂件
        PetsPendentViewModel petsVm = findViewModel(PetsPendentViewModel.class);
        if (petsVm == null && fragment != null) {
            petsVm = new ViewModelProvider(fragment).get(PetsPendentViewModel.class);
        }
        // PetMessageObserver is the only binder given petsVm.
        if (petsVm != null && fragment != null) new PetMessageObserver(petsVm, fragment);
        new PetsDetailBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //邀请
        new InviteBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                // No view model is resolved for InviteBinder. getExistingViewModel here returns
                // whatever findViewModel returns.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //播放中心
        PlayCenterViewModel playCenterVm = findViewModel(PlayCenterViewModel.class);
        if (playCenterVm == null && fragment != null) {
            playCenterVm = new ViewModelProvider(fragment).get(PlayCenterViewModel.class);
        }
        // PlayCenterNtfObserver is the only binder given playCenterVm. The six play center binders
        // after it rely on the hook.
        if (playCenterVm != null && fragment != null) new PlayCenterNtfObserver(playCenterVm, fragment);
        new PlayCenterMicBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterLongBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterStringBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterEntryBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterPanelBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterIntegerBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };

        //上麦送礼
        JoinMicGiftViewModel giftGuideVm = findViewModel(JoinMicGiftViewModel.class);
        if (giftGuideVm == null && fragment != null) {
            giftGuideVm = new ViewModelProvider(fragment).get(JoinMicGiftViewModel.class);
        }
        // The local is named giftGuideVm, but its type is JoinMicGiftViewModel. GiftGuideNtfBinder
        // is the only binder given it.
        if (giftGuideVm != null && fragment != null) new GiftGuideNtfBinder(giftGuideVm, fragment);
        new GiftGuideTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //小游戏，没有监听
        new MiniGameBinder(fragment, fragment) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                // MiniGameBinder has no view model resolved for it. Its getExistingViewModel hook
                // is its only route to one.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };

        // LiveDataBridge likewise has no typed local. It depends entirely on its findViewModel
        // hook.
        new LiveDataBridge(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //家族团
        FamilyTeamDetailViewModel familyTeamVm = findViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamVm == null && fragment != null) {
            familyTeamVm = new ViewModelProvider(fragment).get(FamilyTeamDetailViewModel.class);
        }
        // Several packages define a ChatMessageObserver: familyteam.vm, mic.vm, room.gamemic,
        // mic.pk.vm and privacy. None of them is imported, so each is written in full. This one
        // belongs to familyteam.vm.
        if (familyTeamVm != null && fragment != null) new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamVm,fragment);
        new RoomDetailObserver(fragment, fragment) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                // The hook is named createViewModel, but here it only returns findViewModel's
                // result. Nothing is created through ViewModelProvider on this path.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomStateObserver(fragment, fragment) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new TitleObserver(fragment, fragment) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new FamilyTeamInfoObserver(fragment, fragment) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        MicPositionCpVm micPositionVm = findViewModel(MicPositionCpVm.class);
        if (micPositionVm == null && fragment != null) {
            micPositionVm = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }
        // mic.vm.ChatMessageObserver is the only binder given micPositionVm.
        if (micPositionVm != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionVm, fragment);
        new PmSyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };new LongSyncBinder(fragment, fragment) {
            // This override belongs to LongSyncBinder, whose construction starts at the end of the
            // previous line, right after PmSyncBinder closes.
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };new StringSyncBinder(fragment, fragment) {
            // This override belongs to StringSyncBinder, which starts at the end of the previous
            // line.
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicMuteBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        RoomGameMicViewModel gameMicVm = findViewModel(RoomGameMicViewModel.class);
        if (gameMicVm == null && fragment != null) {
            gameMicVm = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        // This is room.gamemic.ChatMessageObserver, the only binder given gameMicVm.
        if (gameMicVm != null && fragment != null) new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicVm, fragment);
        new GameMicStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This is room.gamemic.RoomDetailBinder, not the imported player class. Its hook is
        // findViewModel, not obtainViewModel.
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new GameMicSeatBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new GameMicInfoBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MiniCoverBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MiniStateBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        PkInfoViewModel pkViewModel = findViewModel(PkInfoViewModel.class);
        if (pkViewModel == null && fragment != null) {
            pkViewModel = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        // pkViewModel is given to both a chat observer and a notification observer. Each has its
        // own null check.
        if (pkViewModel != null && fragment != null) new PkChatMessageObserver(pkViewModel, fragment);
        if (pkViewModel != null && fragment != null) new PkNtfMessageObserver(pkViewModel, fragment);
        new PkInfoForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkCountBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkTextBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PkFlagBinder2 and PkAltFlagBinder2 are wired here, in the PkInfoViewModel group.
        // PkFlagBinder and PkAltFlagBinder come later, after PkStateViewModel is resolved.
        new PkFlagBinder2(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkAltFlagBinder2(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        PkEntranceViewModel pkEntranceViewModel = findViewModel(PkEntranceViewModel.class);
        if (pkEntranceViewModel == null && fragment != null) {
            pkEntranceViewModel = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        // These two are the only binders given pkEntranceViewModel. The forwarders after them rely
        // on their hook.
        if (pkEntranceViewModel != null && fragment != null) new PkChatMessageBinder(pkEntranceViewModel, fragment);
        if (pkEntranceViewModel != null && fragment != null) new PkNtfMessageBinder(pkEntranceViewModel, fragment);
        new PkCountForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkFlagForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkDataForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkTextForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };new MicSyncBinder(fragment, fragment) {
            // This override belongs to MicSyncBinder, which starts at the end of the previous line
            // after PkTextForwarder closes.
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };new PkSwitchForwarder(fragment, fragment) {
            // This override belongs to PkSwitchForwarder, which starts at the end of the previous
            // line.
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkListForwarder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        PkStateViewModel pkStateViewModel = findViewModel(PkStateViewModel.class);
        if (pkStateViewModel == null && fragment != null) {
            pkStateViewModel = new ViewModelProvider(fragment).get(PkStateViewModel.class);
        }
        // These are the mic.pk.vm ChatMessageObserver and NtfMessageObserver. The privacy package
        // has classes with both names, so the package must stay explicit.
        if (pkStateViewModel != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel, fragment);
        if (pkStateViewModel != null && fragment != null) new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(pkStateViewModel, fragment);
        new TitleBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new CountdownBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkAltFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkFlagBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkResultBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PartyRoomSyncBinder is the last binder in the PK group and has no view model resolved
        // for it.
        new PartyRoomSyncBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //隐私房间
        RoomPrivacyViewModel privacyVm = findViewModel(RoomPrivacyViewModel.class);
        if (privacyVm == null && fragment != null) {
            privacyVm = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }
        // These are the privacy package's ChatMessageObserver and NtfMessageObserver, both given
        // privacyVm. The five privacy binders after them use getViewModel as their hook.
        if (privacyVm != null && fragment != null) new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(privacyVm, fragment);
        if (privacyVm != null && fragment != null) new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(privacyVm, fragment);
        new BooleanPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new LongPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MapPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicBooleanPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StringPrivacyBinder(fragment, fragment) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        //----------End----------
    }
}
