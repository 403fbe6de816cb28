/*
 * Builds a reduced plugin set for a live room from the same host type the full room component
 * takes. The builder takes a FragmentBindingHolder2 through setHost, and build defaults the 15
 * module slots and returns a ValueProvider11. Each get call turns the modules, plus the host's
 * fragment and binding, into a LiveRoomComponents. This path never produces the reward, notice,
 * entry, invite, online-list, center-web, PK, mutable-pendant, pets, family, fixed-notice,
 * bottom-panel or hat-king plugins.
 */
package com.netease.cloudmusic.live.demo.room;

import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter;
import com.netease.cloudmusic.live.demo.chat.ChatHolder;
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController;
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue;
import com.netease.cloudmusic.live.demo.gift.slot.RoomGiftSlotQueue;
import com.netease.cloudmusic.live.demo.loading.LoadingOverlayFactory;
import com.netease.cloudmusic.live.demo.mic.MicStrategyAdapter;
import com.netease.cloudmusic.live.demo.player.PlaybackLogger;
import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin2;
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder;
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter;
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter;

import unnamed.AntiSpamComponentFactory;
import unnamed.AntiSpamFactory;
import unnamed.BottomBarView;
import unnamed.ChatHolderFactory2;
import unnamed.ChatHolderFactory3;
import unnamed.FragmentBindingHolder2;
import unnamed.FragmentPresenterFactory;
import unnamed.GiftAnimatorFactory;
import unnamed.GiftDynamicProvider;
import unnamed.GiftInitFactory;
import unnamed.GiftInitProvider;
import unnamed.GiftSlotModule;
import unnamed.GiftSlotProvider;
import unnamed.HeaderPresenterFactory;
import unnamed.HeaderView;
import unnamed.LiveRoomComponents;
import unnamed.LoadingPlugin2;
import unnamed.LoadingPresenterFactory;
import unnamed.MicControllerFactory;
import unnamed.MicPresenterFactory;
import unnamed.PendantEntryPluginProvider;
import unnamed.PendantFactory;
import unnamed.PlayerLoggerProvider;
import unnamed.PlayerModule;
import unnamed.PlayerTextureFactory;
import unnamed.PresenterFactory;
import unnamed.PresenterModule;
import unnamed.Preconditions4;
import unnamed.RoomPendantFactory;
import unnamed.RtcStatusPresenterFactory;
import unnamed.RtcStatusProvider;
import unnamed.StickerControllerFactory;
import unnamed.StickerPresenterFactory;
import unnamed.TextureProviderFactory;
import unnamed.ValueProvider11;

/**
 * Only newBuilder creates anything; the private constructor blocks instances.
 */
public final class RoomLightComponent {
  private RoomLightComponent() {
  }

  public static RoomLightComponentBuilder newBuilder() {
    return new RoomLightComponentBuilder();
  }

  /**
   * Holds 15 module slots plus the host. The modules have no setters, so each stays null until
   * build supplies a default, and a second build on the same builder reuses the objects the first
   * one created.
   */
  public static final class RoomLightComponentBuilder {
    private ChatHolderFactory2 chatHolderFactory2;

    private GiftAnimatorFactory giftAnimatorFactory;

    private GiftSlotModule giftSlotModule;

    private PlayerTextureFactory playerTextureFactory;

    private HeaderPresenterFactory headerPresenterFactory;

    private PresenterModule presenterModule;

    private LoadingOverlayFactory loadingOverlayFactory;

    private PlayerModule playerModule;

    private MicPresenterFactory micPresenterFactory;

    private PendantFactory pendantFactory;

    private AntiSpamFactory antiSpamFactory;

    private GiftInitFactory giftInitFactory;

    private RtcStatusPresenterFactory rtcStatusPresenterFactory;

    private PendantEntryPlugin2 pendantEntryPlugin2;

    private StickerControllerFactory stickerControllerFactory;

    /**
     * The required host, and the only slot without a default.
     */
    private FragmentBindingHolder2 fragmentBindingHolder2;

