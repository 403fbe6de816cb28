/*
 * Assembles the fourteen video chat UI parts from per-part factory modules and one activity
 * binding. A caller gets a builder and hands it the binding. Its build fills any unset module with
 * a default instance and returns a provider. Each call to that provider's get runs every factory
 * method once, in a fixed order, passing each module the binding's activity and view binding, and
 * packs the results into a new VChatComponents. The modules and the binding are the only state
 * held, and none of them is reassigned after build.
 */
package com.netease.bae.message.impl.vchat.ui;

import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager;
import com.netease.bae.message.impl.gift.queue.init.GiftFlyCanvasController;
import com.netease.bae.message.impl.gift.queue.init.GiftInitFactory;
import com.netease.bae.message.impl.vchat.msg.VChatMsgController;
import com.netease.bae.message.impl.vchat.ui.bottom.BottomAdapter;
import com.netease.bae.message.impl.vchat.ui.free.FreeTipController;
import com.netease.bae.message.impl.vchat.ui.header.VChatHeaderAdapter;
import com.netease.bae.message.impl.vchat.ui.info.InfoAdapter;
import com.netease.bae.message.impl.vchat.ui.input.ChatInputAdapter;
import com.netease.bae.message.impl.vchat.ui.progress.ProgressAdapter;
import com.netease.bae.message.impl.vchat.ui.prompt.PromptModule;
import com.netease.bae.message.impl.vchat.ui.rightpanel.RightPanel;
import com.netease.bae.message.impl.vchat.ui.tips.PickMePlugin;
import com.netease.bae.message.impl.vchat.ui.tips.TipsFactory;
import com.netease.bae.message.impl.vchat.ui.tips.TipsSwitcher;

import unnamed.ChatPanelFactory;
import unnamed.ChatPresenterProvider;
import unnamed.DynamicGiftQueueFactory;
import unnamed.FreeTipModule;
import unnamed.GiftQueuePresenterFactory;
import unnamed.InfoPresenterProvider;
import unnamed.MsgViewFactory;
import unnamed.Preconditions4;
import unnamed.PromptPresenterProvider;
import unnamed.RightPanelFactory;
import unnamed.TipsViewFactory;
import unnamed.VChatActivityBinding;
import unnamed.VChatBottomFactory;
import unnamed.VChatComponents;
import unnamed.VChatHeaderFactory;
import unnamed.VChatInfoViewFactory;
import unnamed.VChatInputModule;
import unnamed.VChatMsgFactory;
import unnamed.VChatProgressModule;
import unnamed.VChatProgressPresenterFactory;
import unnamed.VChatPromptQueue;
import unnamed.VChatTipsProvider;
import unnamed.VChatViewSwitcher;
import unnamed.ValueProvider9;

/**
 * Wires every video chat UI part from its module and the activity binding.
 */
public final class VChatComponent {

    /**
     * Private so the class is reached only through builder().
     */
    private VChatComponent() {
    }

    /**
     * Returns a fresh builder each time, and builders share no state.
     */
    public static VChatComponentBuilder builder() {
        return new VChatComponentBuilder();
    }

    /**
     * Provider returned by build; it keeps the fifteen inputs and creates the parts on demand in
     * get.
     */
    private static final class VChatComponentImpl implements ValueProvider9 {

        private final VChatComponentImpl self = this;
        /**
         * Each module field is final and set once in the constructor; the factory methods below
         * only read them.
         */
        private final VChatHeaderFactory headerModule;
        /**
         * Source of the host activity and its view binding; every factory method below reads both
         * from it on each call rather than caching them.
         */
        private final VChatActivityBinding activityBinding;
        private final VChatInfoViewFactory infoModule;
        private final VChatProgressModule progressModule;
        private final VChatBottomFactory bottomModule;
        private final ChatPanelFactory sessionModule;
        private final PromptModule promptModule;
        private final VChatInputModule inputModule;
        private final MsgViewFactory msgModule;
        private final TipsViewFactory tipsModule;
        private final FreeTipModule freeModule;
        private final TipsFactory tipsAdapterModule;
        private final GiftQueuePresenterFactory giftQueueModule;
        private final GiftInitFactory giftInitModule;
        private final RightPanelFactory rightPanelModule;

