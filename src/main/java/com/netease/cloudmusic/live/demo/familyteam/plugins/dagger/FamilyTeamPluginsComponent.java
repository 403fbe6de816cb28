/*
 * Wires the family-team plugins by hand, in a dependency-injection style. The Builder gathers
 * eleven inputs, fills any missing module with a fresh default, requires the FragmentHost and
 * hands all of them to PluginsProviderImpl. Each call to get() then runs ten private provider
 * methods. Each of these passes its own module, plus the host's fragment and binding sent through
 * Preconditions4.checkComponentReturn, to a static factory. Nothing is cached, so every get()
 * calls every factory again and asks the host for fragment() and binding() once per plugin, ten
 * times each.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dagger;

import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.FamilyTeamChatHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice.FixNoticePlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.FamilyGiftSlot;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.GiftSlotModule;
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderController;
import com.netease.cloudmusic.live.demo.familyteam.plugins.mic.FamilyTeamMicHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.notice.NoticePluginFactory;
import com.netease.cloudmusic.live.demo.familyteam.plugins.pendant.PendantPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity.VisibilityModule;
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue;

import unnamed.ChatHolderFactory;
import unnamed.DynamicPluginFactory;
import unnamed.FamilyHeaderPluginFactory;
import unnamed.FamilyTeamAdapter;
import unnamed.FamilyTeamAnimationFactory;
import unnamed.FamilyTeamCantSeePlugin;
import unnamed.FamilyTeamChatHolderFactory;
import unnamed.FamilyTeamMicModule;
import unnamed.FamilyTeamPluginSet;
import unnamed.FixNoticeFactory;
import unnamed.FixNoticePluginFactory;
import unnamed.FragmentHost;
import unnamed.FragmentModule;
import unnamed.FragmentPresenterFactory2;
import unnamed.GiftSlotFactory;
import unnamed.HeaderModuleFactory;
import unnamed.MicPresenterFactory2;
import unnamed.NoticeControllerProvider;
import unnamed.PendantModuleFactory;
import unnamed.PendantPresenterFactory;
import unnamed.Preconditions4;
import unnamed.ResultProvider3;
import unnamed.VisibilityPluginFactory;

/**
 * Assembles a ResultProvider3 whose get() yields the family-team plugin set, built from ten
 * modules and one FragmentHost. It is reachable only through builder().
 */
public final class FamilyTeamPluginsComponent {
    /**
     * Never instantiated; the class only holds builder() and the nested types.
     */
    private FamilyTeamPluginsComponent() {}

    /**
     * Each call returns a new Builder with all eleven fields null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the eleven inputs as final fields for its whole life; get() reads them but never
     * replaces them.
     */
    private static final class PluginsProviderImpl implements ResultProvider3 {
        private final PluginsProviderImpl pluginsProviderImpl = this;
        private final FamilyHeaderPluginFactory headerModule;
        /**
         * Source of fragment() and binding() for every provider method; both are asked afresh each
         * time and never stored.
         */
        private final FragmentHost fragmentHost;
        private final FragmentModule adapterModule;
        private final ChatHolderFactory chatHolderModule;
        private final PendantPresenterFactory pendantModule;
        private final VisibilityModule visibilityModule;
        private final FamilyTeamMicModule micModule;
        private final FixNoticePluginFactory fixNoticeModule;
        private final FamilyTeamAnimationFactory dynamicModule;
        private final GiftSlotModule giftSlotModule;
        private final NoticePluginFactory noticeModule;

        /**
         * Only stores references; no module or host method is called until get() runs.
         */
        private PluginsProviderImpl(FamilyHeaderPluginFactory headerModuleParam, FragmentModule adapterModule,
                ChatHolderFactory chatHolderModule, PendantPresenterFactory pendantModule, VisibilityModule visibilityModule,
                FamilyTeamMicModule micModule, FixNoticePluginFactory fixNoticeModule, FamilyTeamAnimationFactory dynamicModule,
                GiftSlotModule giftSlotModule, NoticePluginFactory noticeModule, FragmentHost fragmentHostParam) {
            headerModule = headerModuleParam;
            fragmentHost = fragmentHostParam;
            this.adapterModule = adapterModule;
            this.chatHolderModule = chatHolderModule;
            this.pendantModule = pendantModule;
            this.visibilityModule = visibilityModule;
            this.micModule = micModule;
            this.fixNoticeModule = fixNoticeModule;
            this.dynamicModule = dynamicModule;
            this.giftSlotModule = giftSlotModule;
            this.noticeModule = noticeModule;
        }

