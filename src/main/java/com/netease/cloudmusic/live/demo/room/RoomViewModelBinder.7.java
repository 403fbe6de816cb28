package com.netease.cloudmusic.live.demo.room;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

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
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMemberBinder;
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
import com.netease.cloudmusic.live.demo.mic.apply.ChatRoomMessageBinder;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.CountdownBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkDataForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkListForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkMatchFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStartFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.SeatInfoBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatModeBinder;
import com.netease.cloudmusic.live.demo.mic.vm.SeatStatusBinder;
import com.netease.cloudmusic.live.demo.minigame.MiniGameBinder;
import com.netease.cloudmusic.live.demo.player.ChatMessageBinder;
import com.netease.cloudmusic.live.demo.player.MicSeatStateBinder;
import com.netease.cloudmusic.live.demo.player.MicSetBinder;
import com.netease.cloudmusic.live.demo.player.MicSignalBinder;
import com.netease.cloudmusic.live.demo.player.MicStateBinder;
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
import com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver;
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
import com.netease.cloudmusic.live.demo.sync.vm.SyncStateBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncTitleBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.play.scheduler.BatchDispatcher;

import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;
import unnamed.FamilyAdminViewModel;

/**
 * All wiring happens in the constructor, and none of the created binders or observers is stored in
 * a field. Nothing in this class can reach them again afterwards. Overriding findViewModel is the
 * only way to change where view models come from.
 */
public class RoomViewModelBinder implements RoomComponent {

