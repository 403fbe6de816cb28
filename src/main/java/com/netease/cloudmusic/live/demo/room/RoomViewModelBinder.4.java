package com.netease.cloudmusic.live.demo.room;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.netease.cloudmusic.live.demo.end.EndRoomDetailBinder;
import com.netease.cloudmusic.live.demo.end.RoomTitleBinder;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamInfoBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMessageObserver;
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
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicChatMessageRouter;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPanelBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionMessageObserver;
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
import com.netease.cloudmusic.live.demo.player.PlayerChatStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerEventBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicLinkBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.player.NtfMessageBinder;
import com.netease.cloudmusic.live.demo.player.RoomDetailBinder;
import com.netease.cloudmusic.live.demo.player.RoomStringBinder;
import com.netease.cloudmusic.live.demo.player.SeatStateBinder;
import com.netease.cloudmusic.live.demo.player.SubscribeBinder;
import com.netease.cloudmusic.live.demo.player.VolumeStateBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterEntryBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterIntegerBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterLongBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterMicBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterNtfObserver;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterStateBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterStringBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel;
import com.netease.cloudmusic.live.demo.privacy.BooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.LongPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MapPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.MicBooleanPrivacyBinder;
import com.netease.cloudmusic.live.demo.privacy.PrivacyMessageObserver;
import com.netease.cloudmusic.live.demo.privacy.PrivacyNtfObserver;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.privacy.StringPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendLinkBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModelFunctionRenderFinishFunWhen;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailSyncBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailRecommendListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPlayStateBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailChatBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailMessageObserver;
import com.netease.cloudmusic.live.demo.room.detail.RoomNtfObserver;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicListBinder;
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
import com.netease.cloudmusic.live.demo.sticker.vm.StickerSelectBinder;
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

import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;
import unnamed.FamilyAdminViewModel;

/**
 * Wires every room-level observer and binder to its view model in a single constructor pass. For
 * each view model the order is the same: resolve it, build the observers that take it directly,
 * then build the binders that look it up themselves.
 */
