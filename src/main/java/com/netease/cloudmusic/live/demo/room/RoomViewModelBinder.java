package com.netease.cloudmusic.live.demo.room;
import androidx.fragment.app.FragmentActivity;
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
import com.netease.cloudmusic.live.demo.mic.apply.ApplyViewModel;
import com.netease.cloudmusic.live.demo.mic.apply.ChatRoomMessageBinder;
import com.netease.cloudmusic.live.demo.mic.apply.MicStateFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.CountdownBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.MicSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PartyRoomSyncBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkChatMessageBinder;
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
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkResultBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateNtfMessageObserver;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkStateViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkSwitchForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkTextForwarder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.TitleBinder;
import com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicChatMessageRouter;
import com.netease.cloudmusic.live.demo.mic.vm.MicCpChatMessageObserver;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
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
import com.netease.cloudmusic.live.demo.player.PlayerMicFlagBinder;
import com.netease.cloudmusic.live.demo.player.PlayerMicStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerRoomDetailBinder;
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.player.RoomRelationBinder;
import com.netease.cloudmusic.live.demo.player.RoomStringBinder;
import com.netease.cloudmusic.live.demo.player.SeatStateBinder;
import com.netease.cloudmusic.live.demo.player.SubscribeBinder;
import com.netease.cloudmusic.live.demo.player.VolumeStateBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterFlagBinder;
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
import com.netease.cloudmusic.live.demo.privacy.PrivacyChatMessageObserver;
import com.netease.cloudmusic.live.demo.privacy.PrivacyNtfMessageObserver;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;
import com.netease.cloudmusic.live.demo.privacy.StringPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendLinkBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModelFunctionRenderFinishFunWhen;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailChatBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailMessageObserver;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPlayStateBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailPrivacyBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailRecommendListBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailSyncBinder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomNtfObserver;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicChatMessageObserver;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicRoomDetailBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSeatBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicStateBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSyncBinder;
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
import com.netease.cloudmusic.live.demo.sticker.vm.StickerSyncBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerTextBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerViewModel;
import com.netease.cloudmusic.live.demo.sync.vm.SyncChatBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncMicBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncRoomDetailBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncStateBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncTitleBinder;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.play.event.EventBatchDispatchViewModel;

import unnamed.MicApplyViewModel;
import unnamed.RoomComponent;
import unnamed.FamilyAdminViewModel;

/**
 * Declares no fields, so all wiring happens in the constructor. None of the objects it creates are
 * kept, so each one stays reachable afterwards only through references its own constructor leaves
 * elsewhere. Each view model comes from RoomComponent's getViewModel first and, failing that, from
 * the activity's ViewModelStore.
 */