    // Each view model comes from findViewModel or, failing that, from the owner's provider;
    // its binders are attached to the activity only when both are present.
    public RoomViewModelBinder(ViewModelStoreOwner owner, FragmentActivity activity) {
        RoomDetailViewModel vm_RoomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        if (vm_RoomDetailViewModel == null && owner != null) {
            // ViewModelProvider.get keys instances by class in the owner's ViewModelStore. Any
            // later get for the same class and owner, from this class or elsewhere, returns this
            // same instance. Building a new ViewModelProvider for each lookup does not duplicate
            // state, since the instance lives in the store. get also creates the instance when it
            // is missing, even if no binder below ends up attached to it.
            vm_RoomDetailViewModel = new ViewModelProvider(owner).get(RoomDetailViewModel.class);
        }
        // Each guard is checked again for every binder, even when the condition repeats. This lets
        // each binder be moved, reordered or removed on its own without touching its neighbours.
        if (null != vm_RoomDetailViewModel && activity != null) {
            new RoomDetailMessageObserver(vm_RoomDetailViewModel, activity);
        }
        if (null != vm_RoomDetailViewModel && activity != null) {
            new RoomNtfObserver(vm_RoomDetailViewModel, activity);
        }
        // Each anonymous binder's hook returns only what findViewModel gives. It does not use the
        // ViewModelProvider fallback used for the locals above. With the default findViewModel
        // every hook returns null, even when vm_RoomDetailViewModel was just taken from the
        // owner's store. The hook names differ by base class: getViewModel, findViewModel, lookup,
        // obtainViewModel, lookupViewModel, getExistingViewModel and createViewModel. Each
        // override must match its own base's name and generic signature. @Override turns a
        // mismatch into a compile error instead of an extra method that nothing calls.
        new RoomDetailRecommendListBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailListBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailSyncBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This dispatcher is resolved once and shared by all eight three-argument binders that
        // follow. They are RoomDetailViewModelFunctionRenderFinishFunWhen,
        // RoomDetailPlayStateBinder, ChatVisibilityObserver, ChatLongObserver,
        // EnterViewModelFieldEventWhen, SeatStateBinder, SeatModeBinder and SeatStatusBinder. This
        // lookup must stay above the first of them. If the dispatcher is null, all eight are
        // skipped, even when their view model exists.
        BatchDispatcher vm_BatchDispatcher = findViewModel(BatchDispatcher.class);
        if (vm_BatchDispatcher == null && owner != null) {
            vm_BatchDispatcher = new ViewModelProvider(owner).get(BatchDispatcher.class);
        }
        // This needs all three values. A RoomDetailViewModel without a dispatcher still gets its
        // two-argument observers above, but not these two.
        if (null != vm_RoomDetailViewModel && vm_BatchDispatcher != null && activity != null) {
            new RoomDetailViewModelFunctionRenderFinishFunWhen(vm_RoomDetailViewModel, vm_BatchDispatcher, activity);
        }
        if (null != vm_RoomDetailViewModel && vm_BatchDispatcher != null && activity != null) {
            new RoomDetailPlayStateBinder(vm_RoomDetailViewModel, vm_BatchDispatcher, activity);
        }
        // From here on, each block looks up one view model first, then attaches the binders that
        // take it directly. The anonymous binders that follow reach their view models only through
        // the hook. Keep a lookup above every binder that uses its local.
        ChatViewModel vm_ChatViewModel = findViewModel(ChatViewModel.class);
        if (vm_ChatViewModel == null && owner != null) {
            vm_ChatViewModel = new ViewModelProvider(owner).get(ChatViewModel.class);
        }
        if (null != vm_ChatViewModel && activity != null) {
            new ChatSessionRelay(vm_ChatViewModel, activity);
        }
        if (null != vm_ChatViewModel && activity != null) {
            new NtfMessageRelay(vm_ChatViewModel, activity);
        }
        new ChatTitleBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                // The RoomViewModelBinder.this qualifier matters here. Inside an anonymous
                // subclass whose hook is also named findViewModel, an unqualified
                // findViewModel(clazz) resolves to the hook itself, and the call would recurse
                // until StackOverflowError. Every override below that is named findViewModel
                // depends on the same qualifier.
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatListBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatInputBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailChatBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // These chat observers share the same dispatcher instance as the room-detail binders
        // above. With a null dispatcher, only the two chat relays above are attached.
        if (null != vm_ChatViewModel && vm_BatchDispatcher != null && activity != null) {
            new ChatVisibilityObserver(vm_ChatViewModel, vm_BatchDispatcher, activity);
        }
        if (null != vm_ChatViewModel && vm_BatchDispatcher != null && activity != null) {
            new ChatLongObserver(vm_ChatViewModel, vm_BatchDispatcher, activity);
        }
        // SyncViewModel is passed directly only to SyncChatBinder. The four Sync binders after it
        // get their view models from findViewModel alone.
        SyncViewModel vm_SyncViewModel = findViewModel(SyncViewModel.class);
        if (vm_SyncViewModel == null && owner != null) {
            vm_SyncViewModel = new ViewModelProvider(owner).get(SyncViewModel.class);
        }
        if (null != vm_SyncViewModel && activity != null) {
            new SyncChatBinder(vm_SyncViewModel, activity);
        }
        new SyncStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncTitleBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncRoomDetailBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SyncMicBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // JoinTeamViewModel is passed only to the header.vm ChatMessageRouter, the imported one.
        // The two header binders below use the hook.
        JoinTeamViewModel vm_JoinTeamViewModel = findViewModel(JoinTeamViewModel.class);
        if (vm_JoinTeamViewModel == null && owner != null) {
            vm_JoinTeamViewModel = new ViewModelProvider(owner).get(JoinTeamViewModel.class);
        }
        if (null != vm_JoinTeamViewModel && activity != null) {
            new ChatMessageRouter(vm_JoinTeamViewModel, activity);
        }
        new HeaderGiftBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new HeaderTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // EnterViewModel is used only by a dispatcher-guarded binder. With a null dispatcher, the
        // instance is still created in the owner's store but gets no binder here.
        EnterViewModel vm_EnterViewModel = findViewModel(EnterViewModel.class);
        if (vm_EnterViewModel == null && owner != null) {
            vm_EnterViewModel = new ViewModelProvider(owner).get(EnterViewModel.class);
        }
        if (null != vm_EnterViewModel && vm_BatchDispatcher != null && activity != null) {
            // This needs the dispatcher resolved at the start of the constructor, not a separate
            // one.
            new EnterViewModelFieldEventWhen(vm_EnterViewModel, vm_BatchDispatcher, activity);
        }
        PlayerViewModel vm_PlayerViewModel = findViewModel(PlayerViewModel.class);
        if (vm_PlayerViewModel == null && owner != null) {
            vm_PlayerViewModel = new ViewModelProvider(owner).get(PlayerViewModel.class);
        }
        if (null != vm_PlayerViewModel && activity != null) {
            new ChatMessageBinder(vm_PlayerViewModel, activity);
        }
        if (null != vm_PlayerViewModel && activity != null) {
            new NtfMessageBinder(vm_PlayerViewModel, activity);
        }
        new RoomStringBinder(owner, activity) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomDetailBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SubscribeBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayerStateBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This is fully qualified because the simple name ChatStateBinder is already imported from
        // the chat.vm package for the binder created earlier. Importing this one as well would not
        // compile.
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStateBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // Binders in the player package use two hook names, lookup and obtainViewModel. Each
        // override must follow its own base class, even though both just delegate to
        // findViewModel.
        new MicSeatStateBinder(owner, activity) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new VolumeStateBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicSignalBinder(owner, activity) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomRelationBinder(owner, activity) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicSetBinder(owner, activity) {
            @Override
            protected <T> T lookup(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This is the only player-package binder that takes the dispatcher directly. It is skipped
        // whenever PlayerViewModel, the dispatcher or the activity is null.
        if (null != vm_PlayerViewModel && vm_BatchDispatcher != null && activity != null) {
            new SeatStateBinder(vm_PlayerViewModel, vm_BatchDispatcher, activity);
        }
        // There are four different RoomDetailBinder classes here: player, end, operator.repo and
        // gamemic. Only the player one is imported, so the rest must keep their package prefix.
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.end.RoomTitleBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RecommendLinkBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // MicStateBinder is imported from the player package. This one from operator.repo has the
        // same simple name and so is written out in full.
        new com.netease.cloudmusic.live.demo.room.operator.repo.MicStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new AcceptApplyBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new EnterLiveBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new EnterStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new BooleanFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PrivacyBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        MicViewModel vm_MicViewModel = findViewModel(MicViewModel.class);
        if (vm_MicViewModel == null && owner != null) {
            vm_MicViewModel = new ViewModelProvider(owner).get(MicViewModel.class);
        }
        if (null != vm_MicViewModel && activity != null) {
            // The simple name ChatMessageRouter already refers to the header.vm class used with
            // JoinTeamViewModel. This mic.vm router takes a MicViewModel and needs its full name.
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(vm_MicViewModel, activity);
        }
        new com.netease.cloudmusic.live.demo.mic.vm.PmStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new SeatInfoBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // RoomStringBinder is imported from the player package. This mic.vm class with the same
        // simple name must stay fully qualified.
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.ListBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.PartySyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // SeatModeBinder and SeatStatusBinder share MicViewModel with the mic.vm router above.
        // Unlike that router, they also need the dispatcher.
        if (null != vm_MicViewModel && vm_BatchDispatcher != null && activity != null) {
            new SeatModeBinder(vm_MicViewModel, vm_BatchDispatcher, activity);
        }
        if (null != vm_MicViewModel && vm_BatchDispatcher != null && activity != null) {
            new SeatStatusBinder(vm_MicViewModel, vm_BatchDispatcher, activity);
        }
        // PartyMicQueueViewModel is passed directly only to ChatRoomMessageBinder. The six apply
        // binders below are fully qualified and use the hook.
        PartyMicQueueViewModel vm_PartyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        if (vm_PartyMicQueueViewModel == null && owner != null) {
            vm_PartyMicQueueViewModel = new ViewModelProvider(owner).get(PartyMicQueueViewModel.class);
        }
        if (null != vm_PartyMicQueueViewModel && activity != null) {
            new ChatRoomMessageBinder(vm_PartyMicQueueViewModel, activity);
        }
        new com.netease.cloudmusic.live.demo.mic.apply.ApplyStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.apply.ApplyTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.apply.ApplyCountBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.apply.ApplyFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.apply.ApplyTimeBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.apply.MicStateFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // MicApplyViewModel is looked up like the others. Only MicMessageObserver takes it
        // directly; the three mic text, time and status binders use getExistingViewModel.
        MicApplyViewModel vm_MicApplyViewModel = findViewModel(MicApplyViewModel.class);
        if (vm_MicApplyViewModel == null && owner != null) {
            vm_MicApplyViewModel = new ViewModelProvider(owner).get(MicApplyViewModel.class);
        }
        if (null != vm_MicApplyViewModel && activity != null) {
            new MicMessageObserver(vm_MicApplyViewModel, activity);
        }
        new MicTextBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicTimeBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicStatusBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // FamilyAdminViewModel is passed only to SessionMessageRelay. AdminListBinder and
        // AdminNameBinder use lookupViewModel.
        FamilyAdminViewModel vm_FamilyAdminViewModel = findViewModel(FamilyAdminViewModel.class);
        if (vm_FamilyAdminViewModel == null && owner != null) {
            vm_FamilyAdminViewModel = new ViewModelProvider(owner).get(FamilyAdminViewModel.class);
        }
        if (null != vm_FamilyAdminViewModel && activity != null) {
            new SessionMessageRelay(vm_FamilyAdminViewModel, activity);
        }
        new AdminListBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new AdminNameBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // MutablePendantViewModel is passed only to MutablePendantMessageBinder.
        MutablePendantViewModel vm_MutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        if (vm_MutablePendantViewModel == null && owner != null) {
            vm_MutablePendantViewModel = new ViewModelProvider(owner).get(MutablePendantViewModel.class);
        }
        if (null != vm_MutablePendantViewModel && activity != null) {
            new MutablePendantMessageBinder(vm_MutablePendantViewModel, activity);
        }
        new MutablePendantPmBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MutablePendantStringBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PendantViewModel is passed only to ChatSessionMessageBinder. The five pendant binders
        // and GiftGuideBinder use the hook.
        PendantViewModel vm_PendantViewModel = findViewModel(PendantViewModel.class);
        if (vm_PendantViewModel == null && owner != null) {
            vm_PendantViewModel = new ViewModelProvider(owner).get(PendantViewModel.class);
        }
        if (null != vm_PendantViewModel && activity != null) {
            new ChatSessionMessageBinder(vm_PendantViewModel, activity);
        }
        new PendantEventBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantToggleBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PendantTimeBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new GiftGuideBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // StickerViewModel is passed only to StickerChatBinder. The eight sticker binders after it
        // use the hook.
        StickerViewModel vm_StickerViewModel = findViewModel(StickerViewModel.class);
        if (vm_StickerViewModel == null && owner != null) {
            vm_StickerViewModel = new ViewModelProvider(owner).get(StickerViewModel.class);
        }
        if (null != vm_StickerViewModel && activity != null) {
            new StickerChatBinder(vm_StickerViewModel, activity);
        }
        new StickerRoomDetailBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerPanelBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerMicBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerLiveBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerEffectBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerPlayerBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StickerStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        FamilyViewModel vm_FamilyViewModel = findViewModel(FamilyViewModel.class);
        if (vm_FamilyViewModel == null && owner != null) {
            vm_FamilyViewModel = new ViewModelProvider(owner).get(FamilyViewModel.class);
        }
        if (null != vm_FamilyViewModel && activity != null) {
            // FamilyNtfObserver is written out in full, even though no other class with that name
            // is imported here.
            new com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver(vm_FamilyViewModel, activity);
        }
        new com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new FamilyRoomLongBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PetsPendentViewModel is passed only to PetMessageObserver.
        PetsPendentViewModel vm_PetsPendentViewModel = findViewModel(PetsPendentViewModel.class);
        if (vm_PetsPendentViewModel == null && owner != null) {
            vm_PetsPendentViewModel = new ViewModelProvider(owner).get(PetsPendentViewModel.class);
        }
        if (null != vm_PetsPendentViewModel && activity != null) {
            new PetMessageObserver(vm_PetsPendentViewModel, activity);
        }
        new PetsDetailBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new InviteBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PlayCenterViewModel is passed only to PlayCenterNtfObserver. The six play-center binders
        // use the hook.
        PlayCenterViewModel vm_PlayCenterViewModel = findViewModel(PlayCenterViewModel.class);
        if (vm_PlayCenterViewModel == null && owner != null) {
            vm_PlayCenterViewModel = new ViewModelProvider(owner).get(PlayCenterViewModel.class);
        }
        if (null != vm_PlayCenterViewModel && activity != null) {
            new PlayCenterNtfObserver(vm_PlayCenterViewModel, activity);
        }
        new PlayCenterMicBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterLongBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterStringBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterEntryBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterPanelBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PlayCenterIntegerBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // JoinMicGiftViewModel is passed only to GiftGuideNtfBinder. GiftGuideTextBinder uses the
        // hook.
        JoinMicGiftViewModel vm_JoinMicGiftViewModel = findViewModel(JoinMicGiftViewModel.class);
        if (vm_JoinMicGiftViewModel == null && owner != null) {
            vm_JoinMicGiftViewModel = new ViewModelProvider(owner).get(JoinMicGiftViewModel.class);
        }
        if (null != vm_JoinMicGiftViewModel && activity != null) {
            new GiftGuideNtfBinder(vm_JoinMicGiftViewModel, activity);
        }
        new GiftGuideTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MiniGameBinder(owner, activity) {
            @Override
            protected <T> T getExistingViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new LiveDataBridge(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // FamilyTeamDetailViewModel is passed only to the imported familyteam ChatMessageObserver.
        FamilyTeamDetailViewModel vm_FamilyTeamDetailViewModel = findViewModel(FamilyTeamDetailViewModel.class);
        if (vm_FamilyTeamDetailViewModel == null && owner != null) {
            vm_FamilyTeamDetailViewModel = new ViewModelProvider(owner).get(FamilyTeamDetailViewModel.class);
        }
        if (null != vm_FamilyTeamDetailViewModel && activity != null) {
            new ChatMessageObserver(vm_FamilyTeamDetailViewModel, activity);
        }
        // The hook is named createViewModel, but here it only returns findViewModel's result and
        // creates nothing. Under the default lookup that result is null.
        new RoomDetailObserver(owner, activity) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new RoomStateObserver(owner, activity) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new TitleObserver(owner, activity) {
            @Override
            protected <T> T createViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new FamilyTeamMemberBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        MicPositionCpVm vm_MicPositionCpVm = findViewModel(MicPositionCpVm.class);
        if (vm_MicPositionCpVm == null && owner != null) {
            vm_MicPositionCpVm = new ViewModelProvider(owner).get(MicPositionCpVm.class);
        }
        if (null != vm_MicPositionCpVm && activity != null) {
            // This is the mic.vm ChatMessageObserver, taking MicPositionCpVm. It is not the
            // imported familyteam class of the same simple name.
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(vm_MicPositionCpVm, activity);
        }
        new com.netease.cloudmusic.live.demo.mic.vm.StringSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.PmSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicMuteBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        RoomGameMicViewModel vm_GameMicViewModel = findViewModel(RoomGameMicViewModel.class);
        if (vm_GameMicViewModel == null && owner != null) {
            vm_GameMicViewModel = new ViewModelProvider(owner).get(RoomGameMicViewModel.class);
        }
        if (null != vm_GameMicViewModel && activity != null) {
            // This is the gamemic ChatMessageObserver, taking RoomGameMicViewModel. It is qualified
            // because the simple name is already taken by the familyteam import.
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(vm_GameMicViewModel, activity);
        }
        new GameMicStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // This is the gamemic RoomDetailBinder, the fourth class with this simple name in the
        // constructor.
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new GameMicSeatBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new GameMicUserBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MiniCoverBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MiniStateBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PkInfoViewModel feeds both the chat and the notification observers below, each under its
        // own guard.
        PkInfoViewModel vm_PkInfoViewModel = findViewModel(PkInfoViewModel.class);
        if (vm_PkInfoViewModel == null && owner != null) {
            vm_PkInfoViewModel = new ViewModelProvider(owner).get(PkInfoViewModel.class);
        }
        if (null != vm_PkInfoViewModel && activity != null) {
            new PkChatMessageObserver(vm_PkInfoViewModel, activity);
        }
        if (null != vm_PkInfoViewModel && activity != null) {
            new PkNtfMessageObserver(vm_PkInfoViewModel, activity);
        }
        new PkInfoForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkCountBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkTextBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkStartFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkMatchFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PkEntranceViewModel is passed to both PkChatMessageBinder and PkNtfMessageBinder. The
        // forwarders below use the hook.
        com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel vm_PkEntranceViewModel = findViewModel(com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel.class);
        if (vm_PkEntranceViewModel == null && owner != null) {
            vm_PkEntranceViewModel = new ViewModelProvider(owner).get(com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel.class);
        }
        if (null != vm_PkEntranceViewModel && activity != null) {
            new PkChatMessageBinder(vm_PkEntranceViewModel, activity);
        }
        if (null != vm_PkEntranceViewModel && activity != null) {
            new PkNtfMessageBinder(vm_PkEntranceViewModel, activity);
        }
        new PkCountForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkFlagForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkDataForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkTextForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkSwitchForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkListForwarder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // PkStateViewModel feeds the pk.vm chat and notification observers. The later pk binders
        // use the hook.
        com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel vm_PkStateViewModel = findViewModel(com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel.class);
        if (vm_PkStateViewModel == null && owner != null) {
            vm_PkStateViewModel = new ViewModelProvider(owner).get(com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel.class);
        }
        if (null != vm_PkStateViewModel && activity != null) {
            // ChatMessageObserver and NtfMessageObserver exist in several packages. Here they are
            // the pk.vm ones, fed by PkStateViewModel. The imported NtfMessageObserver is the
            // privacy one used at the end.
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(vm_PkStateViewModel, activity);
        }
        if (null != vm_PkStateViewModel && activity != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(vm_PkStateViewModel, activity);
        }
        new TitleBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new CountdownBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PartyRoomSyncBinder(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // RoomPrivacyViewModel is resolved last. Its two observers take it directly, and the five
        // privacy binders use getViewModel.
        RoomPrivacyViewModel vm_RoomPrivacyViewModel = findViewModel(RoomPrivacyViewModel.class);
        if (vm_RoomPrivacyViewModel == null && owner != null) {
            vm_RoomPrivacyViewModel = new ViewModelProvider(owner).get(RoomPrivacyViewModel.class);
        }
        if (null != vm_RoomPrivacyViewModel && activity != null) {
            // This is the privacy package's ChatMessageObserver, qualified like the familyteam,
            // mic.vm, gamemic and pk.vm ones. The familyteam one at the import also has that
            // simple name.
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(vm_RoomPrivacyViewModel, activity);
        }
        if (null != vm_RoomPrivacyViewModel && activity != null) {
            // The unqualified NtfMessageObserver resolves to the imported privacy class, which
            // matches RoomPrivacyViewModel.
            new NtfMessageObserver(vm_RoomPrivacyViewModel, activity);
        }
        new BooleanPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new LongPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MapPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new MicBooleanPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new StringPrivacyBinder(owner, activity) {
            @Override
            protected <T> T getViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
    }

    // Returns an already available view model of the given type; none by default.
    protected <T> T findViewModel(Class<T> clazz) {
        return null;
    }
}
