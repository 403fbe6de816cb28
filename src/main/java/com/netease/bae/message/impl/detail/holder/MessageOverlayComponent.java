/*
 * Assembles a MessageDetailComponents bundle of nineteen helpers against one MessageDetailContext
 * parent. It follows MessageInputComponent's pattern but has no floating panel or privacy-room
 * modules. build() supplies a default for each unset module and requires the parent, and get()
 * runs every private provide method once per call without caching. Fields with the same name do
 * not always hold the same module type in both classes; menuModule, for example, is a
 * PendantHolderFactory here. Compare by type when moving code between them.
 */
package com.netease.bae.message.impl.detail.holder;

import com.netease.bae.message.impl.input.AudioGuidePlugin;
import com.netease.bae.message.impl.input.InputStrategy;
import com.netease.bae.message.impl.input.MaleUserRewardsFinishPresenter;
import com.netease.bae.message.impl.input.RecallReplyGuidePlugin;
import com.netease.bae.message.impl.detail.cottage.CpCottagePendantView;
import com.netease.bae.message.impl.detail.female.FemaleDetailPresenter;
import com.netease.bae.message.impl.detail.floatingscreen.GiftFloatingController;
import com.netease.bae.message.impl.detail.mask.FingerGuessMaskPlugin;
import com.netease.bae.message.impl.detail.mask.UncoverMaskPlugin;
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager;
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController;

import unnamed.AudioRecordBinder;
import unnamed.AudioRecordBinderProvider;
import unnamed.DynamicAnimFactory;
import unnamed.FemaleDetailModule;
import unnamed.FemaleDetailProvider;
import unnamed.FloatingScreenModule;
import unnamed.GiftQueueInitFactory;
import unnamed.GiftWallIntroProvider;
import unnamed.MaskPresenterProvider;
import unnamed.MaskPresenterProvider2;
import unnamed.MessageDetailComponents;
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
import unnamed.ProfileAvatarPlugin;
import unnamed.SingleChatHolderFactory;
import unnamed.SingleChatHolderModule;
import unnamed.UncoverGuidePlugin;
import unnamed.ValueProvider12;

public final class MessageOverlayComponent {
  private MessageOverlayComponent() {
  }

  public static MessageOverlayComponentBuilder builder() {
    return new MessageOverlayComponentBuilder();
  }

  /**
   * Only the parent can be set from outside; build() fills each module field with a default.
   */
  public static final class MessageOverlayComponentBuilder {
    /**
     * Resolves to the imported unnamed.MessageDetailHolderFactory, because the single-type import
     * takes precedence over this package's class of that name.
     */
    private MessageDetailHolderFactory inputModule;

    private RightContainerHolderFactory topicModule;

    private InputHolderFactory mentionModule;

    private MessageDetailPresenterFactory replyModule;

    private FemaleDetailModule giftModule;

    private SingleChatHolderModule femaleModule;

    /**
     * This package's MessageDetailHolderFactory, which must be named in full because the simple
     * name means the imported class.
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

    /**
     * Holds the PendantHolderFactory, the type that MessageInputComponent keeps in
     * cottageParamModule.
     */
    private PendantHolderFactory menuModule;

    private AltMaskHolderFactory chatModule;

    /**
     * Holds the InputBarHolderFactory, the type that MessageInputComponent keeps in menuModule.
     */
    private InputBarHolderFactory guardAppModule;

    private MessageDetailContext parentComponent;

    private MessageOverlayComponentBuilder() {
    }

    /**
     * Defaults are written back into the builder fields, so repeated build() calls on one builder
     * share module instances, while each call returns a new component.
     */
    public ValueProvider12 build() {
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
      if (menuModule == null) {
        this.menuModule = new PendantHolderFactory();
      }
      if (chatModule == null) {
        this.chatModule = new AltMaskHolderFactory();
      }
      if (guardAppModule == null) {
        this.guardAppModule = new InputBarHolderFactory();
      }
      // The parent is required and has no default, so call setParentComponent first.
      Preconditions4.checkSet(parentComponent,MessageDetailContext.class);
      // The twenty parameters all have different types, so an argument in the wrong position is a
      // compile error.
      return new MessageOverlayComponent.MessageOverlayComponentImpl(inputModule, topicModule, mentionModule, replyModule, giftModule, femaleModule, floatingScreenModule, cottageModule, privacyModule, queueModule, initModule, holderModule, guardModule, maskModule, sourceModule, maskParamModule, menuModule, chatModule, guardAppModule, parentComponent);
    }

    /**
     * Supplies the parent that every provider reads from; returns this builder for chaining.
     */
    public MessageOverlayComponentBuilder setParentComponent(MessageDetailContext parentComponent) {
      this.parentComponent = Preconditions4.checkNonNull(parentComponent);
      return this;
    }
  }

  /**
   * Holds its modules and parent as final references; helpers are produced only by get().
   */
  private static final class MessageOverlayComponentImpl implements ValueProvider12 {
    private final MessageOverlayComponentImpl self = this;

    private final MessageDetailHolderFactory inputModule;

    private final RightContainerHolderFactory topicModule;

    private final InputHolderFactory mentionModule;

    private final MessageDetailPresenterFactory replyModule;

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

    private final PendantHolderFactory menuModule;

    private final AltMaskHolderFactory chatModule;

    private final InputBarHolderFactory guardAppModule;

    private final MessageDetailContext parentComponent;

