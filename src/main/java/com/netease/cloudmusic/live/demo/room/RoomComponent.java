/*
 * Assembles the full set of live-room plugins for one fragment. A caller gets a
 * RoomComponentBuilder from newBuilder and must give it a FragmentBindingHolder2 through setHost.
 * It then calls build, which fills every other module slot with a default instance and returns a
 * RoomPluginProvider. That provider keeps the host and the 33 modules, and each call to get runs
 * 33 private provide methods. Each method pairs its module with the host's fragment (and, for all
 * but two, the host's binding) and passes them to a static factory, so the host is the state every
 * plugin shares.
 */
package com.netease.cloudmusic.live.demo.room;

import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticeFactory;
import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticePlugin;
import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter;
import com.netease.cloudmusic.live.demo.chat.ChatHolder;
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler;
import com.netease.cloudmusic.live.demo.family.holder.FamilyNotifyBinder;
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController;
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue;
import com.netease.cloudmusic.live.demo.gift.reward.RewardSlotController;
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue;
import com.netease.cloudmusic.live.demo.giftguide.BottomPanelFactory;
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePlugin;
import com.netease.cloudmusic.live.demo.hatking.HatKingLayoutFactory;
import com.netease.cloudmusic.live.demo.loading.LoadingOverlayFactory;
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter;
import com.netease.cloudmusic.live.demo.mic.pk.PkInfoPlugin;
import com.netease.cloudmusic.live.demo.mic.pk.PkStartView;
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin;
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightHelperFactory;
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightRewardAnimPlugin;
import com.netease.cloudmusic.live.demo.mic.pk.helper.PkHelperBubblePlugin;
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue;
import com.netease.cloudmusic.live.demo.notice.NoticeQueueFactory;
import com.netease.cloudmusic.live.demo.player.PlaybackLogger;
import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController;
import com.netease.cloudmusic.live.demo.room.centerweb.MpPkWebController;
import com.netease.cloudmusic.live.demo.room.centerweb.PkCenterWebController;
import com.netease.cloudmusic.live.demo.room.invite.ManageInviteHelper;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantModule;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantPlugin;
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListPlugin;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin2;
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder;
import com.netease.cloudmusic.live.demo.room.pets.PetsPendentHolder;
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter;
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter;

import unnamed.AntiSpamFactory;
import unnamed.AntiSpamComponentFactory;
import unnamed.BottomBarView;
import unnamed.BottomPanelProvider;
import unnamed.CenterWebFactory;
import unnamed.CenterWebPresenter;
import unnamed.CenterWebPresenterFactory;
import unnamed.ChatHolderFactory2;
import unnamed.ChatHolderFactory3;
import unnamed.EnterModule;
import unnamed.EnterPresenterFactory;
import unnamed.FamilyHolderFactory;
import unnamed.FamilyHolderFactory2;
import unnamed.FightPresenterProvider;
import unnamed.FixedNoticeProvider;
import unnamed.FragmentBindingHolder2;
import unnamed.FragmentPresenterFactory;
import unnamed.GiftAnimatorFactory;
import unnamed.GiftDynamicProvider;
import unnamed.GiftInitFactory;
import unnamed.GiftInitProvider;
import unnamed.GiftRewardProvider;
import unnamed.GiftSlotModule;
import unnamed.GiftSlotProvider;
import unnamed.HatkingPresenterFactory;
import unnamed.HeaderPresenterFactory;
import unnamed.HeaderView;
import unnamed.InviteControllerFactory;
import unnamed.InviteProvider;
import unnamed.LiveMicPositionPlugin;
import unnamed.LoadingPlugin2;
import unnamed.LoadingPresenterFactory;
import unnamed.MicControllerFactory;
import unnamed.MicPresenterFactory;
import unnamed.NoticeProviderFactory;
import unnamed.OnlineListPresenterFactory;
import unnamed.OnlineListProvider;
import unnamed.PendantEntryPluginProvider;
import unnamed.PendantFactory;
import unnamed.PendantPresenterFactory2;
import unnamed.PetsComponentFactory;
import unnamed.PetsViewFactory;
import unnamed.PkFightFactory;
import unnamed.PkFightFactory2;
import unnamed.PkFightProvider;
import unnamed.PkHelperFactory;
import unnamed.PkMicPresenterFactory;
import unnamed.PkPresenterFactory;
import unnamed.PkPresenterFactory2;
import unnamed.PkControllerFactory;
import unnamed.PlayerLoggerProvider;
import unnamed.PlayerModule;
import unnamed.PlayerTextureFactory;
import unnamed.PresenterFactory;
import unnamed.PresenterModule;
import unnamed.Preconditions4;
import unnamed.RewardPanelFactory;
import unnamed.RoomPluginBundle;
import unnamed.RoomPluginProvider;
import unnamed.RoomPendantFactory;
import unnamed.RtcStatusPresenterFactory;
import unnamed.RtcStatusProvider;
import unnamed.StickerControllerFactory;
import unnamed.StickerPresenterFactory;
import unnamed.TextureProviderFactory;

