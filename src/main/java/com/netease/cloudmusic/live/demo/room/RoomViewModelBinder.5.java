package com.netease.cloudmusic.live.demo.room;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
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
import com.netease.cloudmusic.live.demo.end.EndRoomDetailBinder;
import com.netease.cloudmusic.live.demo.end.RoomTitleBinder;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamChatMessageObserver;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamStateBinder;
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
import com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkCountForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkDataForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkEntranceViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkListForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicChatMessageRouter;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionChatMessageObserver;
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
import com.netease.cloudmusic.live.demo.player.NtfMessageBinder;
import com.netease.cloudmusic.live.demo.player.PlayerChatStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicStatusBinder;
import com.netease.cloudmusic.live.demo.player.PlayerRoomDetailBinder;
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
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
import com.netease.cloudmusic.live.demo.privacy.PrivacyChatMessageObserver;
import com.netease.cloudmusic.live.demo.privacy.PrivacyNtfMessageObserver;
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
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicChatMessageObserver;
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
 * All wiring happens in the constructor; the class has no fields and no other methods. The
 * findViewModel used throughout comes from RoomComponent, since this class declares none. Because
 * the binders call their hooks back into this object while its constructor is still running, any
 * field added here would have to be set before the first binder is built, or the hooks would see
 * it unset. A subclass overriding findViewModel would also have its override run before the
 * subclass's own fields are initialised.
 */
public class RoomViewModelBinder implements RoomComponent {

