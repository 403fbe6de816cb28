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
import com.netease.cloudmusic.live.demo.end.RoomTitleBinder;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModel;
import com.netease.cloudmusic.live.demo.enter.vm.EnterViewModelFieldEventWhen;
import com.netease.cloudmusic.live.demo.family.vm.FamilyNtfObserver;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomLongBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyRoomPmBinder;
import com.netease.cloudmusic.live.demo.family.vm.FamilyViewModel;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;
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
import com.netease.cloudmusic.live.demo.mic.vm.EjectRtcBinder;
import com.netease.cloudmusic.live.demo.mic.vm.IntSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.ListBinder;
import com.netease.cloudmusic.live.demo.mic.vm.LongSyncBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicMuteBinder;
import com.netease.cloudmusic.live.demo.mic.vm.MicPositionCpVm;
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
import com.netease.cloudmusic.live.demo.player.PlayerStateBinder;
import com.netease.cloudmusic.live.demo.player.PlayerViewModel;
import com.netease.cloudmusic.live.demo.player.RoomRelationBinder;
import com.netease.cloudmusic.live.demo.player.RoomStringBinder;
import com.netease.cloudmusic.live.demo.player.SeatStateBinder;
import com.netease.cloudmusic.live.demo.player.SubscribeBinder;
import com.netease.cloudmusic.live.demo.player.VolumeStateBinder;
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
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicSeatBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicStateBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniCoverBinder;
import com.netease.cloudmusic.live.demo.room.gamemic.MiniStateBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantMessageBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantEntryStateBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantStringBinder;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantViewModel;
import com.netease.cloudmusic.live.demo.room.operator.repo.AcceptApplyBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.BooleanFlagBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.EnterLiveBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.EnterStateBinder;
import com.netease.cloudmusic.live.demo.room.operator.repo.MicStateBinder;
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
import androidx.fragment.app.Fragment;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkAltFlagBinder2;
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkFlagBinder2;
import com.netease.cloudmusic.live.demo.player.MicStateBinder2;
import com.netease.cloudmusic.live.demo.player.RoomDetailBinder;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterEntryBinder;
import com.netease.play.scheduler.BatchDispatcher;
import androidx.lifecycle.LifecycleOwner;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMemberBinder;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import com.netease.cloudmusic.live.demo.room.gamemic.GameMicUserBinder;
import com.netease.cloudmusic.live.demo.sticker.vm.StickerEffectBinder;
import com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver;
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterConfigBinder;
import com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver;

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
        BatchDispatcher eventBatchDispatchViewModel = getViewModel(BatchDispatcher.class);
        if (eventBatchDispatchViewModel == null && lifecycleOwner != null) {
            eventBatchDispatchViewModel = new ViewModelProvider(lifecycleOwner).get(BatchDispatcher.class);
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
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ChatInputBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncTitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncRoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SyncMicBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new HeaderTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.RoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SubscribeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayerStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStateBinder2(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new VolumeStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSignalBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomRelationBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSetBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> modelClass) {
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
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomTitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new AcceptApplyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EnterLiveBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EnterStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new BooleanFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PrivacyBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel, lifecycleOwner);
        }
        new PmStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new SeatInfoBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ListBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new IntSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new EjectRtcBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PartySyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        if (micViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new SeatModeBinder(micViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        if (micViewModel != null && eventBatchDispatchViewModel != null && lifecycleOwner != null) {
            new SeatStatusBinder(micViewModel, eventBatchDispatchViewModel, lifecycleOwner);
        }
        // PartyMicQueueViewModel feeds only ChatRoomMessageBinder directly. The apply state, text, count,
        // flag and time binders and MicStateFlagBinder are built even when it is null.
        PartyMicQueueViewModel applyViewModel = getViewModel(PartyMicQueueViewModel.class);
        if (applyViewModel == null && lifecycleOwner != null) {
            applyViewModel = new ViewModelProvider(lifecycleOwner).get(PartyMicQueueViewModel.class);
        }
        if (applyViewModel != null && lifecycleOwner != null) {
            new ChatRoomMessageBinder(applyViewModel, lifecycleOwner);
        }
        new ApplyStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyCountBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new ApplyTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStateFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        // MicApplyViewModel is a separate class from PartyMicQueueViewModel above. Each is fetched and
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
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicStatusBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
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
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new AdminNameBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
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
        new MutablePendantEntryStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MutablePendantStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantToggleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PendantTimeBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GiftGuideBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerPanelBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerMicBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerLiveBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerEffectBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerPlayerBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new StickerStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new FamilyRoomLongBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new InviteBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterLongBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterStringBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterEntryBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterConfigBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PlayCenterIntegerBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniGameBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new LiveDataBridge(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamDetailViewModel, lifecycleOwner);
        }
        new RoomDetailObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new RoomStateObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new TitleObserver(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new FamilyTeamMemberBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionCpVm, lifecycleOwner);
        }
        new StringSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PmSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new LongSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicMuteBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicViewModel, lifecycleOwner);
        }
        new GameMicStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GameMicSeatBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new GameMicUserBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniCoverBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MiniStateBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkCountBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkTextBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkFlagBinder2(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkAltFlagBinder2(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkFlagForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkDataForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkTextForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new MicSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkSwitchForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkListForwarder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel, lifecycleOwner);
        }
        if (pkStateViewModel != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(pkStateViewModel, lifecycleOwner);
        }
        new TitleBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new CountdownBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkAltFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkFlagBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PkResultBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.getViewModel(modelClass);
            }
        };
        new PartyRoomSyncBinder(lifecycleOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(roomPrivacyViewModel, lifecycleOwner);
        }
        if (roomPrivacyViewModel != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(roomPrivacyViewModel, lifecycleOwner);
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

    /**
     * 绑定自动处理
     */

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
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(fragment, fragment) {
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
        new MutablePendantEntryStateBinder(fragment, fragment) {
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
        new StickerEffectBinder(fragment, fragment) {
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
        new PlayCenterConfigBinder(fragment, fragment) {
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
        new FamilyTeamMemberBinder(fragment, fragment) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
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
        new GameMicUserBinder(fragment, fragment) {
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

    // Wires the room's view models and their binders to the activity and lifecycle owner.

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
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(activity, owner) {
            @Override
            protected <T> T obtainViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(activity, owner) {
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
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.end.RoomTitleBinder(activity, owner) {
            @Override
            protected <T> T lookupViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendLinkBinder(activity, owner) {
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
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(activity, owner) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel, owner);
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
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(activity, owner) {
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
        // MutablePendantMessageBinder is guarded on this local. MutablePendantEntryStateBinder and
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
        new MutablePendantEntryStateBinder(activity, owner) {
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
        new StickerEffectBinder(activity, owner) {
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
        new PlayCenterEntryBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new PlayCenterConfigBinder(activity, owner) {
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
            new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamDetailViewModel, owner);
        }
        new com.netease.cloudmusic.live.demo.familyteam.vm.RoomDetailObserver(activity, owner) {
            // Despite the hook's name, this only returns findViewModel's result. The
            // ViewModelProvider fallback is not applied, so a null from the lookup passes straight
            // to the binder. The same goes for the three createViewModel overrides below.
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.familyteam.vm.RoomStateObserver(activity, owner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.familyteam.vm.TitleObserver(activity, owner) {
            @Override
            protected <T> T createViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new FamilyTeamMemberBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionCpVm, owner);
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
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicViewModel, owner);
        }
        new GameMicStateBinder(activity, owner) {
            @Override
            protected <T> T findViewModel(Class<T> modelClass) {
                return RoomViewModelBinder.this.findViewModel(modelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(activity, owner) {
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
        new GameMicUserBinder(activity, owner) {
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
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel, owner);
        }
        if (pkStateViewModel != null && owner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(pkStateViewModel, owner);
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
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(roomPrivacyViewModel, owner);
        }
        if (roomPrivacyViewModel != null && owner != null) {
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(roomPrivacyViewModel, owner);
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

    /**
     * Wires every room-level observer and binder to its view model in a single constructor pass. For
     * each view model the order is the same: resolve it, build the observers that take it directly,
     * then build the binders that look it up themselves.
     */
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
            protected <T> T findViewModel(Class<T> cl) {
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
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new MicStateBinder2(fragment, lifecycleOwner) {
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
        new RoomRelationBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cl) {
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
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(fragment, lifecycleOwner) {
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
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(fragment, lifecycleOwner) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel1, lifecycleOwner);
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
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(fragment, lifecycleOwner) {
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
        new EjectRtcBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cl) {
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
        new MutablePendantEntryStateBinder(fragment, lifecycleOwner) {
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
        new StickerEffectBinder(fragment, lifecycleOwner) {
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
        new PlayCenterEntryBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PlayCenterConfigBinder(fragment, lifecycleOwner) {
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
            new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamDetailViewModel1, lifecycleOwner);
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
        new FamilyTeamMemberBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        @Nullable MicPositionCpVm micPositionCpVm = findViewModel(MicPositionCpVm.class);
        @Nullable MicPositionCpVm micPositionCpVm1 = micPositionCpVm;
        if (micPositionCpVm1 == null && fragment != null) {
            micPositionCpVm1 = new ViewModelProvider(fragment).get(MicPositionCpVm.class);
        }
        if (micPositionCpVm1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionCpVm1, lifecycleOwner);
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
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicViewModel1, lifecycleOwner);
        }
        new GameMicStateBinder(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(fragment, lifecycleOwner) {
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
        new GameMicUserBinder(fragment, lifecycleOwner) {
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
        new PkFlagBinder2(fragment, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cl) {
                return RoomViewModelBinder.this.findViewModel(cl);
            }
        };
        new PkAltFlagBinder2(fragment, lifecycleOwner) {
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
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel1, lifecycleOwner);
        }
        if (pkStateViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(pkStateViewModel1, lifecycleOwner);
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
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(roomPrivacyViewModel1, lifecycleOwner);
        }
        if (roomPrivacyViewModel1 != null && lifecycleOwner != null) {
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(roomPrivacyViewModel1, lifecycleOwner);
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

    /**
     * All wiring happens in the constructor; the class has no fields and no other methods. The
     * findViewModel used throughout comes from RoomComponent, since this class declares none. Because
     * the binders call their hooks back into this object while its constructor is still running, any
     * field added here would have to be set before the first binder is built, or the hooks would see
     * it unset. A subclass overriding findViewModel would also have its override run before the
     * subclass's own fields are initialised.
     */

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
            protected <T> T lookup(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.RoomDetailBinder(owner, fragment) {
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
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(owner, fragment) {
            @Override
            protected <T> T obtainViewModel(@NonNull Class<T> viewModelClass) {
                return findViewModel(viewModelClass);
            }
        };
        new MicStateBinder2(owner, fragment) {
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
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(owner, fragment) {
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
        new com.netease.cloudmusic.live.demo.room.operator.repo.RoomDetailBinder(owner, fragment) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageRouter(micViewModel, fragment);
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
        new com.netease.cloudmusic.live.demo.mic.vm.RoomStringBinder(owner, fragment) {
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
        new MutablePendantEntryStateBinder(owner, fragment) {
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

        new PlayCenterEntryBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PlayCenterConfigBinder(owner, fragment) {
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
            new com.netease.cloudmusic.live.demo.familyteam.vm.ChatMessageObserver(familyTeamDetailViewModel, fragment);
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
        new FamilyTeamMemberBinder(owner, fragment) {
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
            new com.netease.cloudmusic.live.demo.mic.vm.ChatMessageObserver(micPositionCpViewModel, fragment);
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
            new com.netease.cloudmusic.live.demo.room.gamemic.ChatMessageObserver(gameMicViewModel, fragment);
        }

        new GameMicStateBinder(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new com.netease.cloudmusic.live.demo.room.gamemic.RoomDetailBinder(owner, fragment) {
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
        new PkFlagBinder2(owner, fragment) {
            @Override
            protected <T> T findViewModel(@NonNull Class<T> viewModelClass) {
                return RoomViewModelBinder.this.findViewModel(viewModelClass);
            }
        };
        new PkAltFlagBinder2(owner, fragment) {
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
            new com.netease.cloudmusic.live.demo.mic.pk.vm.ChatMessageObserver(pkStateViewModel, fragment);
        }
        if (pkStateViewModel != null && fragment != null) {
            new com.netease.cloudmusic.live.demo.mic.pk.vm.NtfMessageObserver(pkStateViewModel, fragment);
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
            new com.netease.cloudmusic.live.demo.privacy.ChatMessageObserver(roomPrivacyViewModel, fragment);
        }
        if (roomPrivacyViewModel != null && fragment != null) {
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(roomPrivacyViewModel, fragment);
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

    // Wires up the view models and binders that make up the room screen, each one attached to the given owners.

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
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailSyncBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomDetailPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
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
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Written fully qualified because a player package class of the same simple name is built
        // further down.
        new com.netease.cloudmusic.live.demo.chat.vm.ChatStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ChatListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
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
            protected <T> T getViewModel(Class<T> cls) {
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
            protected <T> T lookup(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Four different RoomDetailBinder classes are built here: player, end, operator.repo and
        // gamemic. None is imported, so each stays fully qualified.
        new com.netease.cloudmusic.live.demo.player.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new SubscribeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PlayerStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new com.netease.cloudmusic.live.demo.player.ChatStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The simple name MicStateBinder is imported from operator.repo and is used that way
        // below, so this player one keeps its package.
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicStateBinder2(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new VolumeStateBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T obtainViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicSignalBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomRelationBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicSetBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookup(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // Uses the dispatcher resolved near the top of the constructor. It needs no fresh lookup.
        if ((playerViewModel != null) & (batchDispatcher != null) & (lifecycleOwner != null))
            new SeatStateBinder(playerViewModel, batchDispatcher, lifecycleOwner);
        new com.netease.cloudmusic.live.demo.end.RoomDetailBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RoomTitleBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new RecommendLinkBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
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
            protected <T> T getExistingViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new ListBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new EjectRtcBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cls) {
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
            new SeatModeBinder(micViewModel, batchDispatcher, lifecycleOwner);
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
            protected <T> T getExistingViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicTimeBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicStatusBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getExistingViewModel(Class<T> cls) {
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
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new AdminNameBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        // The mutable pendant view model is passed only to its message binder.
        MutablePendantViewModel mutablePendantViewModel = findViewModel(MutablePendantViewModel.class);
        if ((mutablePendantViewModel == null) & (viewModelStoreOwner != null))
            mutablePendantViewModel = new ViewModelProvider(viewModelStoreOwner).get(MutablePendantViewModel.class);
        if ((mutablePendantViewModel != null) & (lifecycleOwner != null))
            new MutablePendantMessageBinder(mutablePendantViewModel, lifecycleOwner);
        new MutablePendantEntryStateBinder(viewModelStoreOwner, lifecycleOwner) {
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
            protected <T> T lookupViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new FamilyRoomLongBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T lookupViewModel(Class<T> cls) {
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
            protected <T> T getExistingViewModel(Class<T> cls) {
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
            protected <T> T getExistingViewModel(Class<T> cls) {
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
            protected <T> T findViewModel(Class<T> cls) {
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
        new PkFlagBinder2(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T findViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new PkAltFlagBinder2(viewModelStoreOwner, lifecycleOwner) {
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
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new LongPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MapPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new MicBooleanPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
        new StringPrivacyBinder(viewModelStoreOwner, lifecycleOwner) {
            @Override
            protected <T> T getViewModel(Class<T> cls) {
                return RoomViewModelBinder.this.findViewModel(cls);
            }
        };
    }

    /**
     * All wiring happens in the constructor, and none of the created binders or observers is stored in
     * a field. Nothing in this class can reach them again afterwards. Overriding findViewModel is the
     * only way to change where view models come from.
     */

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
            protected <T> T lookupViewModel(Class<T> clazz) {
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
            protected <T> T lookupViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new ChatListBinder(owner, activity) {
            @Override
            protected <T> T lookupViewModel(Class<T> clazz) {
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
            protected <T> T getViewModel(Class<T> clazz) {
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
        new com.netease.cloudmusic.live.demo.player.MicStateBinder(owner, activity) {
            @Override
            protected <T> T obtainViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        // Binders in the player package use two hook names, lookup and obtainViewModel. Each
        // override must follow its own base class, even though both just delegate to
        // findViewModel.
        new MicStateBinder2(owner, activity) {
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
        new MutablePendantEntryStateBinder(owner, activity) {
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
        new PlayCenterConfigBinder(owner, activity) {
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
        new PkFlagBinder2(owner, activity) {
            @Override
            protected <T> T findViewModel(Class<T> clazz) {
                return RoomViewModelBinder.this.findViewModel(clazz);
            }
        };
        new PkAltFlagBinder2(owner, activity) {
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
            new com.netease.cloudmusic.live.demo.privacy.NtfMessageObserver(vm_RoomPrivacyViewModel, activity);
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