/**
 * Holds no state of its own; the private constructor leaves newBuilder as the only way in.
 */
public final class RoomComponent {
  private RoomComponent() {
  }

  /**
   * Returns a fresh builder on each call, so two callers share module objects only if they share
   * one builder.
   */
  public static RoomComponentBuilder newBuilder() {
    return new RoomComponentBuilder();
  }

  /**
   * Collects the inputs for one RoomComponentImpl. Only the host has a setter, and the module
   * fields below have none, so on a new builder every module field is still null when build runs
   * and gets a default instance there.
   */
  public static final class RoomComponentBuilder {
    private ChatHolderFactory2 chatHolderFactory2;

    private GiftAnimatorFactory giftAnimatorFactory;

    private GiftSlotModule giftSlotModule;

    private RewardPanelFactory rewardPanelFactory;

    private PlayerTextureFactory playerTextureFactory;

    private HeaderPresenterFactory headerPresenterFactory;

    private NoticeQueueFactory noticeQueueFactory;

    private PresenterModule presenterModule;

    private LoadingOverlayFactory loadingOverlayFactory;

    private EnterModule enterModule;

    private PlayerModule playerModule;

    private MicPresenterFactory micPresenterFactory;

    private InviteControllerFactory inviteControllerFactory;

    private OnlineListPresenterFactory onlineListPresenterFactory;

    private PkCenterWebController pkCenterWebController;

    private MpPkWebController mpPkWebController;

    private PkMicPresenterFactory pkMicPresenterFactory;

    private MutablePendantModule mutablePendantModule;

    private PendantFactory pendantFactory;

    private PetsViewFactory petsViewFactory;

    private AntiSpamFactory antiSpamFactory;

    private GiftInitFactory giftInitFactory;

    private RtcStatusPresenterFactory rtcStatusPresenterFactory;

    private BottomPanelFactory bottomPanelFactory;

    private PendantEntryPlugin2 pendantEntryPlugin2;

    private StickerControllerFactory stickerControllerFactory;

    private FixedNoticeFactory fixedNoticeFactory;

    private FamilyHolderFactory familyHolderFactory;

    private HatKingLayoutFactory hatKingLayoutFactory;

    private PkPresenterFactory2 pkPresenterFactory2;

    private PkFightFactory2 pkFightFactory2;

    private PkFightFactory pkFightFactory;

    private PkFightHelperFactory pkFightFactoryHolder;

    /**
     * The host that supplies the fragment and the view binding; this is the only slot that build
     * does not fill with a default.
     */
    private FragmentBindingHolder2 fragmentBindingHolder2;

    /**
     * Private, so builders come only from RoomComponent.newBuilder.
     */
    private RoomComponentBuilder() {
    }