    private RoomLightComponentBuilder() {
    }

    /**
     * Returns a ValueProvider11 rather than a RoomPluginProvider, so get on the result yields
     * LiveRoomComponents. All defaults are created before the host is checked.
     */
    public ValueProvider11 build() {
      if (chatHolderFactory2 == null) {
        this.chatHolderFactory2 = new ChatHolderFactory2();
      }
      if (giftAnimatorFactory == null) {
        this.giftAnimatorFactory = new GiftAnimatorFactory();
      }
      if (giftSlotModule == null) {
        this.giftSlotModule = new GiftSlotModule();
      }
      if (playerTextureFactory == null) {
        this.playerTextureFactory = new PlayerTextureFactory();
      }
      if (headerPresenterFactory == null) {
        this.headerPresenterFactory = new HeaderPresenterFactory();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (loadingOverlayFactory == null) {
        this.loadingOverlayFactory = new LoadingOverlayFactory();
      }
      if (playerModule == null) {
        this.playerModule = new PlayerModule();
      }
      if (micPresenterFactory == null) {
        this.micPresenterFactory = new MicPresenterFactory();
      }
      if (pendantFactory == null) {
        this.pendantFactory = new PendantFactory();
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
      if (pendantEntryPlugin2 == null) {
        this.pendantEntryPlugin2 = new PendantEntryPlugin2();
      }
      if (stickerControllerFactory == null) {
        this.stickerControllerFactory = new StickerControllerFactory();
      }
      // The same host check as in the full component: checkSet with the class, run after every
      // module slot has been filled.
      Preconditions4.checkSet(fragmentBindingHolder2, FragmentBindingHolder2.class);
      // The arguments are positional with the host last, and they must stay in step with the
      // RoomLightComponentImpl constructor's parameter list.
      return new RoomLightComponentImpl(chatHolderFactory2, giftAnimatorFactory, giftSlotModule, playerTextureFactory, headerPresenterFactory, presenterModule, loadingOverlayFactory, playerModule, micPresenterFactory, pendantFactory, antiSpamFactory, giftInitFactory, rtcStatusPresenterFactory, pendantEntryPlugin2, stickerControllerFactory, fragmentBindingHolder2);
    }

    /**
     * Runs the host through checkNonNull, stores the result and returns this; a later call
     * overrides the earlier host.
     */
    public RoomLightComponentBuilder setHost(FragmentBindingHolder2 host) {
      this.fragmentBindingHolder2 = Preconditions4.checkNonNull(host);
      return this;
    }
  }

  /**
   * Keeps the host and the 15 modules and rebuilds every plugin on each get call. It uses the same
   * provide pattern as the full component but holds no module for the plugins it leaves out.
   */
  private static final class RoomLightComponentImpl implements ValueProvider11 {
    private final FragmentBindingHolder2 host;

    private final ChatHolderFactory2 chatModule;

    private final GiftAnimatorFactory giftDynamicModule;

    private final GiftSlotModule slotModule;

    private final PlayerTextureFactory textureModule;

    private final HeaderPresenterFactory statusModule;

    private final PresenterModule scrollModule;

    private final LoadingOverlayFactory loadingModule;

    private final PlayerModule playerModule;

    private final MicPresenterFactory micModule;

    private final PendantFactory pendantModule;

    private final AntiSpamFactory antispamModule;

    private final GiftInitFactory initModule;

    private final RtcStatusPresenterFactory rtcModule;

    private final PendantEntryPlugin2 pendantEntryModule;

    private final StickerControllerFactory stickerModule;

    private final RoomLightComponentImpl self = this;

    /**
     * The host comes last in the parameter list but is assigned second; the order of assignment
     * has no effect because nothing reads the fields during construction.
     */
    private RoomLightComponentImpl(ChatHolderFactory2 chatModuleParam,
        GiftAnimatorFactory giftDynamicModuleParam, GiftSlotModule slotModuleParam,
        PlayerTextureFactory textureModuleParam, HeaderPresenterFactory statusModuleParam,
        PresenterModule scrollModuleParam, LoadingOverlayFactory loadingModuleParam,
        PlayerModule playerModuleParam, MicPresenterFactory micModuleParam,
        PendantFactory pendantModuleParam, AntiSpamFactory antispamModuleParam,
        GiftInitFactory initModuleParam, RtcStatusPresenterFactory rtcModuleParam,
        PendantEntryPlugin2 pendantEntryModuleParam, StickerControllerFactory stickerModuleParam,
        FragmentBindingHolder2 host) {
      this.chatModule = chatModuleParam;
      this.host = host;
      this.giftDynamicModule = giftDynamicModuleParam;
      this.slotModule = slotModuleParam;
      this.textureModule = textureModuleParam;
      this.statusModule = statusModuleParam;
      this.scrollModule = scrollModuleParam;
      this.loadingModule = loadingModuleParam;
      this.playerModule = playerModuleParam;
      this.micModule = micModuleParam;
      this.pendantModule = pendantModuleParam;
      this.antispamModule = antispamModuleParam;
      this.initModule = initModuleParam;
      this.rtcModule = rtcModuleParam;
      this.pendantEntryModule = pendantEntryModuleParam;
      this.stickerModule = stickerModuleParam;
    }

    /**
     * Each provide method asks the host for the fragment and, in all but provideTexture and
     * providePlayer, for the binding too. It passes each through checkComponentReturn and hands
     * them, along with its module, to a static factory.
     */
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

    /**
     * Named provideInit here and provideGiftInit in the full component; both call
     * GiftInitProvider.provideGiftInit with the gift-init module.
     */
    private GiftInitQueue provideInit() {
      return GiftInitProvider.provideGiftInit(initModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private HeaderView provideStatus() {
      return FragmentPresenterFactory.providePresenter(statusModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private LoadingPlugin2 provideLoading() {
      return LoadingPresenterFactory.createPresenter(loadingModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private MicStrategyAdapter provideMic() {
      return MicControllerFactory.provideMicController(micModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PendantPanelBinder providePendant() {
      return RoomPendantFactory.provideRoomPendant(pendantModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private PendantEntryPlugin providePendantEntry() {
      return PendantEntryPluginProvider.createPlugin(pendantEntryModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * Only the fragment is passed, since TextureProviderFactory.provideTexture takes no binding.
     */
    private PlayerFragmentController provideTexture() {
      return TextureProviderFactory.provideTexture(textureModule, Preconditions4.checkComponentReturn(host.getFragment()));
    }

    private PlaybackLogger providePlayer() {
      return PlayerLoggerProvider.providePlayer(playerModule, Preconditions4.checkComponentReturn(host.getFragment()));
    }

    /**
     * Matches provideSlot in the full component: the same GiftSlotProvider.provideSlot call on the
     * slot module.
     */
    private RoomGiftSlotQueue provideGiftSlot() {
      return GiftSlotProvider.provideSlot(slotModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private RtcStatusAdapter provideRtcStatus() {
      return RtcStatusProvider.provide(rtcModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    private StickerPresenter provideSticker() {
      return StickerPresenterFactory.provideStickerPresenter(stickerModule, Preconditions4.checkComponentReturn(host.getFragment()), Preconditions4.checkComponentReturn(host.getBinding()));
    }

    /**
     * Arguments are evaluated from left to right, so the plugins are made in the listed order.
     * Each call makes 15 factory calls and 28 host lookups: 13 methods ask for both fragment and
     * binding, and two ask for the fragment only.
     */
    @Override
    public LiveRoomComponents get() {
      // The order must match LiveRoomComponents' constructor, which differs from the full
      // bundle's. Here texture comes straight after the gift slot and before status, with no
      // reward slot between them.
      return new LiveRoomComponents(provideChat(), provideGiftDynamic(), provideGiftSlot(), provideTexture(), provideStatus(), provideScroll(), provideLoading(), providePlayer(), provideMic(), providePendant(), provideAntispam(), provideInit(), provideRtcStatus(), providePendantEntry(), provideSticker());
    }
  }
}
