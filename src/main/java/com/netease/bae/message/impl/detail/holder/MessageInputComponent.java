/*
 * Assembles a ChatDetailComponents bundle of twenty-one helpers for the message detail screen, all
 * built against one MessageDetailContext parent. The builder needs only the parent; build()
 * creates a default for each of the twenty-one modules and passes everything to
 * MessageInputComponentImpl. Its get() calls each private provide method once, and each of those
 * pairs one module with the parent's fragment and binding, plus the source type or mask parameter
 * where the provider takes them. Nothing is cached, so every get() re-reads the parent and runs
 * every provider again.
 */
package com.netease.bae.message.impl.detail.holder;

import com.netease.bae.message.impl.input.AudioGuidePlugin;
import com.netease.bae.message.impl.input.InputStrategy;
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter;
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin;
import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView;
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter;
import com.netease.bae.message.impl.detail.floating.FloatingPanelController;
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController;
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin;
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin;
import com.netease.bae.message.impl.detail.privacyroom.PrivacyRoomPendantController;
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager;
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController;

import unnamed.AudioRecordBinder;
import unnamed.AudioRecordBinderProvider;
import unnamed.ChatDetailComponents;
import unnamed.DynamicAnimFactory;
import unnamed.FemaleDetailModule;
import unnamed.FemaleDetailProvider;
import unnamed.FloatingPanelModule;
import unnamed.FloatingPanelProvider;
import unnamed.FloatingScreenModule;
import unnamed.GiftQueueInitFactory;
import unnamed.GiftWallIntroProvider;
import unnamed.MaskPresenterProvider;
import unnamed.MaskPresenterProvider2;
import unnamed.MessageDetailContext;
import unnamed.MessageDetailCottageProvider;
import unnamed.MessageDetailHolderFactory;
import unnamed.MessageDetailHolderProvider;
import unnamed.MessageDetailHolderProvider2;
import unnamed.MessageDetailHolderProvider3;
import unnamed.MessageDetailInputFactory;
import unnamed.MessageDetailPresenterFactory;
import unnamed.MessageDetailSimpleInputFactory;
import unnamed.MessageDetailViewModelFactory;
import unnamed.MessageDetailViewModelProvider;
import unnamed.MessageFloatingScreenFactory;
import unnamed.MessageHolderProvider;
import unnamed.MessageInputFactory;
import unnamed.MessageInputFactory2;
import unnamed.MessageInputProvider;
import unnamed.Preconditions4;
import unnamed.PrivacyRoomModule;
import unnamed.PrivacyRoomProviderFactory;
import unnamed.ProfileAvatarPlugin;
import unnamed.SingleChatHolderFactory;
import unnamed.SingleChatHolderModule;
import unnamed.UncoverGuidePlugin;
import unnamed.ValueProvider10;

public final class MessageInputComponent {
  private MessageInputComponent() {
  }

  public static MessageInputComponentBuilder builder() {
    return new MessageInputComponentBuilder();
  }

  /**
   * setParentComponent is the only setter, so every module field starts null and gets its value
   * from build(); callers cannot supply their own modules through this builder.
   */
  public static final class MessageInputComponentBuilder {
    /**
     * This simple name resolves to the imported unnamed.MessageDetailHolderFactory, because a
     * single-type import shadows the same-named class of this package.
     */
    private MessageDetailHolderFactory inputModule;

    private RightContainerHolderFactory topicModule;

    private InputHolderFactory mentionModule;

    private MessageDetailPresenterFactory replyModule;

    private FloatingPanelModule floatingModule;

    private FemaleDetailModule giftModule;

    private SingleChatHolderModule femaleModule;

    /**
     * This package's own MessageDetailHolderFactory, written out in full because the simple name
     * already means the imported class.
     */
    private com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory floatingScreenModule;

    private FloatingScreenModule cottageModule;

    private MessageInputFactory privacyModule;

    private DynamicAnimFactory queueModule;

    private FlyCanvasHolderFactory initModule;

    private AudioRecordHolderFactory holderModule;

    private ChatPopupHolderFactory guardModule;

    private SimpleHolderFactory maskModule;

    private PlainHolderFactory sourceModule;

    private MaskHolderFactory maskParamModule;

    private PendantHolderFactory cottageParamModule;

    private AltMaskHolderFactory chatModule;

    private InputBarHolderFactory menuModule;

    private PrivacyRoomModule privacyRoomModule;