    /**
     * Fills each empty module slot, checks the host, then passes all 34 values to
     * RoomComponentImpl. The defaults are written back into the fields, so a second build on the
     * same builder reuses the module objects the first one created, and both providers then share
     * them. A builder from a new newBuilder call gets fresh modules.
     */
    public RoomPluginProvider build() {
      // Every check in this run follows one pattern: a slot left null gets a new default instance,
      // and a slot that is already set is kept as it is.
      if (chatHolderFactory2 == null) {
        this.chatHolderFactory2 = new ChatHolderFactory2();
      }
      if (giftAnimatorFactory == null) {
        this.giftAnimatorFactory = new GiftAnimatorFactory();
      }
      if (giftSlotModule == null) {
        this.giftSlotModule = new GiftSlotModule();
      }
      if (rewardPanelFactory == null) {
        this.rewardPanelFactory = new RewardPanelFactory();
      }
      if (playerTextureFactory == null) {
        this.playerTextureFactory = new PlayerTextureFactory();
      }
      if (headerPresenterFactory == null) {
        this.headerPresenterFactory = new HeaderPresenterFactory();
      }
      if (noticeQueueFactory == null) {
        this.noticeQueueFactory = new NoticeQueueFactory();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (loadingOverlayFactory == null) {
        this.loadingOverlayFactory = new LoadingOverlayFactory();
      }
      if (enterModule == null) {
        this.enterModule = new EnterModule();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (micPresenterFactory == null) {
        this.micPresenterFactory = new MicPresenterFactory();
      }
      if (inviteControllerFactory == null) {
        this.inviteControllerFactory = new InviteControllerFactory();
      }
      if (onlineListPresenterFactory == null) {
        this.onlineListPresenterFactory = new OnlineListPresenterFactory();
      }
      // Both center-web slots hold controller types, but each is later passed to its own factory,
      // and both of those factories yield a CenterWebPresenter.
      if (pkCenterWebController == null) {
        this.pkCenterWebController = new PkCenterWebController();
      }
      if (mpPkWebController == null) {
        this.mpPkWebController = new MpPkWebController();
      }
      if (pkMicPresenterFactory == null) {
        this.pkMicPresenterFactory = new PkMicPresenterFactory();
      }
      if (mutablePendantModule == null) {
        this.mutablePendantModule = new MutablePendantModule();
      }
      if (pendantFactory == null) {
        this.pendantFactory = new PendantFactory();
      }
      if (petsViewFactory == null) {
        this.petsViewFactory = new PetsViewFactory();
      }
      if (antiSpamFactory == null) {
        this.antiSpamFactory = new AntiSpamFactory();
      }
      if (giftInitFactory == null) {
        this.giftInitFactory = new GiftInitFactory();
      }
      if (rtcStatusPresenterFactory == null) {
        this.rtcStatusPresenterFactory = new RtcStatusPresenterFactory();
      }
      if (bottomPanelFactory == null) {
        this.bottomPanelFactory = new BottomPanelFactory();
      }
      if (pendantEntryPlugin2 == null) {
        this.pendantEntryPlugin2 = new PendantEntryPlugin2();
      }
      if (stickerControllerFactory == null) {
        this.stickerControllerFactory = new StickerControllerFactory();
      }
      if (fixedNoticeFactory == null) {
        this.fixedNoticeFactory = new FixedNoticeFactory();
      }
      if (familyHolderFactory == null) {
        this.familyHolderFactory = new FamilyHolderFactory();
      }
      if (hatKingLayoutFactory == null) {
        this.hatKingLayoutFactory = new HatKingLayoutFactory();
      }
      if (pkPresenterFactory2 == null) {
        this.pkPresenterFactory2 = new PkPresenterFactory2();
      }
      if (pkFightFactory2 == null) {
        this.pkFightFactory2 = new PkFightFactory2();
      }
      if (pkFightFactory == null) {
        this.pkFightFactory = new PkFightFactory();
      }
      // The field named pkFightFactoryHolder has type PkFightHelperFactory; it becomes
      // pkHelperModule in RoomComponentImpl and feeds providePkHelper.
      if (pkFightFactoryHolder == null) {
        this.pkFightFactoryHolder = new PkFightHelperFactory();
      }
      // The host has no default, so instead of being filled in it goes to Preconditions4.checkSet
      // along with its class. This check runs after the defaults, so a builder that never got
      // setHost still creates all its default modules before the check is reached.
      Preconditions4.checkSet(fragmentBindingHolder2, FragmentBindingHolder2.class);
      // The arguments are positional and the host comes last. A new module has to be added at the
      // same position here, in the constructor signature and in the field assignments.
      return new RoomComponentImpl(chatHolderFactory2, giftAnimatorFactory, giftSlotModule, rewardPanelFactory, playerTextureFactory, headerPresenterFactory, noticeQueueFactory, presenterModule, loadingOverlayFactory, enterModule, playerModule, micPresenterFactory, inviteControllerFactory, onlineListPresenterFactory, pkCenterWebController, mpPkWebController, pkMicPresenterFactory, mutablePendantModule, pendantFactory, petsViewFactory, antiSpamFactory, giftInitFactory, rtcStatusPresenterFactory, bottomPanelFactory, pendantEntryPlugin2, stickerControllerFactory, fixedNoticeFactory, familyHolderFactory, hatKingLayoutFactory, pkPresenterFactory2, pkFightFactory2, pkFightFactory, pkFightFactoryHolder, fragmentBindingHolder2);
    }

    /**
     * Runs the host through Preconditions4.checkNonNull, stores the result and returns this for
     * chaining; a later call replaces the earlier host.
     */
    public RoomComponentBuilder setHost(FragmentBindingHolder2 host) {
      // Only the value returned by checkNonNull is kept, so the field holds whatever that call
      // passes back.
      this.fragmentBindingHolder2 = Preconditions4.checkNonNull(host);
      return this;
    }
  }

  /**
   * Holds the host and the 33 modules in final fields and exposes them as a RoomPluginProvider. It
   * caches no plugin: every get call goes back through the factories and asks the host for its
   * fragment and binding again.
   */
  private static final class RoomComponentImpl implements RoomPluginProvider {
    /**
     * The single source of the fragment and binding that every provide method below passes on.
     */
    private final FragmentBindingHolder2 host;

    /**
     * Field names here differ from the builder's (chatHolderFactory2 arrives as chatModule, and so
     * on); the constructor's parameter order, not the names, decides which value lands in which
     * field.
     */
    private final ChatHolderFactory2 chatModule;

    private final GiftAnimatorFactory giftDynamicModule;

    private final GiftSlotModule slotModule;

    private final RewardPanelFactory rewardModule;

    private final PlayerTextureFactory textureModule;

    private final HeaderPresenterFactory statusModule;

    private final NoticeQueueFactory noticeModule;

    private final PresenterModule scrollModule;

    private final LoadingOverlayFactory loadingModule;

    private final EnterModule enterModule;

    private final PlayerModule playerModule;

    private final MicPresenterFactory micModule;

    private final InviteControllerFactory inviteModule;

    private final OnlineListPresenterFactory onlineListModule;

    private final PkCenterWebController centerWebModule;

    private final MpPkWebController centerWebPlugin;

    private final PkMicPresenterFactory pkModule;

    private final MutablePendantModule mutablePendantModule;

    private final PendantFactory pendantModule;

    private final PetsViewFactory petsModule;

    private final AntiSpamFactory antispamModule;

    private final GiftInitFactory initModule;

    private final RtcStatusPresenterFactory rtcModule;

    private final BottomPanelFactory giftGuideModule;

    private final PendantEntryPlugin2 pendantEntryModule;

    private final StickerControllerFactory stickerModule;

    private final FixedNoticeFactory fixedNoticeModule;

    private final FamilyHolderFactory familyModule;

    private final HatKingLayoutFactory hatKingModule;

    private final PkPresenterFactory2 pkLinkModule;

    private final PkFightFactory2 fightModule;

    private final PkFightFactory fightResultModule;

    private final PkFightHelperFactory pkHelperModule;

    private final RoomComponentImpl self = this;

    private RoomComponentImpl(ChatHolderFactory2 chatModuleParam,
        GiftAnimatorFactory giftDynamicModuleParam, GiftSlotModule slotModuleParam,
        RewardPanelFactory rewardModuleParam, PlayerTextureFactory textureModuleParam,
        HeaderPresenterFactory statusModuleParam, NoticeQueueFactory noticeModuleParam,
        PresenterModule scrollModuleParam, LoadingOverlayFactory loadingModuleParam,
        EnterModule enterModuleParam, PlayerModule playerModuleParam,
        MicPresenterFactory micModuleParam, InviteControllerFactory inviteModuleParam,
        OnlineListPresenterFactory onlineListModuleParam, PkCenterWebController centerWebModuleParam,
        MpPkWebController centerWebPluginParam, PkMicPresenterFactory pkModuleParam,
        MutablePendantModule mutablePendantModuleParam, PendantFactory pendantModuleParam,
        PetsViewFactory petsModuleParam, AntiSpamFactory antispamModuleParam,
        GiftInitFactory initModuleParam, RtcStatusPresenterFactory rtcModuleParam,
        BottomPanelFactory giftGuideModuleParam, PendantEntryPlugin2 pendantEntryModuleParam,
        StickerControllerFactory stickerModuleParam, FixedNoticeFactory fixedNoticeModuleParam,
        FamilyHolderFactory familyModuleParam, HatKingLayoutFactory hatKingModuleParam,
        PkPresenterFactory2 pkLinkModuleParam, PkFightFactory2 fightModuleParam,
        PkFightFactory fightResultModuleParam, PkFightHelperFactory pkHelperModuleParam,
        FragmentBindingHolder2 host) {
      // Plain copies with no checks of their own. The host arrives as the last parameter but is
      // assigned second, which changes nothing because no field is read during construction.
      this.chatModule = chatModuleParam;
      this.host = host;
      this.giftDynamicModule = giftDynamicModuleParam;
      this.slotModule = slotModuleParam;
      this.rewardModule = rewardModuleParam;
      this.textureModule = textureModuleParam;
      this.statusModule = statusModuleParam;
      this.noticeModule = noticeModuleParam;
      this.scrollModule = scrollModuleParam;
      this.loadingModule = loadingModuleParam;
      this.enterModule = enterModuleParam;
      this.playerModule = playerModuleParam;
      this.micModule = micModuleParam;
      this.inviteModule = inviteModuleParam;
      this.onlineListModule = onlineListModuleParam;
      this.centerWebModule = centerWebModuleParam;
      this.centerWebPlugin = centerWebPluginParam;
      this.pkModule = pkModuleParam;
      this.mutablePendantModule = mutablePendantModuleParam;
      this.pendantModule = pendantModuleParam;
      this.petsModule = petsModuleParam;
      this.antispamModule = antispamModuleParam;
      this.initModule = initModuleParam;
      this.rtcModule = rtcModuleParam;
      this.giftGuideModule = giftGuideModuleParam;
      this.pendantEntryModule = pendantEntryModuleParam;
      this.stickerModule = stickerModuleParam;
      this.fixedNoticeModule = fixedNoticeModuleParam;
      this.familyModule = familyModuleParam;
      this.hatKingModule = hatKingModuleParam;
      this.pkLinkModule = pkLinkModuleParam;
      this.fightModule = fightModuleParam;
      this.fightResultModule = fightResultModuleParam;
      this.pkHelperModule = pkHelperModuleParam;
    }

    /**
     * This method and providePlayer pass only the fragment, so the texture and player objects
     * never receive the view binding. The fragment is fetched afresh from the host and run through
     * Preconditions4.checkComponentReturn before the factory sees it.
     */
    private PlayerFragmentController provideTexture(
        ) {
      return TextureProviderFactory.provideTexture(textureModule, Preconditions4.checkComponentReturn(host.getFragment()));
    }

    /**
     * PlayerLoggerProvider receives only the PlayerModule and the checked fragment.
     */
    private PlaybackLogger providePlayer() {
      return PlayerLoggerProvider.providePlayer(playerModule, Preconditions4.checkComponentReturn(host.getFragment()));
    }

    /**
     * Shows the pattern the remaining methods follow: module, then checked fragment, then checked
     * binding, in that order, to a static factory. The host is queried twice on each call, once
     * for each value.
     */
    private OnlineListPlugin provideOnlineList() {
      return OnlineListProvider.provideOnlineList(onlineListModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * The reward module exists only in this full component; the reward controller it yields has no
     * counterpart in the light component.
     */
    private RewardSlotController provideReward() {
      return GiftRewardProvider.provideReward(rewardModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private RoomGiftSlotQueue provideSlot() {
      return GiftSlotProvider.provideSlot(slotModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private RtcStatusAdapter provideRtcStatus() {
      return RtcStatusProvider.provide(rtcModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private StickerPresenter provideSticker() {
      return StickerPresenterFactory.provideStickerPresenter(stickerModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private BottomBarView provideScroll() {
      return PresenterFactory.providePresenter(scrollModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private AntiSpamPresenter provideAntispam() {
      return AntiSpamComponentFactory.provideAntiSpam(antispamModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private ChatHolder provideChat() {
      return ChatHolderFactory3.provideChatHolder(chatModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private GiftAnimController provideGiftDynamic() {
      return GiftDynamicProvider.createGiftDynamic(giftDynamicModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private EnterRoomMsgHandler provideEnter() {
      return EnterPresenterFactory.providePresenter(enterModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private FamilyNotifyBinder provideFamily() {
      return FamilyHolderFactory2.provideFamilyHolder(familyModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private FixedNoticePlugin provideFixedNotice() {
      return FixedNoticeProvider.provide(fixedNoticeModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private JoinMicGiftGuidePlugin provideBottom() {
      return BottomPanelProvider.provideBottom(giftGuideModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private GiftInitQueue provideGiftInit() {
      return GiftInitProvider.provideGiftInit(initModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * Named provideGiftSheet, but it draws on hatKingModule through HatkingPresenterFactory and
     * yields a LiveMicPositionPlugin; get places it directly after provideFamily.
     */
    private LiveMicPositionPlugin provideGiftSheet() {
      return HatkingPresenterFactory.provide(hatKingModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private HeaderView provideStatus() {
      return FragmentPresenterFactory.providePresenter(statusModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private ManageInviteHelper provideInvite() {
      return InviteProvider.provideInvite(inviteModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private LoadingPlugin2 provideLoading() {
      return LoadingPresenterFactory.createPresenter(loadingModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private MicStrategyAdapter provideMic() {
      return MicControllerFactory.provideMicController(micModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private MutablePendantPlugin provideMutablePendant() {
      return PendantPresenterFactory2.provideDescriptor(mutablePendantModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * provideCenterWeb and provideCenterWebPlugin both return CenterWebPresenter, from
     * centerWebModule and centerWebPlugin respectively. Because the type is the same, swapping
     * them in get would still compile, so their position there is the only thing that keeps each
     * in its proper bundle slot.
     */
    private CenterWebPresenter provideCenterWeb() {
      return CenterWebPresenterFactory.provideCenterWebPresenter(centerWebModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private CenterWebPresenter provideCenterWebPlugin() {
      return CenterWebFactory.provide(centerWebPlugin, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private NoticeMessageQueue provideNotice() {
      return NoticeProviderFactory.provideNotice(noticeModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PendantPanelBinder providePendant() {
      return RoomPendantFactory.provideRoomPendant(pendantModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PendantEntryPlugin providePendantEntry() {
      return PendantEntryPluginProvider.createPlugin(pendantEntryModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PetsPendentHolder providePets() {
      return PetsComponentFactory.providePetsComponent(petsModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PkFightAnimPlugin provideFight() {
      return PkFightProvider.provideFight(fightModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PkFightRewardAnimPlugin provideFightResult() {
      return FightPresenterProvider.provideFightPresenter(fightResultModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PkHelperBubblePlugin providePkHelper() {
      return PkHelperFactory.provideHelper(pkHelperModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * pkModule was filled from the builder's pkMicPresenterFactory slot; PkPresenterFactory turns
     * it into the PkInfoPlugin.
     */
    private PkInfoPlugin providePk() {
      return PkPresenterFactory.providePresenter(pkModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * pkLinkModule comes from the builder's pkPresenterFactory2 slot; PkControllerFactory turns it
     * into the PkStartView.
     */
    private PkStartView providePkLink() {
      return PkControllerFactory.provideController(pkLinkModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * Builds a new RoomPluginBundle on every call. Java evaluates arguments from left to right, so
     * the plugins are created in the listed order, chat first and the PK helper last. Each call
     * makes 33 factory calls and 64 host lookups: 31 methods ask for both fragment and binding,
     * and two ask only for the fragment.
     */
    @Override
    public RoomPluginBundle get() {
      // The order must match RoomPluginBundle's constructor exactly, and it does not follow the
      // field order (providePk comes before provideGiftInit here). A new plugin therefore has to
      // be placed according to the bundle's signature, not the field list.
      return new RoomPluginBundle(provideChat(), provideGiftDynamic(), provideSlot(), provideReward(), provideTexture(), provideStatus(), provideNotice(), provideScroll(), provideLoading(), provideEnter(), providePlayer(), provideMic(), provideInvite(), provideOnlineList(), provideCenterWeb(), provideCenterWebPlugin(), providePk(), provideGiftInit(), provideMutablePendant(), providePendant(), providePets(), provideAntispam(), provideRtcStatus(), provideBottom(), providePendantEntry(), provideSticker(), provideFixedNotice(), provideFamily(), provideGiftSheet(), providePkLink(), provideFight(), provideFightResult(), providePkHelper());
    }
  }
}
