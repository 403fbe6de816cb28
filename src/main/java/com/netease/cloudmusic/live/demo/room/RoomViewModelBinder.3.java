package com.netease.cloudmusic.live.demo.room;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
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
import com.netease.cloudmusic.live.demo.end.LiveEndBinder;
import com.netease.cloudmusic.live.demo.end.LiveEndInfoBinder;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamChatObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamEntryBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamInfoBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMemberBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamStateBinder;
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
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateChatObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateNtfObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder;
import com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicMessageRouter;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpChatObserver;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
import com.netease.cloudmusic.live.demo.mic.vm.MicRoomStringBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.PartySyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.PmStateBinder;
import com.netease.cloudmusic.live.demo.mic.vm.PmSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatInfoBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatModeBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatStatusBinder;
import com.netease.cloudmusic.live.demo.mic.vm.StringSyncBinder;
import com.netease.cloudmusic.live.demo.minigame.MiniGameBinder;
import com.netease.cloudmusic.live.demo.player.ChatMessageBinder;
import com.netease.cloudmusic.live.demo.player.MicSetBinder;
import com.netease.cloudmusic.live.demo.player.MicSignalBinder;
import com.netease.cloudmusic.live.demo.player.MicStateBinder2;
import com.netease.cloudmusic.live.demo.player.NtfMessageBinder;
import com.netease.cloudmusic.live.demo.player.PlayerChatStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicStateBinder;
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
import com.netease.cloudmusic.live.demo.privacy.PrivacyChatObserver;
import com.netease.cloudmusic.live.demo.privacy.PrivacyNtfObserver;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.privacy.StringPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendBinder;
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
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicChatObserver;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicPanelBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicRoomDetailBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSeatBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicStateBinder;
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
import com.netease.cloudmusic.live.demo.room.operator.repo.OperatorRoomDetailBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.PrivacyBinder;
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
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPanelBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerPlayerBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerStateBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerTextBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;
import com.netease.cloudmusic.live.demo.sync.vm.SyncChatBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncMicBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncStateBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncTitleBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;

import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;
import unnamed.FamilyAdminViewModel;

// Wires the room's view models and their binders to the activity and lifecycle owner.
public class RoomViewModelBinder implements RoomComponent {