public class RoomViewModelBinder implements RoomComponent {
    // Each view model is looked up first, then taken from the activity's ViewModelProvider;
    // its binders are created only when the view models they need and the activity exist.
    public RoomViewModelBinder(FragmentActivity lifecycleOwner) {
        // roomDetailViewModel is fetched first because both message observers need it, as do the
        // render-finish observer and the play state binder further down, which pair it with
        // eventBatchDispatchViewModel.
        RoomDetailViewModel roomDetailViewModel = getViewModel(RoomDetailViewModel.class);
        // With a null lifecycleOwner there is no store to ask, and a ViewModelProvider built on
        // null throws, so the view model simply stays null. Every guarded observer for it is then
        // skipped without error. If getViewModel already returned an instance, the provider is
        // never consulted. That instance wins even when the activity's store holds a different one
        // of the same class.
        if (roomDetailViewModel == null && lifecycleOwner != null) {
            // ViewModelProvider keeps instances in the activity's ViewModelStore keyed by class.
            // Every get for the same class on the same activity returns one shared instance, which
            // is created through the default factory only the first time. Other code asking this
            // activity for the same class gets this same object, and it is retained across
            // configuration changes until the activity finishes. The class needs a constructor the
            // activity's default factory supports; any other constructor makes this get throw.
            roomDetailViewModel = new ViewModelProvider(lifecycleOwner).get(RoomDetailViewModel.class);
        }
        // Both the view model and lifecycleOwner must be non-null. The observer is not stored.
        // After construction it is reachable only through whatever its constructor registers.
        if (roomDetailViewModel != null && lifecycleOwner != null) {
            new RoomDetailMessageObserver(roomDetailViewModel, lifecycleOwner);
        }
        if (roomDetailViewModel != null && lifecycleOwner != null) {
            new RoomNtfObserver(roomDetailViewModel, lifecycleOwner);
        }
        // Unlike the guarded observers, this binder is constructed whether or not lifecycleOwner
        // is null, with lifecycleOwner in both constructor arguments. Any null handling is up to
        // its own constructor. It does not receive the locals above; it finds its view models
        // through the overridden getViewModel. The same holds for every anonymous binder in this
        // constructor.
        new RoomDetailRecommendListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                // The qualified RoomViewModelBinder.this is required. An unqualified getViewModel
                // here would resolve to this override itself and recurse until the stack
                // overflows. Through the enclosing instance, every anonymous binder resolves view
                // models only via RoomComponent's getViewModel. The ViewModelProvider fallback
                // this constructor uses is never part of that route.
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomDetailListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomDetailSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomDetailPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // Every three-argument observer below shares this instance: the render-finish observer,
        // the play state binder, the chat visibility and long observers, the enter event observer,
        // SeatStateBinder, SeatModeBinder and SeatStatusBinder. The fetch has to stay above all of
        // them. Each of them is skipped when it is null.
        EventBatchDispatchViewModel eventBatchDispatchViewModel = getViewModel(EventBatchDispatchViewModel.class);
        if (eventBatchDispatchViewModel == null && lifecycleOwner != null) {
            eventBatchDispatchViewModel = new ViewModelProvider(lifecycleOwner).get(EventBatchDispatchViewModel.class);
        }
        // Needs two view models at once. If either lookup came back null, this observer and the
        // play state binder below are both skipped, while the two message observers above still
        // run.
        if (roomDetailViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new RoomDetailViewModelFunctionRenderFinishFunWhen(roomDetailViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        if (roomDetailViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new RoomDetailPlayStateBinder(roomDetailViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // ChatViewModel is handed directly only to the session and notification relays and to the
        // two observers that also take eventBatchDispatchViewModel. The chat title, state, list
        // and input binders, and RoomDetailChatBinder, resolve theirs through getViewModel and are
        // built even when it is null.
        ChatViewModel chatViewModel = getViewModel(ChatViewModel.class);
        // A fresh ViewModelProvider per section costs little and creates no duplicates. Each one
        // wraps the same activity ViewModelStore, so there is no per-provider cache and every
        // section sees the store's single instance.
        if (chatViewModel == null && lifecycleOwner != null) {
            chatViewModel = new ViewModelProvider(lifecycleOwner).get(ChatViewModel.class);
        }
        if (chatViewModel != null && lifecycleOwner != null) {
            new ChatSessionRelay(chatViewModel, lifecycleOwner);
        }
        if (chatViewModel != null && lifecycleOwner != null) {
            new NtfMessageRelay(chatViewModel, lifecycleOwner);
        }
        new ChatTitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatInputBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomDetailChatBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // Reuses the eventBatchDispatchViewModel fetched in the room detail section. A null there
        // disables both chat observers here without affecting the two relays.
        if (chatViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new ChatVisibilityObserver(chatViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        if (chatViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new ChatLongObserver(chatViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // Only SyncChatBinder receives syncViewModel directly. The state, title, room detail and
        // mic sync binders resolve theirs through getViewModel, so they are created even when
        // syncViewModel is null.
        SyncViewModel syncViewModel = getViewModel(SyncViewModel.class);
        if (syncViewModel == null && lifecycleOwner != null) {
            syncViewModel = new ViewModelProvider(lifecycleOwner).get(SyncViewModel.class);
        }
        if (syncViewModel != null && lifecycleOwner != null) {
            new SyncChatBinder(syncViewModel, lifecycleOwner);
        }
        new SyncStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncTitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncMicBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // ChatMessageRouter is the only consumer of joinTeamViewModel in this constructor. The
        // header gift and text binders are created regardless of it.
        JoinTeamViewModel joinTeamViewModel = getViewModel(JoinTeamViewModel.class);
        if (joinTeamViewModel == null && lifecycleOwner != null) {
            joinTeamViewModel = new ViewModelProvider(lifecycleOwner).get(JoinTeamViewModel.class);
        }
        if (joinTeamViewModel != null && lifecycleOwner != null) {
            new ChatMessageRouter(joinTeamViewModel, lifecycleOwner);
        }
        new HeaderGiftBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new HeaderTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // EnterViewModel has no two-argument observer. Its only consumer also needs
        // eventBatchDispatchViewModel, so a null in either leaves the enter event observer
        // unbuilt.
        EnterViewModel enterViewModel = getViewModel(EnterViewModel.class);
        if (enterViewModel == null && lifecycleOwner != null) {
            enterViewModel = new ViewModelProvider(lifecycleOwner).get(EnterViewModel.class);
        }
        if (enterViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new EnterViewModelFieldEventWhen(enterViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // playerViewModel goes directly to the chat and notification message binders. Together
        // with eventBatchDispatchViewModel, it also goes to SeatStateBinder after the player
        // binders. Those player binders in between are built regardless of it.
        PlayerViewModel playerViewModel = getViewModel(PlayerViewModel.class);
        if (playerViewModel == null && lifecycleOwner != null) {
            playerViewModel = new ViewModelProvider(lifecycleOwner).get(PlayerViewModel.class);
        }
        if (playerViewModel != null && lifecycleOwner != null) {
            new ChatMessageBinder(playerViewModel, lifecycleOwner);
        }
        if (playerViewModel != null && lifecycleOwner != null) {
            new NtfMessageBinder(playerViewModel, lifecycleOwner);
        }
        new RoomStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SubscribeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerChatStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerMicStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerMicFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new VolumeStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSignalBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomRelationBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSetBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        if (playerViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new SeatStateBinder(playerViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // No local view model is fetched for the end, recommend-link and operator binders, so none
        // of them depend on a null check in this constructor. MicStateBinder and PrivacyBinder
        // here are the operator classes. They are separate from the mic and privacy classes
        // further down.
        new EndRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomTitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RecommendLinkBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new AcceptApplyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new OperatorRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EnterLiveBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EnterStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new BooleanFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // micViewModel reaches MicChatMessageRouter and, with eventBatchDispatchViewModel,
        // SeatModeBinder and SeatStatusBinder. The other mic binders between them are built
        // regardless of it.
        MicViewModel micViewModel = getViewModel(MicViewModel.class);
        if (micViewModel == null && lifecycleOwner != null) {
            micViewModel = new ViewModelProvider(lifecycleOwner).get(MicViewModel.class);
        }
        if (micViewModel != null && lifecycleOwner != null) {
            new MicChatMessageRouter(micViewModel, lifecycleOwner);
        }
        new PmStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SeatInfoBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicRoomStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new IntSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EjectRtcBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PartySyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        if (micViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new SeatModeBinder(micViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        if (micViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new SeatStatusBinder(micViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // ApplyViewModel feeds only ChatRoomMessageBinder directly. The apply state, text, count,
        // flag and time binders and MicStateFlagBinder are built even when it is null.
        ApplyViewModel applyViewModel = getViewModel(ApplyViewModel.class);
        if (applyViewModel == null && lifecycleOwner != null) {
            applyViewModel = new ViewModelProvider(lifecycleOwner).get(ApplyViewModel.class);
        }
        if (applyViewModel != null && lifecycleOwner != null) {
            new ChatRoomMessageBinder(applyViewModel, lifecycleOwner);
        }
        new ApplyStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyCountBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStateFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // MicApplyViewModel is a separate class from ApplyViewModel above. Each is fetched and
        // checked on its own, so one being null never skips the other's observer.
        MicApplyViewModel micApplyViewModel = getViewModel(MicApplyViewModel.class);
        if (micApplyViewModel == null && lifecycleOwner != null) {
            micApplyViewModel = new ViewModelProvider(lifecycleOwner).get(MicApplyViewModel.class);
        }
        if (micApplyViewModel != null && lifecycleOwner != null) {
            new MicMessageObserver(micApplyViewModel, lifecycleOwner);
        }
        new MicTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStatusBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // FamilyAdminViewModel gates only SessionMessageRelay. The admin list and name binders do
        // their own lookups.
        FamilyAdminViewModel familyAdminViewModel = getViewModel(FamilyAdminViewModel.class);
        if (familyAdminViewModel == null && lifecycleOwner != null) {
            familyAdminViewModel = new ViewModelProvider(lifecycleOwner).get(FamilyAdminViewModel.class);
        }
        if (familyAdminViewModel != null && lifecycleOwner != null) {
            new SessionMessageRelay(familyAdminViewModel, lifecycleOwner);
        }
        new AdminListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new AdminNameBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // MutablePendantViewModel and PendantViewModel below are distinct classes with distinct
        // store entries. Each gates only its own message binder.
        MutablePendantViewModel mutablePendantViewModel = getViewModel(MutablePendantViewModel.class);
        if (mutablePendantViewModel == null && lifecycleOwner != null) {
            mutablePendantViewModel = new ViewModelProvider(lifecycleOwner).get(MutablePendantViewModel.class);
        }
        if (mutablePendantViewModel != null && lifecycleOwner != null) {
            new MutablePendantMessageBinder(mutablePendantViewModel, lifecycleOwner);
        }
        new MutablePendantPmBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MutablePendantStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // PendantViewModel gates only ChatSessionMessageBinder. GiftGuideBinder, which closes this
        // section, takes no local view model, even though JoinMicGiftViewModel is fetched further
        // down.
        PendantViewModel pendantViewModel = getViewModel(PendantViewModel.class);
        if (pendantViewModel == null && lifecycleOwner != null) {
            pendantViewModel = new ViewModelProvider(lifecycleOwner).get(PendantViewModel.class);
        }
        if (pendantViewModel != null && lifecycleOwner != null) {
            new ChatSessionMessageBinder(pendantViewModel, lifecycleOwner);
        }
        new PendantEventBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantToggleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GiftGuideBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // stickerViewModel gates only StickerChatBinder. The eight other sticker binders are
        // always constructed.
        StickerViewModel stickerViewModel = getViewModel(StickerViewModel.class);
        if (stickerViewModel == null && lifecycleOwner != null) {
            stickerViewModel = new ViewModelProvider(lifecycleOwner).get(StickerViewModel.class);
        }
        if (stickerViewModel != null && lifecycleOwner != null) {
            new StickerChatBinder(stickerViewModel, lifecycleOwner);
        }
        new StickerRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerPanelBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerMicBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerLiveBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerPlayerBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // familyViewModel gates FamilyNtfObserver. The family room binders are built regardless.
        // FamilyTeamDetailViewModel further down is a separate class and a separate lookup.
        FamilyViewModel familyViewModel = getViewModel(FamilyViewModel.class);
        if (familyViewModel == null && lifecycleOwner != null) {
            familyViewModel = new ViewModelProvider(lifecycleOwner).get(FamilyViewModel.class);
        }
        if (familyViewModel != null && lifecycleOwner != null) {
            new FamilyNtfObserver(familyViewModel, lifecycleOwner);
        }
        new FamilyRoomPmBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new FamilyRoomLongBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // petsPendentViewModel gates PetMessageObserver. PetsDetailBinder and the InviteBinder
        // after it are built regardless.
        PetsPendentViewModel petsPendentViewModel = getViewModel(PetsPendentViewModel.class);
        if (petsPendentViewModel == null && lifecycleOwner != null) {
            petsPendentViewModel = new ViewModelProvider(lifecycleOwner).get(PetsPendentViewModel.class);
        }
        if (petsPendentViewModel != null && lifecycleOwner != null) {
            new PetMessageObserver(petsPendentViewModel, lifecycleOwner);
        }
        new PetsDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new InviteBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // playCenterViewModel gates only PlayCenterNtfObserver. The six play center binders do
        // their own lookups.
        PlayCenterViewModel playCenterViewModel = getViewModel(PlayCenterViewModel.class);
        if (playCenterViewModel == null && lifecycleOwner != null) {
            playCenterViewModel = new ViewModelProvider(lifecycleOwner).get(PlayCenterViewModel.class);
        }
        if (playCenterViewModel != null && lifecycleOwner != null) {
            new PlayCenterNtfObserver(playCenterViewModel, lifecycleOwner);
        }
        new PlayCenterMicBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterLongBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterIntegerBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // joinMicGiftViewModel gates GiftGuideNtfBinder. GiftGuideTextBinder, MiniGameBinder and
        // LiveDataBridge after it are always built.
        JoinMicGiftViewModel joinMicGiftViewModel = getViewModel(JoinMicGiftViewModel.class);
        if (joinMicGiftViewModel == null && lifecycleOwner != null) {
            joinMicGiftViewModel = new ViewModelProvider(lifecycleOwner).get(JoinMicGiftViewModel.class);
        }
        if (joinMicGiftViewModel != null && lifecycleOwner != null) {
            new GiftGuideNtfBinder(joinMicGiftViewModel, lifecycleOwner);
        }
        new GiftGuideTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniGameBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new LiveDataBridge(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // familyTeamDetailViewModel gates FamilyTeamChatMessageObserver. The RoomDetailObserver,
        // RoomStateObserver and TitleObserver that follow are familyteam classes. They are
        // separate from RoomDetailMessageObserver near the top and from the pk TitleBinder.
        FamilyTeamDetailViewModel familyTeamDetailViewModel = getViewModel(FamilyTeamDetailViewModel.class);
        if (familyTeamDetailViewModel == null && lifecycleOwner != null) {
            familyTeamDetailViewModel = new ViewModelProvider(lifecycleOwner).get(FamilyTeamDetailViewModel.class);
        }
        if (familyTeamDetailViewModel != null && lifecycleOwner != null) {
            new FamilyTeamChatMessageObserver(familyTeamDetailViewModel, lifecycleOwner);
        }
        new RoomDetailObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomStateObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new TitleObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new FamilyTeamStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // micPositionCpVm gates MicCpChatMessageObserver. The string, pm and long sync binders and
        // MicMuteBinder are built regardless.
        MicPositionCpVm micPositionCpVm = getViewModel(MicPositionCpVm.class);
        if (micPositionCpVm == null && lifecycleOwner != null) {
            micPositionCpVm = new ViewModelProvider(lifecycleOwner).get(MicPositionCpVm.class);
        }
        if (micPositionCpVm != null && lifecycleOwner != null) {
            new MicCpChatMessageObserver(micPositionCpVm, lifecycleOwner);
        }
        new StringSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PmSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new LongSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicMuteBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // gameMicViewModel gates GameMicChatMessageObserver. The game mic and mini binders are
        // built regardless.
        RoomGameMicViewModel gameMicViewModel = getViewModel(RoomGameMicViewModel.class);
        if (gameMicViewModel == null && lifecycleOwner != null) {
            gameMicViewModel = new ViewModelProvider(lifecycleOwner).get(RoomGameMicViewModel.class);
        }
        if (gameMicViewModel != null && lifecycleOwner != null) {
            new GameMicChatMessageObserver(gameMicViewModel, lifecycleOwner);
        }
        new GameMicStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GameMicRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GameMicSeatBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GameMicSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniCoverBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // PkInfoViewModel, PkEntranceViewModel and PkStateViewModel are three separate lookups.
        // Each gates only its own chat and notification observers, so one being null leaves the
        // other two pk sections wired.
        PkInfoViewModel pkInfoViewModel = getViewModel(PkInfoViewModel.class);
        if (pkInfoViewModel == null && lifecycleOwner != null) {
            pkInfoViewModel = new ViewModelProvider(lifecycleOwner).get(PkInfoViewModel.class);
        }
        if (pkInfoViewModel != null && lifecycleOwner != null) {
            new PkChatMessageObserver(pkInfoViewModel, lifecycleOwner);
        }
        if (pkInfoViewModel != null && lifecycleOwner != null) {
            new PkNtfMessageObserver(pkInfoViewModel, lifecycleOwner);
        }
        new PkInfoForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkCountBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkInfoFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkInfoAltFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // pkEntranceViewModel gates the pk chat and notification message binders. The forwarders
        // and MicSyncBinder do their own lookups.
        PkEntranceViewModel pkEntranceViewModel = getViewModel(PkEntranceViewModel.class);
        if (pkEntranceViewModel == null && lifecycleOwner != null) {
            pkEntranceViewModel = new ViewModelProvider(lifecycleOwner).get(PkEntranceViewModel.class);
        }
        if (pkEntranceViewModel != null && lifecycleOwner != null) {
            new PkChatMessageBinder(pkEntranceViewModel, lifecycleOwner);
        }
        if (pkEntranceViewModel != null && lifecycleOwner != null) {
            new PkNtfMessageBinder(pkEntranceViewModel, lifecycleOwner);
        }
        new PkCountForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkFlagForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkDataForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkTextForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkSwitchForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkListForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // pkStateViewModel gates the two pk state observers. TitleBinder here is the pk class.
        // PartyRoomSyncBinder is built regardless of any pk view model.
        PkStateViewModel pkStateViewModel = getViewModel(PkStateViewModel.class);
        if (pkStateViewModel == null && lifecycleOwner != null) {
            pkStateViewModel = new ViewModelProvider(lifecycleOwner).get(PkStateViewModel.class);
        }
        if (pkStateViewModel != null && lifecycleOwner != null) {
            new PkStateChatMessageObserver(pkStateViewModel, lifecycleOwner);
        }
        if (pkStateViewModel != null && lifecycleOwner != null) {
            new PkStateNtfMessageObserver(pkStateViewModel, lifecycleOwner);
        }
        new TitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new CountdownBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkAltFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkResultBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PartyRoomSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // roomPrivacyViewModel gates the privacy chat and notification observers. The five typed
        // privacy binders are built regardless. RoomDetailPrivacyBinder and the operator
        // PrivacyBinder earlier are separate classes.
        RoomPrivacyViewModel roomPrivacyViewModel = getViewModel(RoomPrivacyViewModel.class);
        if (roomPrivacyViewModel == null && lifecycleOwner != null) {
            roomPrivacyViewModel = new ViewModelProvider(lifecycleOwner).get(RoomPrivacyViewModel.class);
        }
        if (roomPrivacyViewModel != null && lifecycleOwner != null) {
            new PrivacyChatMessageObserver(roomPrivacyViewModel, lifecycleOwner);
        }
        if (roomPrivacyViewModel != null && lifecycleOwner != null) {
            new PrivacyNtfMessageObserver(roomPrivacyViewModel, lifecycleOwner);
        }
        new BooleanPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new LongPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MapPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicBooleanPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StringPrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
    }
}