    // Obtains each room view model (reusing an existing one when available) and attaches its fragment-bound binders.
    public RoomViewModelBinder(ViewModelStoreOwner owner, Fragment fragment) {

        /**
         * RoomDetailViewModel
         */
        RoomDetailViewModel roomDetailViewModel = findViewModel(RoomDetailViewModel.class);
        // findViewModel is tried first. Only when it yields null and an owner is present does the
        // owner's ViewModelProvider supply the instance. If both are null, the variable stays null
        // and every guarded observer in this section is skipped without any error.
        if (roomDetailViewModel == null && owner != null) {
            // A fresh ViewModelProvider is built for each lookup, but they all read the same
            // ViewModelStore of the owner. Repeated get calls for one class therefore return one
            // shared instance per owner. Creation goes through the owner's default factory, so a
            // class that factory cannot instantiate fails here at runtime.
            roomDetailViewModel = new ViewModelProvider(owner).get(RoomDetailViewModel.class);
        }
        // The observer's reference is not kept here. Anything that keeps it alive, such as
        // registering with the fragment or the view model, has to happen inside its own
        // constructor.
        if (roomDetailViewModel != null && fragment != null) {
            new RoomDetailMessageObserver(roomDetailViewModel, fragment);
        }
        // This guard is the same as the one above. With no view model or no fragment, both room
        // detail observers are skipped together.
        if (roomDetailViewModel != null && fragment != null) {
            new RoomNtfObserver(roomDetailViewModel, fragment);
        }
        // Unlike the guarded observers, the binders built from owner and fragment are always
        // constructed, even when either is null. How a null owner or fragment is handled is left
        // to each binder's own constructor.
        new RoomDetailRecommendListBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                // This hook only consults findViewModel. It has none of the ViewModelProvider
                // fallback used for the section variables, so it can return null for a class the
                // variable above was filled with from the owner.
                return findViewModel(viewModelClass);
            }
        };
        new RoomDetailListBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new RoomDetailSyncBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new RoomDetailPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

        // This lookup must stay ahead of its first use in the chat section. The enter, player and
        // mic sections below read the same local variable, so moving it later breaks every one of
        // them.
        BatchDispatcher batchDispatcher = findViewModel(BatchDispatcher.class);
        if (batchDispatcher == null && owner != null) {
            // ViewModelProvider.get only accepts ViewModel subclasses, so BatchDispatcher is held
            // in the owner's store. Every dispatcher-taking observer built with the same owner
            // gets the same instance.
            batchDispatcher = new ViewModelProvider(owner).get(BatchDispatcher.class);
        }
        // Three values must all be non-null. A room detail view model alone is not enough: if the
        // owner is null and findViewModel has no dispatcher, both dispatcher-driven binders here
        // are skipped.
        if (roomDetailViewModel != null && batchDispatcher != null && fragment != null) {
            new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailViewModel, batchDispatcher, fragment);
        }
        if (roomDetailViewModel != null && batchDispatcher != null && fragment != null) {
            new RoomDetailPlayStateBinder(roomDetailViewModel, batchDispatcher, fragment);
        }

        /**
         * ChatViewModel
         */
        ChatViewModel chatViewModel = findViewModel(ChatViewModel.class);
        // A null chat view model skips only the two relays and the two dispatcher observers. The
        // chat binders further down still run, using their own lookups.
        if (chatViewModel == null && owner != null) {
            chatViewModel = new ViewModelProvider(owner).get(ChatViewModel.class);
        }
        if (chatViewModel != null && fragment != null) {
            new ChatSessionRelay(chatViewModel, fragment);
        }
        if (chatViewModel != null && fragment != null) {
            new NtfMessageRelay(chatViewModel, fragment);
        }
        new ChatTitleBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                // Each binder base class names its lookup hook differently (getViewModel,
                // lookupViewModel, findViewModel, obtainViewModel, lookup, getExistingViewModel,
                // createViewModel). Every override in this constructor routes to the same
                // findViewModel.
                return findViewModel(viewModelClass);
            }
        };
        new ChatStateBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new ChatListBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new ChatInputBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // The qualified call is required. Inside an anonymous class that overrides
                // findViewModel, an unqualified findViewModel resolves to the override itself and
                // would recurse until the stack overflows. Every findViewModel override below
                // follows the same rule.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new RoomDetailChatBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        // This reuses the dispatcher obtained in the room detail section rather than looking it up
        // again.
        if (chatViewModel != null && batchDispatcher != null && fragment != null) {
            new ChatVisibilityObserver(chatViewModel, batchDispatcher, fragment);
        }
        if (chatViewModel != null && batchDispatcher != null && fragment != null) {
            new ChatLongObserver(chatViewModel, batchDispatcher, fragment);
        }

        /**
         * SyncViewModel
         */
        SyncViewModel syncViewModel = findViewModel(SyncViewModel.class);
        // Only SyncChatBinder receives this instance directly. The four sync binders below resolve
        // whatever they need through the hook.
        if (syncViewModel == null && owner != null) {
            syncViewModel = new ViewModelProvider(owner).get(SyncViewModel.class);
        }
        if (syncViewModel != null && fragment != null) {
            new SyncChatBinder(syncViewModel, fragment);
        }
        new SyncStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // Removing the RoomViewModelBinder.this prefix here turns this hook into unbounded
                // self-recursion.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new SyncTitleBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new SyncRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new SyncMicBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * JoinTeamViewModel
         */
        JoinTeamViewModel joinTeamViewModel = findViewModel(JoinTeamViewModel.class);
        // Only ChatMessageRouter depends on this variable. The header binders are built regardless
        // of whether it is null.
        if (joinTeamViewModel == null && owner != null) {
            joinTeamViewModel = new ViewModelProvider(owner).get(JoinTeamViewModel.class);
        }
        if (joinTeamViewModel != null && fragment != null) {
            new ChatMessageRouter(joinTeamViewModel, fragment);
        }
        new HeaderGiftBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new HeaderTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * EnterViewModel
         */
        EnterViewModel enterViewModel = findViewModel(EnterViewModel.class);
        if (enterViewModel == null && owner != null) {
            enterViewModel = new ViewModelProvider(owner).get(EnterViewModel.class);
        }
        // This is the only consumer of the enter view model. Without a dispatcher it is skipped,
        // even when the view model was found or created.
        if (enterViewModel != null && batchDispatcher != null && fragment != null) {
            new EnterViewModelFieldEventWhen(enterViewModel, batchDispatcher, fragment);
        }

        /**
         * PlayerViewModel
         */
        PlayerViewModel playerViewModel = findViewModel(PlayerViewModel.class);
        // A null player view model skips the two message binders and the seat state binder. The
        // anonymous player binders between them are unaffected.
        if (playerViewModel == null && owner != null) {
            playerViewModel = new ViewModelProvider(owner).get(PlayerViewModel.class);
        }
        if (playerViewModel != null && fragment != null) {
            new ChatMessageBinder(playerViewModel, fragment);
        }
        if (playerViewModel != null && fragment != null) {
            new NtfMessageBinder(playerViewModel, fragment);
        }
        new RoomStringBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PlayerRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new SubscribeBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PlayerStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PlayerChatStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PlayerMicStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PlayerMicStatusBinder(owner, fragment) {
            @Override
            protected <T> T lookup(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new VolumeStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicSignalBinder(owner, fragment) {
            @Override
            protected <T> T lookup(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new RoomRelationBinder(owner, fragment) {
            @Override
            protected <T> T lookup(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicSetBinder(owner, fragment) {
            @Override
            protected <T> T lookup(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        // This shares the dispatcher from the room detail section with the room detail, chat,
        // enter and mic observers.
        if (playerViewModel != null && batchDispatcher != null && fragment != null) {
            new SeatStateBinder(playerViewModel, batchDispatcher, fragment);
        }

        /**
         * End page
         */
        new EndRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                // This section obtains no view model of its own. The end page binders see only
                // what findViewModel returns through their hooks.
                return findViewModel(viewModelClass);
            }
        };
        new RoomTitleBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

        /**
         * Recommend
         */
        new RecommendLinkBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                // No view model is created for the recommend binder. If findViewModel has nothing,
                // the lookup hook returns null.
                return findViewModel(viewModelClass);
            }
        };


        /**
         * Operator
         */
        new MicStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // The operator binders are built without obtaining any view model first. They
                // depend entirely on findViewModel through this hook.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new AcceptApplyBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new OperatorRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new EnterLiveBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new EnterStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new BooleanFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PrivacyBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * MicViewModel
         */
        MicViewModel micViewModel = findViewModel(MicViewModel.class);
        // A null mic view model skips the message router and the two dispatcher-driven seat
        // binders. The other mic binders still run.
        if (micViewModel == null && owner != null) {
            micViewModel = new ViewModelProvider(owner).get(MicViewModel.class);
        }
        if (micViewModel != null && fragment != null) {
            new MicChatMessageRouter(micViewModel, fragment);
        }
        new PmStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new SeatInfoBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MicRoomStringBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                // The base class calls this hook getExistingViewModel. Going by the code, it only
                // looks up and never creates.
                return findViewModel(viewModelClass);
            }
        };
        new ListBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new IntSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new EjectRtcBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new PartySyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        // Both seat binders need the mic view model, the dispatcher obtained near the top, and the
        // fragment.
        if (micViewModel != null && batchDispatcher != null && fragment != null) {
            new SeatModeBinder(micViewModel, batchDispatcher, fragment);
        }
        if (micViewModel != null && batchDispatcher != null && fragment != null) {
            new SeatStatusBinder(micViewModel, batchDispatcher, fragment);
        }

        /**
         * PartyMicQueueViewModel
         */
        PartyMicQueueViewModel partyMicQueueViewModel = findViewModel(PartyMicQueueViewModel.class);
        // Only ChatRoomMessageBinder takes this instance directly. The apply binders below resolve
        // theirs through the hook.
        if (partyMicQueueViewModel == null && owner != null) {
            partyMicQueueViewModel = new ViewModelProvider(owner).get(PartyMicQueueViewModel.class);
        }
        if (partyMicQueueViewModel != null && fragment != null) {
            new ChatRoomMessageBinder(partyMicQueueViewModel, fragment);
        }
        new ApplyStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new ApplyTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new ApplyCountBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new ApplyFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new ApplyTimeBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MicStateFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * MicApplyViewModel
         */
        MicApplyViewModel micApplyViewModel = findViewModel(MicApplyViewModel.class);
        // MicApplyViewModel goes through the same find-then-provider path as the other sections.
        // Only MicMessageObserver is gated on the result.
        if (micApplyViewModel == null && owner != null) {
            micApplyViewModel = new ViewModelProvider(owner).get(MicApplyViewModel.class);
        }
        if (micApplyViewModel != null && fragment != null) {
            new MicMessageObserver(micApplyViewModel, fragment);
        }
        new MicTextBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicTimeBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicStatusBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

        /**
         * FamilyAdminViewModel
         */
        FamilyAdminViewModel familyAdminViewModel = findViewModel(FamilyAdminViewModel.class);
        // The relay is skipped when this view model stays null. The admin list and name binders
        // are still built.
        if (familyAdminViewModel == null && owner != null) {
            familyAdminViewModel = new ViewModelProvider(owner).get(FamilyAdminViewModel.class);
        }
        if (familyAdminViewModel != null && fragment != null) {
            new SessionMessageRelay(familyAdminViewModel, fragment);
        }
        new AdminListBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new AdminNameBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

        /**
         * MutablePendantViewModel
         */
        MutablePendantViewModel mutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        // A null pendant view model here suppresses only MutablePendantMessageBinder.
        if (mutablePendantViewModel == null && owner != null) {
            mutablePendantViewModel = new ViewModelProvider(owner).get(MutablePendantViewModel.class);
        }
        if (mutablePendantViewModel != null && fragment != null) {
            new MutablePendantMessageBinder(mutablePendantViewModel, fragment);
        }
        new MutablePendantPmBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MutablePendantStringBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * PendantViewModel
         */
        PendantViewModel pendantViewModel = findViewModel(PendantViewModel.class);
        // ChatSessionMessageBinder is the only pendant binder that needs this instance. The five
        // pendant binders after it are created unconditionally.
        if (pendantViewModel == null && owner != null) {
            pendantViewModel = new ViewModelProvider(owner).get(PendantViewModel.class);
        }
        if (pendantViewModel != null && fragment != null) {
            new ChatSessionMessageBinder(pendantViewModel, fragment);
        }
        new PendantEventBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PendantTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PendantToggleBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PendantFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PendantTimeBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * GiftGuideBinder
         */
        new GiftGuideBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // This section obtains no view model before the binder is built, so its hook may
                // return null for any class findViewModel lacks.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * StickerViewModel
         */
        StickerViewModel stickerViewModel = findViewModel(StickerViewModel.class);
        // When this lookup leaves the variable null, only StickerChatBinder is skipped. The eight
        // sticker binders below are always constructed.
        if (stickerViewModel == null && owner != null) {
            stickerViewModel = new ViewModelProvider(owner).get(StickerViewModel.class);
        }
        if (stickerViewModel != null && fragment != null) {
            new StickerChatBinder(stickerViewModel, fragment);
        }
        new StickerRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerPanelBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerMicBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerLiveBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerEffectBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerPlayerBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new StickerStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * FamilyViewModel
         */
        FamilyViewModel familyViewModel = findViewModel(FamilyViewModel.class);
        // Only FamilyNtfObserver is gated on this view model. The two family room binders use
        // their own hook.
        if (familyViewModel == null && owner != null) {
            familyViewModel = new ViewModelProvider(owner).get(FamilyViewModel.class);
        }
        if (familyViewModel != null && fragment != null) {
            new FamilyNtfObserver(familyViewModel, fragment);
        }
        new FamilyRoomPmBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new FamilyRoomLongBinder(owner, fragment) {
            @Override
            protected <T> T lookupViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

        /**
         * PetsPendentViewModel
         */
        PetsPendentViewModel petsPendentViewModel = findViewModel(PetsPendentViewModel.class);
        // A null result here skips PetMessageObserver only.
        if (petsPendentViewModel == null && owner != null) {
            petsPendentViewModel = new ViewModelProvider(owner).get(PetsPendentViewModel.class);
        }
        if (petsPendentViewModel != null && fragment != null) {
            new PetMessageObserver(petsPendentViewModel, fragment);
        }

        new PetsDetailBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // PetsDetailBinder is built even when the pets view model above is null. It relies
                // on its own lookup.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        new InviteBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                // The invite binder has no view model obtained for it here. Going by the code,
                // this hook never creates one.
                return findViewModel(viewModelClass);
            }
        };

        /**
         * PlayCenterViewModel
         */
        PlayCenterViewModel playCenterViewModel = findViewModel(PlayCenterViewModel.class);
        // This view model is obtained before its observer and binders are built. Only
        // PlayCenterNtfObserver is skipped when it is null.
        if (playCenterViewModel == null && owner != null) {
            playCenterViewModel = new ViewModelProvider(owner).get(PlayCenterViewModel.class);
        }

        if (playCenterViewModel != null && fragment != null) {
            new PlayCenterNtfObserver(playCenterViewModel, fragment);
        }
        new PlayCenterMicBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PlayCenterLongBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PlayCenterStringBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        new PlayCenterPanelBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PlayCenterEntryBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PlayCenterIntegerBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * JoinMicGiftViewModel
         */
        JoinMicGiftViewModel joinMicGiftViewModel = findViewModel(JoinMicGiftViewModel.class);
        if (joinMicGiftViewModel == null && owner != null) {
            joinMicGiftViewModel = new ViewModelProvider(owner).get(JoinMicGiftViewModel.class);
        }
        // GiftGuideNtfBinder is gated on this view model, while GiftGuideTextBinder is always
        // built.
        if (joinMicGiftViewModel != null && fragment != null) {
            new GiftGuideNtfBinder(joinMicGiftViewModel, fragment);
        }
        new GiftGuideTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        new MiniGameBinder(owner, fragment) {
            @Override
            protected <T> T getExistingViewModel(@NonNull Class<T> viewModelClass) {
                // Like the other getExistingViewModel overrides, this only consults findViewModel.
                return findViewModel(viewModelClass);
            }
        };

        new LiveDataBridge(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                // LiveDataBridge is built with no view model obtained for it. Every class it asks
                // for goes through findViewModel alone.
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * FamilyTeamDetailViewModel
         */
        FamilyTeamDetailViewModel familyTeamDetailViewModel = findViewModel(FamilyTeamDetailViewModel.class);
        // Only FamilyTeamChatMessageObserver depends on this variable directly.
        if (familyTeamDetailViewModel == null && owner != null) {
            familyTeamDetailViewModel = new ViewModelProvider(owner).get(FamilyTeamDetailViewModel.class);
        }
        if (familyTeamDetailViewModel != null && fragment != null) {
            new FamilyTeamChatMessageObserver(familyTeamDetailViewModel, fragment);
        }
        new RoomDetailObserver(owner, fragment) {
            @Override
            protected <T> T createViewModel(@NonNull Class<T> modelClass) {
                // Despite the hook's name, nothing is created here. It returns whatever
                // findViewModel yields, including null, with no ViewModelProvider fallback. The
                // same applies to the two observers below.
                return findViewModel(modelClass);
            }
        };
        new RoomStateObserver(owner, fragment) {
            @Override
            protected <T> T createViewModel(@NonNull Class<T> modelClass) {
                return findViewModel(modelClass);
            }
        };
        new TitleObserver(owner, fragment) {
            @Override
            protected <T> T createViewModel(@NonNull Class<T> modelClass) {
                return findViewModel(modelClass);
            }
        };
        new FamilyTeamStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * MicPositionCpVm
         */
        MicPositionCpVm micPositionCpViewModel = findViewModel(MicPositionCpVm.class);
        // A null MicPositionCpVm skips only MicPositionChatMessageObserver. The sync and mute
        // binders after it are built regardless.
        if (micPositionCpViewModel == null && owner != null) {
            micPositionCpViewModel = new ViewModelProvider(owner).get(MicPositionCpVm.class);
        }
        if (micPositionCpViewModel != null && fragment != null) {
            new MicPositionChatMessageObserver(micPositionCpViewModel, fragment);
        }

        new StringSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PmSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new LongSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MicMuteBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };


        /**
         * RoomGameMicViewModel
         */
        RoomGameMicViewModel gameMicViewModel = findViewModel(RoomGameMicViewModel.class);
        // Only the chat message observer is gated on this view model. The six game mic binders
        // below are always constructed.
        if (gameMicViewModel == null && owner != null) {
            gameMicViewModel = new ViewModelProvider(owner).get(RoomGameMicViewModel.class);
        }
        if (gameMicViewModel != null && fragment != null) {
            new GameMicChatMessageObserver(gameMicViewModel, fragment);
        }

        new GameMicStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.GameMicRoomDetailBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new GameMicSeatBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new GameMicUserBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MiniCoverBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MiniStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * PkInfoViewModel
         */
        PkInfoViewModel pkInfoViewModel = findViewModel(PkInfoViewModel.class);
        // The PK chat and notification observers both need this instance and the fragment. The PK
        // forwarders and binders that follow do not.
        if (pkInfoViewModel == null && owner != null) {
            pkInfoViewModel = new ViewModelProvider(owner).get(PkInfoViewModel.class);
        }
        if (pkInfoViewModel != null && fragment != null) {
            new PkChatMessageObserver(pkInfoViewModel, fragment);
        }
        if (pkInfoViewModel != null && fragment != null) {
            new PkNtfMessageObserver(pkInfoViewModel, fragment);
        }
        new PkInfoForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkCountBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkTextBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkInfoFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkInfoAltFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * PkEntranceViewModel
         */
        PkEntranceViewModel pkEntranceViewModel = findViewModel(PkEntranceViewModel.class);
        // Both entrance binders are skipped together when this stays null.
        if (pkEntranceViewModel == null && owner != null) {
            pkEntranceViewModel = new ViewModelProvider(owner).get(PkEntranceViewModel.class);
        }
        if (pkEntranceViewModel != null && fragment != null) {
            new PkChatMessageBinder(pkEntranceViewModel, fragment);
        }
        if (pkEntranceViewModel != null && fragment != null) {
            new PkNtfMessageBinder(pkEntranceViewModel, fragment);
        }
        new PkCountForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkFlagForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkDataForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkTextForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new MicSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkSwitchForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkListForwarder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };

        /**
         * PkStateViewModel
         */

        PkStateViewModel pkStateViewModel = findViewModel(PkStateViewModel.class);
        // Both PK state observers share this guard. The title, countdown, flag, result and sync
        // binders below run regardless.
        if (pkStateViewModel == null && owner != null) {
            pkStateViewModel = new ViewModelProvider(owner).get(PkStateViewModel.class);
        }
        if (pkStateViewModel != null && fragment != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateChatMessageObserver(pkStateViewModel, fragment);
        }
        if (pkStateViewModel != null && fragment != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateNtfMessageObserver(pkStateViewModel, fragment);
        }
        new com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.CountdownBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };


        /**
         * RoomPrivacyViewModel
         */
        RoomPrivacyViewModel roomPrivacyViewModel = findViewModel(RoomPrivacyViewModel.class);
        // Both privacy observers are skipped when this view model or the fragment is null. The
        // five privacy binders are still built and resolve through getViewModel.
        if (roomPrivacyViewModel == null && owner != null) {
            roomPrivacyViewModel = new ViewModelProvider(owner).get(RoomPrivacyViewModel.class);
        }
        if (roomPrivacyViewModel != null && fragment != null) {
            new PrivacyChatMessageObserver(roomPrivacyViewModel, fragment);
        }
        if (roomPrivacyViewModel != null && fragment != null) {
            new PrivacyNtfMessageObserver(roomPrivacyViewModel, fragment);
        }
        new BooleanPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new LongPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MapPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicBooleanPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new StringPrivacyBinder(owner, fragment) {
            @Override
            protected <T> T getViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };

    }
}