        /**
         * Every parameter has a distinct type, so a reordered argument list in build fails to
         * compile instead of wiring a module into the wrong field.
         */
        private VChatComponentImpl(
                VChatHeaderFactory headerModule,
                VChatInfoViewFactory infoModule,
                VChatProgressModule progressModule,
                VChatBottomFactory bottomModule,
                ChatPanelFactory sessionModule,
                GiftQueuePresenterFactory giftQueueModule,
                GiftInitFactory giftInitModule,
                PromptModule promptModule,
                VChatInputModule inputModule,
                MsgViewFactory msgModule,
                TipsViewFactory tipsModule,
                TipsFactory tipsAdapterModule,
                FreeTipModule freeModule,
                RightPanelFactory rightPanelModule,
                VChatActivityBinding activityBinding
        ) {
            this.headerModule = headerModule;
            this.activityBinding = activityBinding;

            this.infoModule = infoModule;
            this.progressModule = progressModule;

            this.bottomModule = bottomModule;
            this.sessionModule = sessionModule;
            this.giftQueueModule = giftQueueModule;
            this.giftInitModule = giftInitModule;
            this.promptModule = promptModule;

            this.inputModule = inputModule;

            this.msgModule = msgModule;

            this.tipsModule = tipsModule;
            this.tipsAdapterModule = tipsAdapterModule;

            this.freeModule = freeModule;
            this.rightPanelModule = rightPanelModule;
        }