        /**
         * Adapter presenter built from the adapter module with the host's current fragment and
         * binding. The other nine provider methods below follow the same three-argument shape,
         * each with its own module and factory.
         */
        private FamilyTeamAdapter familyTeamAdapter() {
            return FragmentPresenterFactory2.createPresenter(adapterModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamAnimPlugin familyTeamAnimPlugin() {
            return DynamicPluginFactory.provideDynamicPlugin(dynamicModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FixNoticePlugin fixNoticePlugin() {
            return FixNoticeFactory.provideFixNotice(fixNoticeModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyGiftSlot giftSlotPlugin() {
            return GiftSlotFactory.provideGiftSlot(giftSlotModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamChatHolder familyTeamChatHolder() {
            return FamilyTeamChatHolderFactory.provideFamilyTeamChatHolder(chatHolderModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private HeaderController headerPlugin() {
            return HeaderModuleFactory.provideHeaderPresenter(headerModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamMicHolder micPlugin() {
            return MicPresenterFactory2.createHolder(micModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private PendantPlugin pendantPlugin() {
            return PendantModuleFactory.provide(pendantModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamCantSeePlugin visibilityPlugin() {
            return VisibilityPluginFactory.provideVisibilityPlugin(visibilityModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        /**
         * The notice queue is the last argument of the plugin set, so within get() it is built
         * after every other plugin.
         */
        private NoticeMessageQueue noticeController() {
            return NoticeControllerProvider.provideNoticeController(noticeModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        /**
         * Java evaluates constructor arguments left to right, so plugins are created in the order
         * header, adapter, chat holder, pendant, visibility, mic, fixed notice, animation, gift
         * slot, notice queue. A factory that depends on side effects of an earlier one relies on
         * that order. The positions must match the FamilyTeamPluginSet constructor. If any factory
         * throws, get() throws and no set is built.
         */
        @Override
        public FamilyTeamPluginSet get() {
            return new FamilyTeamPluginSet(headerPlugin(), familyTeamAdapter(), familyTeamChatHolder(),
                    pendantPlugin(), visibilityPlugin(), micPlugin(), fixNoticePlugin(), familyTeamAnimPlugin(),
                    giftSlotPlugin(), noticeController());
        }
    }

    /**
     * Collects the inputs for one provider. Only the fragment host has a setter, so in this
     * builder all ten modules come from the defaults in build().
     */
    public static final class Builder {
        private FamilyHeaderPluginFactory headerModule;
        private FragmentModule adapterModule;
        private ChatHolderFactory chatHolderModule;
        private PendantPresenterFactory pendantModule;
        private VisibilityModule visibilityModule;
        private FamilyTeamMicModule micModule;
        private FixNoticePluginFactory fixNoticeModule;
        private FamilyTeamAnimationFactory dynamicModule;
        private GiftSlotModule giftSlotModule;
        private NoticePluginFactory noticeModule;
        /**
         * Required input; stays null until fragmentComponent() is called.
         */
        private FragmentHost fragmentHost;

        private Builder() {}

        // Modules not supplied are created with defaults; the fragment host is required.
        public ResultProvider3 build() {
            // Each null check creates a module with its no-argument constructor and stores it in
            // the field, so calling build() twice on one builder reuses the modules created by the
            // first call.
            if (headerModule == null) {
                headerModule = new FamilyHeaderPluginFactory();
            }
            if (adapterModule == null) {
                adapterModule = new FragmentModule();
            }
            if (chatHolderModule == null) {
                chatHolderModule = new ChatHolderFactory();
            }
            if (pendantModule == null) {
                pendantModule = new PendantPresenterFactory();
            }
            if (visibilityModule == null) {
                visibilityModule = new VisibilityModule();
            }
            if (micModule == null) {
                micModule = new FamilyTeamMicModule();
            }
            if (fixNoticeModule == null) {
                fixNoticeModule = new FixNoticePluginFactory();
            }
            if (dynamicModule == null) {
                dynamicModule = new FamilyTeamAnimationFactory();
            }
            if (giftSlotModule == null) {
                giftSlotModule = new GiftSlotModule();
            }
            if (noticeModule == null) {
                noticeModule = new NoticePluginFactory();
            }
            // Only the host gets checked; the ten modules cannot be null here because each was
            // just filled in above.
            Preconditions4.checkSet(fragmentHost, FragmentHost.class);
            // Builder and provider share the same module objects, so two builds from one builder
            // hand out providers over the same modules.
            return new PluginsProviderImpl(headerModule, adapterModule, chatHolderModule, pendantModule,
                    visibilityModule, micModule, fixNoticeModule, dynamicModule, giftSlotModule, noticeModule,
                    fragmentHost);
        }

        /**
         * Stores the value returned by Preconditions4.checkNonNull and returns this builder, so
         * calls can be chained before build(); a later call replaces the host.
         */
        public Builder fragmentComponent(FragmentHost provider) {
            fragmentHost = Preconditions4.checkNonNull(provider);
            return this;
        }
    }
}