public class RoomViewModelBinder implements RoomComponent {
    /**
     * Either argument may be null. If fragment is null, every fallback is skipped and each view
     * model comes only from findViewModel. If lifecycleOwner is null, none of the guarded
     * observers is created. No reference to any object built here is kept, so this class holds
     * nothing to release later.
     */
    public RoomViewModelBinder(final Fragment fragment, final LifecycleOwner lifecycleOwner) {
        // The lookup goes through findViewModel first. The fragment-scoped ViewModelProvider is
        // used only when that returns null.
        @Nullable RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        // Only this second variable is reassigned by the fallback and read by the guards below.
        // The first keeps the raw findViewModel result and is not read again. The same pair of
        // variables appears for every view model resolved in this constructor.
        @Nullable RoomDetailViewModel roomDetailViewModel1 = roomDetailViewModel;
        if (roomDetailViewModel1 == null && fragment != null) {
            // ViewModelProvider(fragment) reads the fragment's ViewModelStore, so the fragment
            // must already be attached when this constructor runs, or the call throws. Within one
            // store, get returns the same instance for the same class. The fallback creates the
            // view model even when lifecycleOwner is null and no observer below will use it.
            roomDetailViewModel1 = new ViewModelProvider(fragment).get(RoomDetailViewModel.class);
        }
        // Observers that take a view model directly are built only when both it and lifecycleOwner
        // are non-null. Otherwise they are skipped without any error or later retry. Each observer
        // has its own guard, so one skipped observer does not affect the next.
        if (roomDetailViewModel1 != null && lifecycleOwner != null) {
            new RoomDetailMessageObserver(roomDetailViewModel1, lifecycleOwner);
        }
        if (roomDetailViewModel1 != null && lifecycleOwner != null) {
            new RoomNtfObserver(roomDetailViewModel1, lifecycleOwner);
        }
        // Anonymous binders are built in every case and receive fragment and lifecycleOwner as
        // given, nulls included. Their lookup hook only returns this class's findViewModel result.
        // The ViewModelProvider fallback applied to the local variables is not applied here, so a
        // binder's lookup can return null for a class that a local above obtained from the
        // fragment.
        new RoomDetailRecommendListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomDetailListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomDetailSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomDetailPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // Resolved once and shared by every observer below that takes a dispatcher: room detail,
        // chat, enter, player seat and mic seat. All of them therefore use this one instance. It
        // is resolved after the four room-detail binders, none of which takes it.
        @Nullable BatchDispatcher batchDispatcher = findViewModel(BatchDispatcher.class);
        @Nullable BatchDispatcher batchDispatcher1 = batchDispatcher;
        if (batchDispatcher1 == null && fragment != null) {
            batchDispatcher1 = new ViewModelProvider(fragment).get(BatchDispatcher.class);
        }
        // This needs all three of view model, dispatcher and lifecycleOwner. A null dispatcher
        // drops this observer even when the view model exists.
        if (roomDetailViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailViewModel1, batchDispatcher1, lifecycleOwner);
        }
        if (roomDetailViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new RoomDetailPlayStateBinder(roomDetailViewModel1, batchDispatcher1, lifecycleOwner);
        }
        @Nullable ChatViewModel chatViewModel = findViewModel(ChatViewModel.class);
        @Nullable ChatViewModel chatViewModel1 = chatViewModel;
        if (chatViewModel1 == null && fragment != null) {
            chatViewModel1 = new ViewModelProvider(fragment).get(ChatViewModel.class);
        }
        // As in each group below, direct observers come right after the view model is resolved and
        // ahead of that group's binders.
        if (chatViewModel1 != null && lifecycleOwner != null) {
            new ChatSessionRelay(chatViewModel1, lifecycleOwner);
        }
        if (chatViewModel1 != null && lifecycleOwner != null) {
            new NtfMessageRelay(chatViewModel1, lifecycleOwner);
        }
        // Only the hook name differs between base classes: getViewModel, lookupViewModel, lookup,
        // obtainViewModel, getExistingViewModel, createViewModel or findViewModel. Every override
        // in this constructor returns the same findViewModel result.
        new ChatTitleBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ChatStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ChatListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ChatInputBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomDetailChatBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // These two observers need the chat view model and the shared dispatcher. They are built
        // after all chat binders, not next to the chat relays above.
        if (chatViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new ChatVisibilityObserver(chatViewModel1, batchDispatcher1, lifecycleOwner);
        }
        if (chatViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new ChatLongObserver(chatViewModel1, batchDispatcher1, lifecycleOwner);
        }
        // SyncChatBinder takes no dispatcher, so only the view model and lifecycleOwner guard it.
        @Nullable SyncViewModel syncViewModel = findViewModel(SyncViewModel.class);
        @Nullable SyncViewModel syncViewModel1 = syncViewModel;
        if (syncViewModel1 == null && fragment != null) {
            syncViewModel1 = new ViewModelProvider(fragment).get(SyncViewModel.class);
        }
        if (syncViewModel1 != null && lifecycleOwner != null) {
            new SyncChatBinder(syncViewModel1, lifecycleOwner);
        }
        new SyncStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                // RoomViewModelBinder.this is required in every override like this one. An
                // unqualified findViewModel call inside the anonymous class would resolve to the
                // anonymous class's own override, which would call itself until the stack
                // overflows.
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new SyncTitleBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new SyncRoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new SyncMicBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // Only the chat router takes the join-team view model directly. The header binders that
        // follow use the lookup hook.
        @Nullable JoinTeamViewModel joinTeamViewModel = findViewModel(JoinTeamViewModel.class);
        @Nullable JoinTeamViewModel joinTeamViewModel1 = joinTeamViewModel;
        if (joinTeamViewModel1 == null && fragment != null) {
            joinTeamViewModel1 = new ViewModelProvider(fragment).get(JoinTeamViewModel.class);
        }
        if (joinTeamViewModel1 != null && lifecycleOwner != null) {
            new ChatMessageRouter(joinTeamViewModel1, lifecycleOwner);
        }
        new HeaderGiftBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new HeaderTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // EnterViewModel has only a dispatcher-driven observer. If the dispatcher or
        // lifecycleOwner is null, nothing is wired to it here, even though the fallback may still
        // have created it.
        @Nullable EnterViewModel enterViewModel = findViewModel(EnterViewModel.class);
        @Nullable EnterViewModel enterViewModel1 = enterViewModel;
        if (enterViewModel1 == null && fragment != null) {
            enterViewModel1 = new ViewModelProvider(fragment).get(EnterViewModel.class);
        }
        if (enterViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new EnterViewModelFieldEventWhen(enterViewModel1, batchDispatcher1, lifecycleOwner);
        }
        // Two direct observers come first. The dispatcher-driven seat binder waits until after all
        // player binders.
        @Nullable PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        @Nullable PlayerViewModel playerViewModel1 = playerViewModel;
        if (playerViewModel1 == null && fragment != null) {
            playerViewModel1 = new ViewModelProvider(fragment).get(PlayerViewModel.class);
        }
        if (playerViewModel1 != null && lifecycleOwner != null) {
            new ChatMessageBinder(playerViewModel1, lifecycleOwner);
        }
        if (playerViewModel1 != null && lifecycleOwner != null) {
            new NtfMessageBinder(playerViewModel1, lifecycleOwner);
        }
        new RoomStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new SubscribeBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayerStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayerChatStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayerMicStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayerMicLinkBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new VolumeStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicSignalBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicSetBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayerEventBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // This is the only player-side object that takes the dispatcher. It is built after every
        // player binder.
        if (playerViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new SeatStateBinder(playerViewModel1, batchDispatcher1, lifecycleOwner);
        }
        // No view model is resolved locally for these end-of-room binders or the recommend link
        // binder. Their lookups rely on findViewModel alone.
        new EndRoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomTitleBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RecommendLinkBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // No view model is resolved locally for this group of operator binders. What they see
        // comes only from findViewModel.
        new MicStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new AcceptApplyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new OperatorRoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new EnterLiveBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new EnterStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new BooleanFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // Only the chat router takes the mic view model directly here. The seat observers that
        // also need the dispatcher come after the mic binders.
        @Nullable MicViewModel micViewModel = findViewModel(MicViewModel.class);
        @Nullable MicViewModel micViewModel1 = micViewModel;
        if (micViewModel1 == null && fragment != null) {
            micViewModel1 = new ViewModelProvider(fragment).get(MicViewModel.class);
        }
        if (micViewModel1 != null && lifecycleOwner != null) {
            new MicChatMessageRouter(micViewModel1, lifecycleOwner);
        }
        new PmStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new SeatInfoBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicRoomStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new IntSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PartySyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicPanelBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // These two share the dispatcher used by the player seat binder above. Without a
        // dispatcher neither is created, while the mic binders above are still built.
        if (micViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new SeatModeBinder(micViewModel1, batchDispatcher1, lifecycleOwner);
        }
        if (micViewModel1 != null && batchDispatcher1 != null && lifecycleOwner != null) {
            new SeatStatusBinder(micViewModel1, batchDispatcher1, lifecycleOwner);
        }
        // The party mic queue view model feeds one direct observer. The apply binders after it use
        // the lookup hook.
        @Nullable PartyMicQueueViewModel partyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        @Nullable PartyMicQueueViewModel partyMicQueueViewModel1 = partyMicQueueViewModel;
        if (partyMicQueueViewModel1 == null && fragment != null) {
            partyMicQueueViewModel1 = new ViewModelProvider(fragment).get(PartyMicQueueViewModel.class);
        }
        if (partyMicQueueViewModel1 != null && lifecycleOwner != null) {
            new ChatRoomMessageBinder(partyMicQueueViewModel1, lifecycleOwner);
        }
        new ApplyStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ApplyTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ApplyCountBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ApplyFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new ApplyTimeBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicStateFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable MicApplyViewModel micApplyViewModel = findViewModel(MicApplyViewModel.class);
        @Nullable MicApplyViewModel micApplyViewModel1 = micApplyViewModel;
        if (micApplyViewModel1 == null && fragment != null) {
            micApplyViewModel1 = new ViewModelProvider(fragment).get(MicApplyViewModel.class);
        }
        if (micApplyViewModel1 != null && lifecycleOwner != null) {
            new MicMessageObserver(micApplyViewModel1, lifecycleOwner);
        }
        new MicTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicTimeBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicStatusBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable FamilyAdminViewModel familyAdminViewModel = findViewModel(FamilyAdminViewModel.class);
        @Nullable FamilyAdminViewModel familyAdminViewModel1 = familyAdminViewModel;
        if (familyAdminViewModel1 == null && fragment != null) {
            familyAdminViewModel1 = new ViewModelProvider(fragment).get(FamilyAdminViewModel.class);
        }
        if (familyAdminViewModel1 != null && lifecycleOwner != null) {
            new SessionMessageRelay(familyAdminViewModel1, lifecycleOwner);
        }
        new AdminListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new AdminNameBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable MutablePendantViewModel mutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        @Nullable MutablePendantViewModel mutablePendantViewModel1 = mutablePendantViewModel;
        if (mutablePendantViewModel1 == null && fragment != null) {
            mutablePendantViewModel1 = new ViewModelProvider(fragment).get(MutablePendantViewModel.class);
        }
        if (mutablePendantViewModel1 != null && lifecycleOwner != null) {
            new MutablePendantMessageBinder(mutablePendantViewModel1, lifecycleOwner);
        }
        new MutablePendantPmBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MutablePendantStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable PendantViewModel pendantViewModel = findViewModel(PendantViewModel.class);
        @Nullable PendantViewModel pendantViewModel1 = pendantViewModel;
        if (pendantViewModel1 == null && fragment != null) {
            pendantViewModel1 = new ViewModelProvider(fragment).get(PendantViewModel.class);
        }
        if (pendantViewModel1 != null && lifecycleOwner != null) {
            new ChatSessionMessageBinder(pendantViewModel1, lifecycleOwner);
        }
        new PendantEventBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PendantTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PendantToggleBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PendantFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PendantTimeBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // Built well before the JoinMicGiftViewModel resolution further down. No local from that
        // step exists yet, so only findViewModel serves this binder.
        new GiftGuideBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        @Nullable StickerViewModel stickerViewModel1 = stickerViewModel;
        if (stickerViewModel1 == null && fragment != null) {
            stickerViewModel1 = new ViewModelProvider(fragment).get(StickerViewModel.class);
        }
        if (stickerViewModel1 != null && lifecycleOwner != null) {
            new StickerChatBinder(stickerViewModel1, lifecycleOwner);
        }
        new StickerRoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerPanelBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerMicBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerLiveBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerSelectBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerPlayerBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StickerStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // The family view model gets one direct observer. The two family room binders rely on the
        // lookup hook.
        @Nullable FamilyViewModel familyViewModel = findViewModel(FamilyViewModel.class);
        @Nullable FamilyViewModel familyViewModel1 = familyViewModel;
        if (familyViewModel1 == null && fragment != null) {
            familyViewModel1 = new ViewModelProvider(fragment).get(FamilyViewModel.class);
        }
        if (familyViewModel1 != null && lifecycleOwner != null) {
            new FamilyNtfObserver(familyViewModel1, lifecycleOwner);
        }
        new FamilyRoomPmBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new FamilyRoomLongBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable PetsPendentViewModel petsPendentViewModel = findViewModel(PetsPendentViewModel.class);
        @Nullable PetsPendentViewModel petsPendentViewModel1 = petsPendentViewModel;
        if (petsPendentViewModel1 == null && fragment != null) {
            petsPendentViewModel1 = new ViewModelProvider(fragment).get(PetsPendentViewModel.class);
        }
        if (petsPendentViewModel1 != null && lifecycleOwner != null) {
            new PetMessageObserver(petsPendentViewModel1, lifecycleOwner);
        }
        new PetsDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // No InviteBinder view model is resolved in this constructor. The lookup depends entirely
        // on findViewModel.
        new InviteBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable PlayCenterViewModel playCenterViewModel = findViewModel(PlayCenterViewModel.class);
        @Nullable PlayCenterViewModel playCenterViewModel1 = playCenterViewModel;
        if (playCenterViewModel1 == null && fragment != null) {
            playCenterViewModel1 = new ViewModelProvider(fragment).get(PlayCenterViewModel.class);
        }
        if (playCenterViewModel1 != null && lifecycleOwner != null) {
            new PlayCenterNtfObserver(playCenterViewModel1, lifecycleOwner);
        }
        new PlayCenterMicBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterLongBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterStringBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterEntryBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterIntegerBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable JoinMicGiftViewModel joinMicGiftViewModel = findViewModel(JoinMicGiftViewModel.class);
        @Nullable JoinMicGiftViewModel joinMicGiftViewModel1 = joinMicGiftViewModel;
        if (joinMicGiftViewModel1 == null && fragment != null) {
            joinMicGiftViewModel1 = new ViewModelProvider(fragment).get(JoinMicGiftViewModel.class);
        }
        if (joinMicGiftViewModel1 != null && lifecycleOwner != null) {
            new GiftGuideNtfBinder(joinMicGiftViewModel1, lifecycleOwner);
        }
        new GiftGuideTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // Like the invite binder, this and the LiveDataBridge below get no locally resolved view
        // model. They see only what findViewModel returns.
        new MiniGameBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new LiveDataBridge(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable FamilyTeamDetailViewModel familyTeamDetailViewModel = findViewModel(FamilyTeamDetailViewModel.class);
        @Nullable FamilyTeamDetailViewModel familyTeamDetailViewModel1 = familyTeamDetailViewModel;
        if (familyTeamDetailViewModel1 == null && fragment != null) {
            familyTeamDetailViewModel1 = new ViewModelProvider(fragment).get(FamilyTeamDetailViewModel.class);
        }
        if (familyTeamDetailViewModel1 != null && lifecycleOwner != null) {
            new FamilyTeamMessageObserver(familyTeamDetailViewModel1, lifecycleOwner);
        }
        // Despite the hook's name, this override creates nothing. It returns findViewModel's
        // result, the same as the other hooks in this constructor.
        new RoomDetailObserver(fragment, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new RoomStateObserver(fragment, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new TitleObserver(fragment, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new FamilyTeamInfoBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable MicPositionCpVm micPositionCpVm = findViewModel(MicPositionCpVm.class);
        @Nullable MicPositionCpVm micPositionCpVm1 = micPositionCpVm;
        if (micPositionCpVm1 == null && fragment != null) {
            micPositionCpVm1 = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }
        if (micPositionCpVm1 != null && lifecycleOwner != null) {
            new MicPositionMessageObserver(micPositionCpVm1, lifecycleOwner);
        }
        new StringSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PmSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new LongSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicMuteBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable RoomGameMicViewModel gameMicViewModel = findViewModel(RoomGameMicViewModel.class);
        @Nullable RoomGameMicViewModel gameMicViewModel1 = gameMicViewModel;
        if (gameMicViewModel1 == null && fragment != null) {
            gameMicViewModel1 = new ViewModelProvider(fragment).get(RoomGameMicViewModel.class);
        }
        if (gameMicViewModel1 != null && lifecycleOwner != null) {
            // Named in full because this class is not in the import list. The same applies to the
            // game-mic room detail binder and to the PK classes from that package used further
            // down.
            new com.netease.cloudmusic.live.demo.room.gamemic.GameMicMessageObserver(gameMicViewModel1, lifecycleOwner);
        }
        new GameMicStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.GameMicRoomDetailBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new GameMicSeatBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new GameMicListBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MiniCoverBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MiniStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // The PK wiring resolves three separate view models, each followed by its own observers
        // and binders: info, then entrance, then state.
        @Nullable PkInfoViewModel pkInfoViewModel = findViewModel(PkInfoViewModel.class);
        @Nullable PkInfoViewModel pkInfoViewModel1 = pkInfoViewModel;
        if (pkInfoViewModel1 == null && fragment != null) {
            pkInfoViewModel1 = new ViewModelProvider(fragment).get(PkInfoViewModel.class);
        }
        if (pkInfoViewModel1 != null && lifecycleOwner != null) {
            new PkChatMessageObserver(pkInfoViewModel1, lifecycleOwner);
        }
        if (pkInfoViewModel1 != null && lifecycleOwner != null) {
            new PkNtfMessageObserver(pkInfoViewModel1, lifecycleOwner);
        }
        new PkInfoForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PkCountBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PkTextBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PkInfoFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PkInfoAltFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable PkEntranceViewModel pkEntranceViewModel = findViewModel(PkEntranceViewModel.class);
        @Nullable PkEntranceViewModel pkEntranceViewModel1 = pkEntranceViewModel;
        if (pkEntranceViewModel1 == null && fragment != null) {
            pkEntranceViewModel1 = new ViewModelProvider(fragment).get(PkEntranceViewModel.class);
        }
        if (pkEntranceViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder(pkEntranceViewModel1, lifecycleOwner);
        }
        if (pkEntranceViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder(pkEntranceViewModel1, lifecycleOwner);
        }
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkDataForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkListForwarder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable PkStateViewModel pkStateViewModel = findViewModel(PkStateViewModel.class);
        @Nullable PkStateViewModel pkStateViewModel1 = pkStateViewModel;
        if (pkStateViewModel1 == null && fragment != null) {
            pkStateViewModel1 = new ViewModelProvider(fragment).get(PkStateViewModel.class);
        }
        if (pkStateViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateMessageObserver(pkStateViewModel1, lifecycleOwner);
        }
        if (pkStateViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateNtfObserver(pkStateViewModel1, lifecycleOwner);
        }
        new com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.CountdownBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        // The privacy view model is resolved last. Its two observers are guarded like the others,
        // and the privacy binders after it use the lookup hook.
        @Nullable RoomPrivacyViewModel roomPrivacyViewModel = findViewModel(RoomPrivacyViewModel.class);
        @Nullable RoomPrivacyViewModel roomPrivacyViewModel1 = roomPrivacyViewModel;
        if (roomPrivacyViewModel1 == null && fragment != null) {
            roomPrivacyViewModel1 = new ViewModelProvider(fragment).get(RoomPrivacyViewModel.class);
        }
        if (roomPrivacyViewModel1 != null && lifecycleOwner != null) {
            new PrivacyMessageObserver(roomPrivacyViewModel1, lifecycleOwner);
        }
        if (roomPrivacyViewModel1 != null && lifecycleOwner != null) {
            new PrivacyNtfObserver(roomPrivacyViewModel1, lifecycleOwner);
        }
        new BooleanPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new LongPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MapPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicBooleanPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new StringPrivacyBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
    }
}