    private MessageOverlayComponentImpl(MessageDetailHolderFactory inputModuleParam,
        RightContainerHolderFactory topicModuleParam, InputHolderFactory mentionModuleParam,
        MessageDetailPresenterFactory replyModuleParam, FemaleDetailModule giftModuleParam,
        SingleChatHolderModule femaleModuleParam,
        com.netease.bae.message.impl.detail.holder.MessageDetailHolderFactory floatingScreenModuleParam,
        FloatingScreenModule cottageModuleParam, MessageInputFactory privacyModuleParam,
        DynamicAnimFactory queueModuleParam, FlyCanvasHolderFactory initModuleParam,
        AudioRecordHolderFactory holderModuleParam,
        ChatPopupHolderFactory guardModuleParam, SimpleHolderFactory maskModuleParam,
        PlainHolderFactory sourceModuleParam, MaskHolderFactory maskParamModuleParam,
        PendantHolderFactory menuModuleParam, AltMaskHolderFactory chatModuleParam,
        InputBarHolderFactory guardAppModuleParam, MessageDetailContext parentComponent) {
      // These are plain field stores, so the order of the assignments has no effect.
      this.inputModule = inputModuleParam;
      this.parentComponent = parentComponent;
      this.topicModule = topicModuleParam;
      this.mentionModule = mentionModuleParam;
      this.replyModule = replyModuleParam;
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
      this.menuModule = menuModuleParam;
      this.chatModule = chatModuleParam;
      this.guardAppModule = guardAppModuleParam;
    }

    /**
     * Each provide method passes one module and the parent's fragment and binding, both through
     * checkComponentReturn, plus the source type or mask parameter when its provider takes one.
     * Here holderModule, the AudioRecordHolderFactory, becomes the AudioRecordBinder.
     */
    private AudioRecordBinder provideInputHelper() {
      return AudioRecordBinderProvider.provideAudioRecordBinder(holderModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * replyModule, the MessageDetailPresenterFactory, yields the ProfileAvatarPlugin.
     */
    private ProfileAvatarPlugin provideEmojiHelper() {
      return MessageDetailViewModelProvider.create(replyModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * menuModule, the PendantHolderFactory, yields the CpCottagePendantView; no source type is
     * passed.
     */
    private CpCottagePendantView provideCottageHelper() {
      return MessageDetailCottageProvider.createCottage(menuModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()));
    }

    /**
     * queueModule, the DynamicAnimFactory, yields the GiftDynamicQueueManager.
     */
    private GiftDynamicQueueManager provideGiftHelper() {
      return MessageDetailViewModelFactory.provideDynamicQueueAdapter(queueModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * giftModule, the FemaleDetailModule, yields the FemaleDetailPresenter.
     */
    private FemaleDetailPresenter provideFemaleHelper() {
      return FemaleDetailProvider.provide(giftModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * cottageModule, the FloatingScreenModule, yields the GiftFloatingController.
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
     * inputModule, the imported MessageDetailHolderFactory, yields the MessageDetailPlugin that
     * leads the bundle.
     */
    private MessageDetailPlugin provideMentionHelper() {
      return MessageDetailHolderProvider.provideMessageDetailHolder(inputModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * Receives both the source type and the mask parameter, which no other provider here does.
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
     * Takes the mask parameter instead of the source type, as the next provider also does;
     * maskParamModule is the MaskHolderFactory.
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
     * Shares the name provideSourceHelper with MessageInputComponent's method, but here it returns
     * the RecallReplyGuidePlugin built from maskModule, the SimpleHolderFactory.
     */
    private RecallReplyGuidePlugin provideSourceHelper() {
      return MessageInputProvider.provideInput(maskModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * femaleModule, the SingleChatHolderModule, yields the SingleChatHolder.
     */
    private SingleChatHolder provideHolder() {
      return SingleChatHolderFactory.createHolder(femaleModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * floatingScreenModule, this package's MessageDetailHolderFactory, yields the
     * LivingPartyHolder that MessageInputComponent builds in its provideGuard.
     */
    private LivingPartyHolder provideGuardApp() {
      return MessageDetailHolderProvider2.provideHolder(floatingScreenModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()), parentComponent.getSourceType());
    }

    /**
     * guardAppModule, the InputBarHolderFactory, yields the AudioGuidePlugin from fragment and
     * binding alone.
     */
    private AudioGuidePlugin provideGuard() {
      return MessageDetailSimpleInputFactory.provideSimpleInput(guardAppModule, Preconditions4.checkComponentReturn(parentComponent.getFragment()), Preconditions4.checkComponentReturn(parentComponent.getBinding()));
    }

    @Override
    public MessageDetailComponents get() {
      // Left-to-right evaluation builds the nineteen helpers in this order, each provide method
      // running once per call. A throwing provider ends get() without a bundle. Every call reads
      // fragment and binding from the parent again for each helper.
      return new MessageDetailComponents(provideMentionHelper(), provideTopicHelper(), provideInitHelper(), provideEmojiHelper(), provideFemaleHelper(), provideHolder(), provideGuardApp(), provideFloatingScreenHelper(), provideReplyHelper(), provideGiftHelper(), provideQueueHelper(), provideInputHelper(), provideMenuHelper(), provideSourceHelper(), provideChatHelper(), provideMaskHelper(), provideMaskParamHelper(), provideCottageHelper(), provideGuard());
    }
  }
}