    private MessageDetailContext parentComponent;

    private MessageInputComponentBuilder() {
    }

    /**
     * Each null module is replaced with a new instance and stored back in the builder. A second
     * build() on the same builder therefore reuses the modules made by the first, while still
     * returning a new component.
     */
    public ValueProvider10 build() {
      if (inputModule == null) {
        this.inputModule = new MessageDetailHolderFactory();
      }
      if (topicModule == null) {
        this.topicModule = new RightContainerHolderFactory();
      }
      if (mentionModule == null) {
        this.mentionModule = new InputHolderFactory();
      }
      if (replyModule == null) {
        this.replyModule = new MessageDetailPresenterFactory();
      }
      if (floatingModule == null) {
        this.floatingModule = new FloatingPanelModule();
      }
      if (giftModule == null) {
        this.giftModule = new FemaleDetailModule();
      }
      if (femaleModule == null) {
        this.femaleModule = new SingleChatHolderModule();
      }
      if (floatingScreenModule == null) {
        this.floatingScreenModule = new com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory();
      }
      if (cottageModule == null) {
        this.cottageModule = new FloatingScreenModule();
      }
      if (privacyModule == null) {
        this.privacyModule = new MessageInputFactory();
      }
      if (queueModule == null) {
        this.queueModule = new DynamicAnimFactory();
      }
      if (initModule == null) {
        this.initModule = new FlyCanvasHolderFactory();
      }
      if (holderModule == null) {
        this.holderModule = new AudioRecordHolderFactory();
      }
      if (guardModule == null) {
        this.guardModule = new ChatPopupHolderFactory();
      }
      if (maskModule == null) {
        this.maskModule = new SimpleHolderFactory();
      }
      if (sourceModule == null) {
        this.sourceModule = new PlainHolderFactory();
      }
      if (maskParamModule == null) {
        this.maskParamModule = new MaskHolderFactory();
      }
      if (cottageParamModule == null) {
        this.cottageParamModule = new PendantHolderFactory();
      }
      if (chatModule == null) {
        this.chatModule = new AltMaskHolderFactory();
      }
      if (menuModule == null) {
        this.menuModule = new InputBarHolderFactory();
      }
      if (privacyRoomModule == null) {
        this.privacyRoomModule = new PrivacyRoomModule();
      }
      // The parent is the only dependency with no default, so setParentComponent must be called
      // before build().
      Preconditions4.checkSet(parentComponent,MessageDetailContext.class);
      // All twenty-two parameters have distinct types, the two MessageDetailHolderFactory classes
      // included, so an argument in the wrong slot fails to compile rather than wiring the wrong
      // module.
      return new MessageInputComponent.MessageInputComponentImpl(inputModule, topicModule, mentionModule, replyModule, floatingModule, giftModule, femaleModule, floatingScreenModule, cottageModule, privacyModule, queueModule, initModule, holderModule, guardModule, maskModule, sourceModule, maskParamModule, cottageParamModule, chatModule, menuModule, privacyRoomModule, parentComponent);
    }

    /**
     * Supplies the context that every provider reads fragment, binding, source type and mask
     * parameter from; returns the builder so the call can be chained with build().
     */
    public MessageInputComponentBuilder setParentComponent(MessageDetailContext parentComponent) {
      this.parentComponent = Preconditions4.checkNonNull(parentComponent);
      return this;
    }
  }

  /**
   * Holds the modules and parent as final references and has no other state; all helpers are built
   * inside get().
   */
  private static final class MessageInputComponentImpl implements ValueProvider10 {
    private final MessageInputComponentImpl self = this;

    private final MessageDetailHolderFactory inputModule;

    private final RightContainerHolderFactory topicModule;

    private final InputHolderFactory mentionModule;

    private final MessageDetailPresenterFactory replyModule;

    private final FloatingPanelModule floatingModule;

    private final FemaleDetailModule giftModule;

    private final SingleChatHolderModule femaleModule;

    private final com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory floatingScreenModule;

    private final FloatingScreenModule cottageModule;

    private final MessageInputFactory privacyModule;

    private final DynamicAnimFactory queueModule;

    private final FlyCanvasHolderFactory initModule;

    private final AudioRecordHolderFactory holderModule;

    private final ChatPopupHolderFactory guardModule;

    private final SimpleHolderFactory maskModule;

    private final PlainHolderFactory sourceModule;

    private final MaskHolderFactory maskParamModule;