    /**
     * All wiring is done here at construction, and the class declares no fields, so nothing built
     * below is referenced from this object afterwards. Either argument may be null. A null
     * activity turns off the ViewModelProvider fallback, and a null owner skips every observer
     * that is handed the owner directly. In both cases the anonymous binders are still built.
     */
    public RoomViewModelBinder(FragmentActivity activity, LifecycleOwner owner) {
        RoomDetailViewModel foundRoomDetailViewModel;
        // Each shared view model is resolved in two steps. First this component's findViewModel is
        // asked. Only if that yields null and an activity exists does the activity-scoped provider
        // below come into play. When both steps fail the local stays null and only the guarded
        // observers for it are affected.
        foundRoomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (foundRoomDetailViewModel == null && activity != null) {
            // ViewModelProvider.get returns the instance already kept in the activity's store for
            // this class, or creates and keeps one there. Repeated fallbacks for the same class
            // within one activity therefore share one instance.
            foundRoomDetailViewModel = new ViewModelProvider(activity).get(RoomDetailViewModel.class);
        }
        // Everything below reads this local. The found-variable is not used again.
        RoomDetailViewModel roomDetailViewModel = foundRoomDetailViewModel;
        // An observer that takes a view model directly is built only when that view model and the
        // owner are both non-null. Otherwise it is left out, with no error and no later retry.
        // Each observer has its own guard, so changing one check leaves the other observers of the
        // same view model as they are.
        if (roomDetailViewModel != null && owner != null) {
            new RoomDetailMessageObserver(roomDetailViewModel, owner);
        }
        if (roomDetailViewModel != null && owner != null) {
            new RoomNtfObserver(roomDetailViewModel, owner);
        }
        // Binders built as anonymous subclasses find their view models through the overridden
        // hook. Each hook goes only to this component's findViewModel, not to the
        // ViewModelProvider fallback used for the locals. So a binder gets whatever findViewModel
        // returns, null included, even where the matching local was obtained from the activity.
        // These binders are constructed unconditionally, also when activity or owner is null, and
        // both arguments are passed through as they are.
        new RoomDetailRecommendListBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RoomDetailListBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RoomDetailSyncBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RoomDetailPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // A single BatchDispatcher is resolved, with the same fallback, and shared by every
        // three-argument observer in this constructor. Those are
        // RoomDetailViewModelFunctionRenderFinishFunWhen, RoomDetailPlayStateBinder,
        // ChatVisibilityObserver, ChatLongObserver, EnterViewModelFieldEventWhen, SeatStateBinder,
        // SeatModeBinder and SeatStatusBinder. It has to be resolved before the first of them. If
        // it stays null, all eight are skipped together, while the two-argument observers are
        // unaffected.
        com.netease.play.scheduler.BatchDispatcher foundBatchDispatcher;
        foundBatchDispatcher = findViewModel(com.netease.play.scheduler.BatchDispatcher.class);
        if (foundBatchDispatcher == null && activity != null) {
            foundBatchDispatcher = new ViewModelProvider(activity).get(com.netease.play.scheduler.BatchDispatcher.class);
        }
        com.netease.play.scheduler.BatchDispatcher batchDispatcher = foundBatchDispatcher;
        // This needs three non-null values. When only the dispatcher is missing, the two-argument
        // observers above for the same view model are still wired and this one is not.
        if (roomDetailViewModel != null && batchDispatcher != null && owner != null) {
            new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailViewModel, batchDispatcher, owner);
        }
        if (roomDetailViewModel != null && batchDispatcher != null && owner != null) {
            new RoomDetailPlayStateBinder(roomDetailViewModel, batchDispatcher, owner);
        }
        // If ChatViewModel cannot be resolved, ChatSessionRelay, NtfMessageRelay,
        // ChatVisibilityObserver and ChatLongObserver are skipped. ChatTitleBinder,
        // ChatStateBinder, ChatListBinder, ChatInputBinder and RoomDetailChatBinder are still
        // built and do their own lookup.
        ChatViewModel foundChatViewModel;
        foundChatViewModel = findViewModel(ChatViewModel.class);
        if (foundChatViewModel == null && activity != null) {
            foundChatViewModel = new ViewModelProvider(activity).get(ChatViewModel.class);
        }
        ChatViewModel chatViewModel = foundChatViewModel;
        if (chatViewModel != null && owner != null) {
            new ChatSessionRelay(chatViewModel, owner);
        }
        if (chatViewModel != null && owner != null) {
            new NtfMessageRelay(chatViewModel, owner);
        }
        new ChatTitleBinder(activity, owner) {
            // The hook is named lookupViewModel in this base class; it routes to the same
            // findViewModel as the getViewModel hooks above.
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ChatStateBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ChatListBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ChatInputBinder(activity, owner) {
            // Where the binder's hook is itself named findViewModel, the call has to be qualified
            // with RoomViewModelBinder.this. An unqualified findViewModel inside the anonymous
            // class resolves to that class's own override, which would call itself until the stack
            // overflows. The same holds for every findViewModel override further down.
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // This binder sits in the chat group but overrides getViewModel, the hook of the
        // room-detail binders. Which hook to override is fixed by each base class, not by its
        // position here.
        new RoomDetailChatBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        if (chatViewModel != null && batchDispatcher != null && owner != null) {
            new ChatVisibilityObserver(chatViewModel, batchDispatcher, owner);
        }
        if (chatViewModel != null && batchDispatcher != null && owner != null) {
            new ChatLongObserver(chatViewModel, batchDispatcher, owner);
        }
        // Only SyncChatBinder takes the resolved SyncViewModel. The four sync binders after it
        // look it up through findViewModel, so they are built even when this local is null.
        SyncViewModel foundSyncViewModel;
        foundSyncViewModel = findViewModel(SyncViewModel.class);
        if (foundSyncViewModel == null && activity != null) {
            foundSyncViewModel = new ViewModelProvider(activity).get(SyncViewModel.class);
        }
        SyncViewModel syncViewModel = foundSyncViewModel;
        if (syncViewModel != null && owner != null) {
            new SyncChatBinder(syncViewModel, owner);
        }
        new SyncStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new SyncTitleBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new SyncRoomDetailBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new SyncMicBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // Only ChatMessageRouter is guarded on JoinTeamViewModel. HeaderGiftBinder and
        // HeaderTextBinder take no local and are always constructed.
        JoinTeamViewModel foundJoinTeamViewModel;
        foundJoinTeamViewModel = findViewModel(JoinTeamViewModel.class);
        if (foundJoinTeamViewModel == null && activity != null) {
            foundJoinTeamViewModel = new ViewModelProvider(activity).get(JoinTeamViewModel.class);
        }
        JoinTeamViewModel joinTeamViewModel = foundJoinTeamViewModel;
        if (joinTeamViewModel != null && owner != null) {
            new ChatMessageRouter(joinTeamViewModel, owner);
        }
        new HeaderGiftBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new HeaderTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // The only direct consumer of EnterViewModel also needs the dispatcher. With a null
        // BatchDispatcher nothing in this block is wired, even when EnterViewModel itself was
        // found.
        EnterViewModel foundEnterViewModel;
        foundEnterViewModel = findViewModel(EnterViewModel.class);
        if (foundEnterViewModel == null && activity != null) {
            foundEnterViewModel = new ViewModelProvider(activity).get(EnterViewModel.class);
        }
        EnterViewModel enterViewModel = foundEnterViewModel;
        if (enterViewModel != null && batchDispatcher != null && owner != null) {
            new EnterViewModelFieldEventWhen(enterViewModel, batchDispatcher, owner);
        }
        // PlayerViewModel feeds ChatMessageBinder and NtfMessageBinder here and SeatStateBinder
        // further down. The player binders in between receive nothing from this local.
        PlayerViewModel foundPlayerViewModel;
        foundPlayerViewModel = findViewModel(PlayerViewModel.class);
        if (foundPlayerViewModel == null && activity != null) {
            foundPlayerViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        }
        PlayerViewModel playerViewModel = foundPlayerViewModel;
        if (playerViewModel != null && owner != null) {
            new ChatMessageBinder(playerViewModel, owner);
        }
        if (playerViewModel != null && owner != null) {
            new NtfMessageBinder(playerViewModel, owner);
        }
        new RoomStringBinder(activity, owner) {
            // The player binders mix the lookup and obtainViewModel hook names. Each name is fixed
            // by its base class, and every one routes to the same findViewModel.
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RoomDetailBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new SubscribeBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayerStateBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayerChatStateBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayerMicStateBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicStateBinder2(activity, owner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new VolumeStateBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicSignalBinder(activity, owner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RoomRelationBinder(activity, owner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicSetBinder(activity, owner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // SeatStateBinder comes after the player binders but depends only on playerViewModel and
        // batchDispatcher. Both are resolved earlier, so it can move anywhere after them without
        // changing its inputs.
        if (playerViewModel != null && batchDispatcher != null && owner != null) {
            new SeatStateBinder(playerViewModel, batchDispatcher, owner);
        }
        // From here to the MicViewModel block, none of the binders takes a local. They depend only
        // on the activity, the owner and their own lookups.
        new LiveEndBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new LiveEndInfoBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new RecommendBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // This MicStateBinder is the one from the operator repo package. MicStateBinder2 from the
        // player package, built above, is a separate type.
        new MicStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new AcceptApplyBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new OperatorRoomDetailBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new EnterLiveBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new EnterStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new BooleanFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PrivacyBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MicMessageRouter needs MicViewModel and the owner. SeatModeBinder and SeatStatusBinder
        // further down need the dispatcher as well.
        MicViewModel foundMicViewModel;
        foundMicViewModel = findViewModel(MicViewModel.class);
        if (foundMicViewModel == null && activity != null) {
            foundMicViewModel = new ViewModelProvider(activity).get(MicViewModel.class);
        }
        MicViewModel micViewModel = foundMicViewModel;
        if (micViewModel != null && owner != null) {
            new MicMessageRouter(micViewModel, owner);
        }
        new PmStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new SeatInfoBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicRoomStringBinder(activity, owner) {
            // getExistingViewModel is one more hook name. It also routes only to findViewModel, so
            // the result may be null.
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ListBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new IntSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new EjectRtcBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PartySyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // SeatModeBinder and SeatStatusBinder are guarded separately on the same three values.
        // With all three present both are built, and with any one missing neither is.
        if (micViewModel != null && batchDispatcher != null && owner != null) {
            new SeatModeBinder(micViewModel, batchDispatcher, owner);
        }
        if (micViewModel != null && batchDispatcher != null && owner != null) {
            new SeatStatusBinder(micViewModel, batchDispatcher, owner);
        }
        // ChatRoomMessageBinder is the only consumer of this local. The apply binders that follow
        // do their own lookup.
        PartyMicQueueViewModel foundPartyMicQueueViewModel;
        foundPartyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (foundPartyMicQueueViewModel == null && activity != null) {
            foundPartyMicQueueViewModel = new ViewModelProvider(activity).get(PartyMicQueueViewModel.class);
        }
        PartyMicQueueViewModel partyMicQueueViewModel = foundPartyMicQueueViewModel;
        if (partyMicQueueViewModel != null && owner != null) {
            new ChatRoomMessageBinder(partyMicQueueViewModel, owner);
        }
        new ApplyStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ApplyTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ApplyCountBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ApplyFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new ApplyTimeBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicStateFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MicApplyViewModel is resolved like the rest. Its only guarded consumer is
        // MicMessageObserver. MicTextBinder, MicTimeBinder and MicStatusBinder take no local.
        MicApplyViewModel foundMicApplyViewModel;
        foundMicApplyViewModel = findViewModel(MicApplyViewModel.class);
        if (foundMicApplyViewModel == null && activity != null) {
            foundMicApplyViewModel = new ViewModelProvider(activity).get(MicApplyViewModel.class);
        }
        MicApplyViewModel micApplyViewModel = foundMicApplyViewModel;
        if (micApplyViewModel != null && owner != null) {
            new MicMessageObserver(micApplyViewModel, owner);
        }
        new MicTextBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicTimeBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicStatusBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // SessionMessageRelay needs FamilyAdminViewModel and the owner. AdminListBinder and
        // AdminNameBinder find their own view model through lookupViewModel.
        FamilyAdminViewModel foundFamilyAdminViewModel;
        foundFamilyAdminViewModel = findViewModel(FamilyAdminViewModel.class);
        if (foundFamilyAdminViewModel == null && activity != null) {
            foundFamilyAdminViewModel = new ViewModelProvider(activity).get(FamilyAdminViewModel.class);
        }
        FamilyAdminViewModel familyAdminViewModel = foundFamilyAdminViewModel;
        if (familyAdminViewModel != null && owner != null) {
            new SessionMessageRelay(familyAdminViewModel, owner);
        }
        new AdminListBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new AdminNameBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MutablePendantMessageBinder is guarded on this local. MutablePendantPmBinder and
        // MutablePendantStringBinder are built whether or not it was found.
        MutablePendantViewModel foundMutablePendantViewModel;
        foundMutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        if (foundMutablePendantViewModel == null && activity != null) {
            foundMutablePendantViewModel = new ViewModelProvider(activity).get(MutablePendantViewModel.class);
        }
        MutablePendantViewModel mutablePendantViewModel = foundMutablePendantViewModel;
        if (mutablePendantViewModel != null && owner != null) {
            new MutablePendantMessageBinder(mutablePendantViewModel, owner);
        }
        new MutablePendantPmBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MutablePendantStringBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // ChatSessionMessageBinder is the only piece that takes PendantViewModel directly. The
        // pendant binders after it use their own findViewModel hooks.
        PendantViewModel foundPendantViewModel;
        foundPendantViewModel = findViewModel(PendantViewModel.class);
        if (foundPendantViewModel == null && activity != null) {
            foundPendantViewModel = new ViewModelProvider(activity).get(PendantViewModel.class);
        }
        PendantViewModel pendantViewModel = foundPendantViewModel;
        if (pendantViewModel != null && owner != null) {
            new ChatSessionMessageBinder(pendantViewModel, owner);
        }
        new PendantEventBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PendantTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PendantToggleBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PendantFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PendantTimeBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // GiftGuideBinder takes no local. It does not depend on JoinMicGiftViewModel, which is
        // only resolved further down.
        new GiftGuideBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // Only StickerChatBinder takes the resolved StickerViewModel. The eight sticker binders
        // after it look it up themselves and are built even when it is null.
        StickerViewModel foundStickerViewModel;
        foundStickerViewModel = findViewModel(StickerViewModel.class);
        if (foundStickerViewModel == null && activity != null) {
            foundStickerViewModel = new ViewModelProvider(activity).get(StickerViewModel.class);
        }
        StickerViewModel stickerViewModel = foundStickerViewModel;
        if (stickerViewModel != null && owner != null) {
            new StickerChatBinder(stickerViewModel, owner);
        }
        new StickerRoomDetailBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerPanelBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerMicBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerLiveBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerViewBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerPlayerBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StickerStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // FamilyNtfObserver is guarded on FamilyViewModel. FamilyRoomPmBinder and
        // FamilyRoomLongBinder use lookupViewModel and are always built.
        FamilyViewModel foundFamilyViewModel;
        foundFamilyViewModel = findViewModel(FamilyViewModel.class);
        if (foundFamilyViewModel == null && activity != null) {
            foundFamilyViewModel = new ViewModelProvider(activity).get(FamilyViewModel.class);
        }
        FamilyViewModel familyViewModel = foundFamilyViewModel;
        if (familyViewModel != null && owner != null) {
            new FamilyNtfObserver(familyViewModel, owner);
        }
        new FamilyRoomPmBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new FamilyRoomLongBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PetMessageObserver needs PetsPendentViewModel and the owner. PetsDetailBinder does its
        // own lookup.
        PetsPendentViewModel foundPetsPendentViewModel;
        foundPetsPendentViewModel = findViewModel(PetsPendentViewModel.class);
        if (foundPetsPendentViewModel == null && activity != null) {
            foundPetsPendentViewModel = new ViewModelProvider(activity).get(PetsPendentViewModel.class);
        }
        PetsPendentViewModel petsPendentViewModel = foundPetsPendentViewModel;
        if (petsPendentViewModel != null && owner != null) {
            new PetMessageObserver(petsPendentViewModel, owner);
        }
        new PetsDetailBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // InviteBinder takes no local and uses the getExistingViewModel hook.
        new InviteBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PlayCenterNtfObserver is the only guarded consumer here. The six play-center binders
        // after it take no local.
        PlayCenterViewModel foundPlayCenterViewModel;
        foundPlayCenterViewModel = findViewModel(PlayCenterViewModel.class);
        if (foundPlayCenterViewModel == null && activity != null) {
            foundPlayCenterViewModel = new ViewModelProvider(activity).get(PlayCenterViewModel.class);
        }
        PlayCenterViewModel playCenterViewModel = foundPlayCenterViewModel;
        if (playCenterViewModel != null && owner != null) {
            new PlayCenterNtfObserver(playCenterViewModel, owner);
        }
        new PlayCenterMicBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterLongBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterStringBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterPanelBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterEntryBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterIntegerBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // GiftGuideNtfBinder is guarded on JoinMicGiftViewModel. GiftGuideTextBinder is built
        // regardless.
        JoinMicGiftViewModel foundJoinMicGiftViewModel;
        foundJoinMicGiftViewModel = findViewModel(JoinMicGiftViewModel.class);
        if (foundJoinMicGiftViewModel == null && activity != null) {
            foundJoinMicGiftViewModel = new ViewModelProvider(activity).get(JoinMicGiftViewModel.class);
        }
        JoinMicGiftViewModel joinMicGiftViewModel = foundJoinMicGiftViewModel;
        if (joinMicGiftViewModel != null && owner != null) {
            new GiftGuideNtfBinder(joinMicGiftViewModel, owner);
        }
        new GiftGuideTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MiniGameBinder and LiveDataBridge take no local. They belong to no view-model block and
        // depend only on their own lookups.
        new MiniGameBinder(activity, owner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new LiveDataBridge(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // FamilyTeamChatObserver is guarded on FamilyTeamDetailViewModel. The four family-team
        // binders use the createViewModel hook and are always built.
        FamilyTeamDetailViewModel foundFamilyTeamDetailViewModel;
        foundFamilyTeamDetailViewModel = findViewModel(FamilyTeamDetailViewModel.class);
        if (foundFamilyTeamDetailViewModel == null && activity != null) {
            foundFamilyTeamDetailViewModel = new ViewModelProvider(activity).get(FamilyTeamDetailViewModel.class);
        }
        FamilyTeamDetailViewModel familyTeamDetailViewModel = foundFamilyTeamDetailViewModel;
        if (familyTeamDetailViewModel != null && owner != null) {
            new FamilyTeamChatObserver(familyTeamDetailViewModel, owner);
        }
        new FamilyTeamInfoBinder(activity, owner) {
            // Despite the hook's name, this only returns findViewModel's result. The
            // ViewModelProvider fallback is not applied, so a null from the lookup passes straight
            // to the binder. The same goes for the three createViewModel overrides below.
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new FamilyTeamMemberBinder(activity, owner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new FamilyTeamStateBinder(activity, owner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new FamilyTeamEntryBinder(activity, owner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MicPositionCpChatObserver needs MicPositionCpVm and the owner. StringSyncBinder,
        // PmSyncBinder, LongSyncBinder and MicMuteBinder after it take no local.
        MicPositionCpVm foundMicPositionCpVm;
        foundMicPositionCpVm = findViewModel(MicPositionCpVm.class);
        if (foundMicPositionCpVm == null && activity != null) {
            foundMicPositionCpVm = new ViewModelProvider(activity).get(MicPositionCpVm.class);
        }
        MicPositionCpVm micPositionCpVm = foundMicPositionCpVm;
        if (micPositionCpVm != null && owner != null) {
            new MicPositionCpChatObserver(micPositionCpVm, owner);
        }
        new StringSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PmSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new LongSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicMuteBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // GameMicChatObserver is guarded on RoomGameMicViewModel. The game-mic binders,
        // MiniCoverBinder and MiniStateBinder do their own lookup.
        RoomGameMicViewModel foundGameMicViewModel;
        foundGameMicViewModel = findViewModel(RoomGameMicViewModel.class);
        if (foundGameMicViewModel == null && activity != null) {
            foundGameMicViewModel = new ViewModelProvider(activity).get(RoomGameMicViewModel.class);
        }
        RoomGameMicViewModel gameMicViewModel = foundGameMicViewModel;
        if (gameMicViewModel != null && owner != null) {
            new GameMicChatObserver(gameMicViewModel, owner);
        }
        new GameMicStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new GameMicRoomDetailBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new GameMicSeatBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new GameMicPanelBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MiniCoverBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MiniStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PkInfoViewModel has two guarded consumers, PkChatMessageObserver and
        // PkNtfMessageObserver. A null value or null owner skips both.
        PkInfoViewModel foundPkInfoViewModel;
        foundPkInfoViewModel = findViewModel(PkInfoViewModel.class);
        if (foundPkInfoViewModel == null && activity != null) {
            foundPkInfoViewModel = new ViewModelProvider(activity).get(PkInfoViewModel.class);
        }
        PkInfoViewModel pkInfoViewModel = foundPkInfoViewModel;
        if (pkInfoViewModel != null && owner != null) {
            new PkChatMessageObserver(pkInfoViewModel, owner);
        }
        if (pkInfoViewModel != null && owner != null) {
            new PkNtfMessageObserver(pkInfoViewModel, owner);
        }
        new PkInfoForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkCountBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkTextBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PkFlagBinder2 and PkAltFlagBinder2 are distinct types from PkFlagBinder and
        // PkAltFlagBinder, which are built in the PkStateViewModel group below.
        new PkFlagBinder2(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkAltFlagBinder2(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PkChatMessageBinder and PkNtfMessageBinder need PkEntranceViewModel. The forwarders
        // after them take no local.
        PkEntranceViewModel foundPkEntranceViewModel;
        foundPkEntranceViewModel = findViewModel(PkEntranceViewModel.class);
        if (foundPkEntranceViewModel == null && activity != null) {
            foundPkEntranceViewModel = new ViewModelProvider(activity).get(PkEntranceViewModel.class);
        }
        PkEntranceViewModel pkEntranceViewModel = foundPkEntranceViewModel;
        if (pkEntranceViewModel != null && owner != null) {
            new PkChatMessageBinder(pkEntranceViewModel, owner);
        }
        if (pkEntranceViewModel != null && owner != null) {
            new PkNtfMessageBinder(pkEntranceViewModel, owner);
        }
        new PkCountForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkFlagForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkDataForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkTextForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // MicSyncBinder comes from the pk package and sits among the pk forwarders. Like them, it
        // takes no local.
        new MicSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkSwitchForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkListForwarder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // PkStateChatObserver and PkStateNtfObserver need PkStateViewModel. TitleBinder,
        // CountdownBinder, PkAltFlagBinder, PkFlagBinder, PkResultBinder and PartyRoomSyncBinder
        // do their own lookup.
        PkStateViewModel foundPkStateViewModel;
        foundPkStateViewModel = findViewModel(PkStateViewModel.class);
        if (foundPkStateViewModel == null && activity != null) {
            foundPkStateViewModel = new ViewModelProvider(activity).get(PkStateViewModel.class);
        }
        PkStateViewModel pkStateViewModel = foundPkStateViewModel;
        if (pkStateViewModel != null && owner != null) {
            new PkStateChatObserver(pkStateViewModel, owner);
        }
        if (pkStateViewModel != null && owner != null) {
            new PkStateNtfObserver(pkStateViewModel, owner);
        }
        new TitleBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new CountdownBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkAltFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkFlagBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PkResultBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PartyRoomSyncBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        // This is the last group. PrivacyChatObserver and PrivacyNtfObserver are guarded on
        // RoomPrivacyViewModel, and the five privacy binders use the getViewModel hook.
        RoomPrivacyViewModel foundRoomPrivacyViewModel;
        foundRoomPrivacyViewModel = findViewModel(RoomPrivacyViewModel.class);
        if (foundRoomPrivacyViewModel == null && activity != null) {
            foundRoomPrivacyViewModel = new ViewModelProvider(activity).get(RoomPrivacyViewModel.class);
        }
        RoomPrivacyViewModel roomPrivacyViewModel = foundRoomPrivacyViewModel;
        if (roomPrivacyViewModel != null && owner != null) {
            new PrivacyChatObserver(roomPrivacyViewModel, owner);
        }
        if (roomPrivacyViewModel != null && owner != null) {
            new PrivacyNtfObserver(roomPrivacyViewModel, owner);
        }
        new BooleanPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new LongPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MapPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new MicBooleanPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new StringPrivacyBinder(activity, owner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
    }
}