        /**
         * Two shapes recur below. Some parts come from a static provider helper that takes the
         * module as its first argument. Others come from an instance method on the module whose
         * result goes through Preconditions4.checkProvidesReturn. Both shapes receive the activity
         * and view binding, each passed through Preconditions4.checkComponentReturn.
         */
        private VChatViewSwitcher sessionPresenter() {
            return ChatPresenterProvider.provide(this.sessionModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        private FreeTipController freeTipPresenter() {
            return Preconditions4.checkProvidesReturn(this.freeModule.createFreeTip(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        /**
         * Builds the message part through the static VChatMsgFactory.createMsgViewModel, with
         * msgModule as its first argument.
         */
        private VChatMsgController msgPresenter() {
            return VChatMsgFactory.createMsgViewModel(this.msgModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        /**
         * The gift queue here and the gift canvas below come from two separate modules,
         * giftQueueModule and giftInitModule, so replacing one leaves the other's part unchanged.
         */
        private GiftDynamicQueueManager dynamicGiftQueuePresenter() {
            return DynamicGiftQueueFactory.provideQueue(this.giftQueueModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        /**
         * Same shape as freeTipPresenter: an instance create call on the module, with the result
         * checked by checkProvidesReturn.
         */
        private GiftFlyCanvasController giftInitPresenter() {
            return Preconditions4.checkProvidesReturn(this.giftInitModule.create(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        /**
         * tipsPresenter and tipsSwitcher use different modules: tipsAdapterModule through its
         * create method here, and tipsModule through VChatTipsProvider below.
         */
        private PickMePlugin tipsPresenter() {
            return Preconditions4.checkProvidesReturn(this.tipsAdapterModule.create(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        /**
         * The prompt queue is the sixth argument of VChatComponents in get, right after the
         * session part.
         */
        private VChatPromptQueue promptQueue() {
            return PromptPresenterProvider.provide(this.promptModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        private RightPanel rightPanelPresenter() {
            return Preconditions4.checkProvidesReturn(this.rightPanelModule.createRightPanel(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        private BottomAdapter bottomAdapter() {
            return Preconditions4.checkProvidesReturn(this.bottomModule.createBottomBar(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        private VChatHeaderAdapter headerAdapter() {
            return Preconditions4.checkProvidesReturn(this.headerModule.createHeader(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        private InfoAdapter infoPresenter() {
            return InfoPresenterProvider.provideInfoPresenter(this.infoModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        private ChatInputAdapter inputPresenter() {
            return Preconditions4.checkProvidesReturn(this.inputModule.createInput(
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding())));
        }

        private ProgressAdapter progressPresenter() {
            return VChatProgressPresenterFactory.providePresenter(this.progressModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        private TipsSwitcher tipsSwitcher() {
            return VChatTipsProvider.provideTipsDialog(this.tipsModule,
                    Preconditions4.checkComponentReturn(activityBinding.activity()),
                    Preconditions4.checkComponentReturn(activityBinding.binding()));
        }

        /**
         * Each call builds a new VChatComponents and asks every module for its part again, so
         * calling get twice yields two holders; whether the parts inside are new objects is up to
         * the modules. For example, the first argument comes from
         * headerModule.createHeader(activity, binding) and the last from
         * rightPanelModule.createRightPanel(activity, binding).
         */
        @Override
        public VChatComponents get() {
            // Java evaluates arguments left to right, so the presenters are created in exactly
            // this order. The order must also match the VChatComponents constructor.
            return new VChatComponents(headerAdapter(), infoPresenter(), progressPresenter(), bottomAdapter(),
                    sessionPresenter(), promptQueue(), inputPresenter(), msgPresenter(), tipsSwitcher(),
                    freeTipPresenter(), tipsPresenter(), dynamicGiftQueuePresenter(), giftInitPresenter(),
                    rightPanelPresenter());
        }
    }

    /**
     * Collects the activity binding and supplies defaults for all fourteen modules; only
     * activityBinding has a setter, so the module fields stay null until build.
     */
    public static final class VChatComponentBuilder {

        private VChatHeaderFactory headerModule;
        private VChatInfoViewFactory infoModule;
        private VChatProgressModule progressModule;
        private VChatBottomFactory bottomModule;
        private ChatPanelFactory sessionModule;
        private GiftQueuePresenterFactory giftQueueModule;
        private GiftInitFactory giftInitModule;
        private PromptModule promptModule;
        private VChatInputModule inputModule;
        private MsgViewFactory msgModule;
        private TipsViewFactory tipsModule;
        private TipsFactory tipsAdapterModule;
        private FreeTipModule freeModule;
        private RightPanelFactory rightPanelModule;
        private VChatActivityBinding activityBinding;

        private VChatComponentBuilder() {
        }

        /**
         * Passes the binding through Preconditions4.checkNonNull before storing it, and returns
         * this so calls can chain, as in builder().setActivityBinding(b).build().
         */
        public VChatComponentBuilder setActivityBinding(VChatActivityBinding activityBinding) {
            this.activityBinding = Preconditions4.checkNonNull(activityBinding);
            return this;
        }

        /**
         * Fills each null module field with a new default instance, then hands them with the
         * binding to a new VChatComponentImpl. The filled fields stay on the builder, so a second
         * build on the same builder reuses the same module objects while still creating a new
         * provider.
         */
        public ValueProvider9 build() {
            if (this.headerModule == null) {
                this.headerModule = new VChatHeaderFactory();
            }

            if (this.infoModule == null) {
                this.infoModule = new VChatInfoViewFactory();
            }

            if (this.progressModule == null) {
                this.progressModule = new VChatProgressModule();
            }

            if (this.bottomModule == null) {
                this.bottomModule = new VChatBottomFactory();
            }

            if (this.sessionModule == null) {
                this.sessionModule = new ChatPanelFactory();
            }

            if (this.giftQueueModule == null) {
                this.giftQueueModule = new GiftQueuePresenterFactory();
            }

            if (this.giftInitModule == null) {
                this.giftInitModule = new GiftInitFactory();
            }

            if (this.promptModule == null) {
                this.promptModule = new PromptModule();
            }

            if (this.inputModule == null) {
                this.inputModule = new VChatInputModule();
            }

            if (this.msgModule == null) {
                this.msgModule = new MsgViewFactory();
            }

            if (this.tipsModule == null) {
                this.tipsModule = new TipsViewFactory();
            }

            if (this.tipsAdapterModule == null) {
                this.tipsAdapterModule = new TipsFactory();
            }
            if (this.freeModule == null) {
                this.freeModule = new FreeTipModule();
            }
            if (this.rightPanelModule == null) {
                this.rightPanelModule = new RightPanelFactory();
            }

            // Runs after the defaults because only the binding has no default; it is checked with
            // Preconditions4.checkSet against VChatActivityBinding before the provider is created.
            Preconditions4.checkSet(this.activityBinding, VChatActivityBinding.class);
            // Argument order here mirrors the VChatComponentImpl constructor, which takes
            // giftQueueModule and giftInitModule ahead of promptModule, unlike the field order in
            // VChatComponentImpl.
            return new VChatComponentImpl(this.headerModule, this.infoModule, this.progressModule, this.bottomModule,
                    this.sessionModule, this.giftQueueModule, this.giftInitModule,
                    this.promptModule, this.inputModule,
                    this.msgModule, this.tipsModule, this.tipsAdapterModule, this.freeModule, this.rightPanelModule, this.activityBinding);
        }
    }
}