    private final PendantHolderFactory cottageParamModule;

    private final AltMaskHolderFactory chatModule;

    private final InputBarHolderFactory menuModule;

    private final PrivacyRoomModule privacyRoomModule;

    private final MessageDetailContext parentComponent;

    private MessageInputComponentImpl(MessageDetailHolderFactory inputModuleParam,
        RightContainerHolderFactory topicModuleParam, InputHolderFactory mentionModuleParam,
        MessageDetailPresenterFactory replyModuleParam, FloatingPanelModule floatingModuleParam,
        FemaleDetailModule giftModuleParam, SingleChatHolderModule femaleModuleParam,
        com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory floatingScreenModuleParam,
        FloatingScreenModule cottageModuleParam, MessageInputFactory privacyModuleParam,
        DynamicAnimFactory queueModuleParam, FlyCanvasHolderFactory initModuleParam,
        AudioRecordHolderFactory holderModuleParam,
        ChatPopupHolderFactory guardModuleParam, SimpleHolderFactory maskModuleParam,
        PlainHolderFactory sourceModuleParam, MaskHolderFactory maskParamModuleParam,
        PendantHolderFactory cottageParamModuleParam, AltMaskHolderFactory chatModuleParam,
        InputBarHolderFactory menuModuleParam, PrivacyRoomModule privacyRoomModuleParam,
        MessageDetailContext parentComponent) {
      // The order of these assignments does not matter: the constructor stores references and
      // reads none of them.
      this.inputModule = inputModuleParam;
      this.parentComponent = parentComponent;
      this.topicModule = topicModuleParam;
      this.mentionModule = mentionModuleParam;
      this.replyModule = replyModuleParam;
      this.floatingModule = floatingModuleParam;
      this.giftModule = giftModuleParam;
      this.femaleModule = femaleModuleParam;
      this.floatingScreenModule = floatingScreenModuleParam;
      this.cottageModule = cottageModuleParam;
      this.privacyModule = privacyModuleParam;
      this.queueModule = queueModuleParam;
      this.initModule = initModuleParam;
      this.holderModule = holderModuleParam;
      this.guardModule = guardModuleParam;
      this.maskModule = maskModuleParam;
      this.sourceModule = sourceModuleParam;
      this.maskParamModule = maskParamModuleParam;
      this.cottageParamModule = cottageParamModuleParam;
      this.chatModule = chatModuleParam;
      this.menuModule = menuModuleParam;
      this.privacyRoomModule = privacyRoomModuleParam;
    }

    /**
     * Each provide method has this shape: one module, the parent's fragment and binding each
     * wrapped in checkComponentReturn, then whichever of source type and mask parameter the
     * provider takes. Method names here say little about the result, so find a helper by its
     * return type. This one turns holderModule, the AudioRecordHolderFactory, into the
     * AudioRecordBinder.
     */
    private AudioRecordBinder provideInputHelper() {
      return AudioRecordBinderProvider.provideAudioRecordBinder(holderModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * replyModule, the MessageDetailPresenterFactory, goes to
     * MessageDetailViewModelProvider.create for the ProfileAvatarPlugin.
     */
    private ProfileAvatarPlugin provideEmojiHelper() {
      return MessageDetailViewModelProvider.create(replyModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * cottageParamModule goes with fragment and binding only; the pendant provider receives
     * neither source type nor mask parameter.
     */
    private CpCottagePendantView provideCottageHelper() {
      return MessageDetailCottageProvider.createCottage(cottageParamModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()));
    }

    /**
     * queueModule, the DynamicAnimFactory, yields the GiftDynamicQueueManager.
     */
    private GiftDynamicQueueManager provideGiftHelper() {
      return MessageDetailViewModelFactory.provideDynamicQueueAdapter(queueModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * giftModule holds the FemaleDetailModule that FemaleDetailProvider uses here.
     */
    private FemaleDetailPresenter provideFemaleHelper() {
      return FemaleDetailProvider.provide(giftModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * floatingModule and this FloatingPanelController exist only in this component; the bundle
     * built by MessageOverlayComponent has no floating panel.
     */
    private FloatingPanelController provideFloatingHelper() {
      return FloatingPanelProvider.provideFloatingPanel(floatingModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * cottageModule is the FloatingScreenModule, which feeds the GiftFloatingController.
     */
    private GiftFloatingController provideFloatingScreenHelper() {
      return MessageFloatingScreenFactory.provideFloatingScreen(cottageModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * initModule, the FlyCanvasHolderFactory, yields the GiftFlyCanvasController.
     */
    private GiftFlyCanvasController provideQueueHelper() {
      return GiftQueueInitFactory.create(initModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * mentionModule, the InputHolderFactory, yields the GiftWallIntroPlugin.
     */
    private GiftWallIntroPlugin provideInitHelper() {
      return GiftWallIntroProvider.provideGiftWallIntro(mentionModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * topicModule, the RightContainerHolderFactory, yields the GiftWallHolder.
     */
    private GiftWallHolder provideTopicHelper() {
      return MessageHolderProvider.provideHolder(topicModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * inputModule, the imported unnamed.MessageDetailHolderFactory, yields the
     * MessageDetailPlugin, which is the first argument of the bundle.
     */
    private MessageDetailPlugin provideMentionHelper() {
      return MessageDetailHolderProvider.provideMessageDetailHolder(inputModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * The only provider here that receives both the source type and the mask parameter, in that
     * order after the binding.
     */
    private InputStrategy provideReplyHelper() {
      return MessageInputFactory2.provideMessageInput(privacyModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType(), parentComponent.getMaskParam());
    }

    /**
     * guardModule, the ChatPopupHolderFactory, yields the MaleUserRewardsFinishPresenter.
     */
    private MaleUserRewardsFinishPresenter provideMenuHelper() {
      return MessageDetailInputFactory.provideMessageInput(guardModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * menuModule, the InputBarHolderFactory, yields the AudioGuidePlugin from fragment and binding
     * alone.
     */
    private AudioGuidePlugin provideSourceHelper() {
      return MessageDetailSimpleInputFactory.provideSimpleInput(menuModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()));
    }

    /**
     * This provider and the next take the mask parameter where the others take the source type;
     * maskParamModule here is the MaskHolderFactory.
     */
    private UncoverMaskPlugin provideMaskHelper() {
      return MaskPresenterProvider.createMaskPresenter(maskParamModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getMaskParam());
    }

    /**
     * chatModule, the AltMaskHolderFactory, yields the FingerGuessMaskPlugin.
     */
    private FingerGuessMaskPlugin provideMaskParamHelper() {
      return MaskPresenterProvider2.provideMaskPresenter(chatModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getMaskParam());
    }

    /**
     * sourceModule, the PlainHolderFactory, yields the UncoverGuidePlugin from fragment and
     * binding alone.
     */
    private UncoverGuidePlugin provideChatHelper() {
      return MessageDetailHolderProvider3.provideDetailHolder(sourceModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()));
    }

    /**
     * maskModule, the SimpleHolderFactory, yields the RecallReplyGuidePlugin.
     */
    private RecallReplyGuidePlugin providePrivacyHelper() {
      return MessageInputProvider.provideInput(maskModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * privacyRoomModule and this PrivacyRoomPendantController have no counterpart in
     * MessageOverlayComponent.
     */
    private PrivacyRoomPendantController providePrivacyRoomHelper() {
      return PrivacyRoomProviderFactory.providePrivacyRoom(privacyRoomModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * femaleModule, the SingleChatHolderModule, yields the SingleChatHolder.
     */
    private SingleChatHolder provideHolder() {
      return SingleChatHolderFactory.createHolder(femaleModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * floatingScreenModule, this package's MessageDetailHolderFactory, yields the
     * LivingPartyHolder.
     */
    private LivingPartyHolder provideGuard() {
      return MessageDetailHolderProvider2.provideHolder(floatingScreenModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    @Override
    public ChatDetailComponents get() {
      // Arguments are evaluated left to right, so the helpers are built in this order, and each of
      // the twenty-one provide methods runs exactly once per call. An exception from any provider
      // makes get() return no bundle, and helpers built before it are handed to no one.
      return new ChatDetailComponents(provideMentionHelper(), provideTopicHelper(), provideInitHelper(), provideEmojiHelper(), provideFloatingHelper(), provideFemaleHelper(), provideHolder(), provideGuard(), provideFloatingScreenHelper(), provideReplyHelper(), provideGiftHelper(), provideQueueHelper(), provideInputHelper(), provideMenuHelper(), providePrivacyHelper(), provideChatHelper(), provideMaskHelper(), provideMaskParamHelper(), provideCottageHelper(), provideSourceHelper(), providePrivacyRoomHelper());
    }
  }
}
