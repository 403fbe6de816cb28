package com.netease.cloudmusic.live.demo.familyteam.plugins.dagger;

import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.FamilyTeamChatHolder;
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice.FixNoticePlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.GiftSlotModule;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.GiftSlotPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.mic.MicPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.notice.NoticeModule;
import com.netease.cloudmusic.live.demo.familyteam.plugins.pendant.PendantPlugin;
import com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity.VisibilityModule;
import com.netease.cloudmusic.live.demo.notice.NoticeController;

import unnamed.AdapterModule;
import unnamed.AdapterModuleFactory;
import unnamed.ChatHolderModule;
import unnamed.ChatHolderModuleFactory;
import unnamed.DynamicModule;
import unnamed.DynamicModuleFactory;
import unnamed.FamilyTeamAdapter;
import unnamed.FamilyTeamPluginSet;
import unnamed.FixNoticeModule;
import unnamed.FixNoticeModuleFactory;
import unnamed.FragmentHost;
import unnamed.GiftSlotModuleFactory;
import unnamed.HeaderModule;
import unnamed.HeaderModuleFactory;
import unnamed.MicModule;
import unnamed.MicModuleFactory;
import unnamed.NoticeModuleFactory;
import unnamed.PendantModule;
import unnamed.PendantModuleFactory;
import unnamed.Preconditions4;
import unnamed.ResultProvider3;
import unnamed.VisibilityModuleFactory;
import unnamed.VisibilityPlugin;

/**
 * Assembles a ResultProvider3 whose get() yields the family-team plugin set, built from ten
 * modules and one FragmentHost. It is reachable only through builder().
 */
public final class FamilyTeamPluginsComponent {
    private FamilyTeamPluginsComponent() {}

    /**
     * Each call returns an independent builder; builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The modules and host are fixed at build time and final, so a provider never switches hosts,
     * although it re-reads fragment and binding from that host on every call.
     */
    private static final class PluginsProviderImpl implements ResultProvider3 {
        private final PluginsProviderImpl pluginsProviderImpl = this;
        private final HeaderModule headerModule;
        private final FragmentHost fragmentHost;
        private final AdapterModule adapterModule;
        private final ChatHolderModule chatHolderModule;
        private final PendantModule pendantModule;
        private final VisibilityModule visibilityModule;
        private final MicModule micModule;
        private final FixNoticeModule fixNoticeModule;
        private final DynamicModule dynamicModule;
        private final GiftSlotModule giftSlotModule;
        private final NoticeModule noticeModule;

        private PluginsProviderImpl(HeaderModule headerModuleParam, AdapterModule adapterModule,
                ChatHolderModule chatHolderModule, PendantModule pendantModule, VisibilityModule visibilityModule,
                MicModule micModule, FixNoticeModule fixNoticeModule, DynamicModule dynamicModule,
                GiftSlotModule giftSlotModule, NoticeModule noticeModule, FragmentHost fragmentHostParam) {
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
         * Nothing is cached in this class: each provider method asks its module factory again and
         * reads fragment() and binding() from the host at call time, not at build time.
         */
        private FamilyTeamAdapter familyTeamAdapter() {
            return AdapterModuleFactory.provide(adapterModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamAnimPlugin familyTeamAnimPlugin() {
            return DynamicModuleFactory.provide(dynamicModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FixNoticePlugin fixNoticePlugin() {
            return FixNoticeModuleFactory.provide(fixNoticeModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private GiftSlotPlugin giftSlotPlugin() {
            return GiftSlotModuleFactory.provide(giftSlotModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private FamilyTeamChatHolder familyTeamChatHolder() {
            return ChatHolderModuleFactory.provide(chatHolderModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private HeaderPlugin headerPlugin() {
            return HeaderModuleFactory.provide(headerModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private MicPlugin micPlugin() {
            return MicModuleFactory.provide(micModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private PendantPlugin pendantPlugin() {
            return PendantModuleFactory.provide(pendantModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private VisibilityPlugin visibilityPlugin() {
            return VisibilityModuleFactory.provide(visibilityModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        private NoticeController noticeController() {
            return NoticeModuleFactory.provide(noticeModule,
                    Preconditions4.checkComponentReturn(fragmentHost.fragment()),
                    Preconditions4.checkComponentReturn(fragmentHost.binding()));
        }

        /**
         * Each call assembles a new FamilyTeamPluginSet and fetches fragment and binding ten times
         * each, once per provider. Java evaluates the arguments left to right, so the header
         * plugin is built first and the notice controller last; reordering these calls changes the
         * order of any construction side effects.
         */
        @Override
        public FamilyTeamPluginSet get() {
            return new FamilyTeamPluginSet(headerPlugin(), familyTeamAdapter(), familyTeamChatHolder(),
                    pendantPlugin(), visibilityPlugin(), micPlugin(), fixNoticePlugin(), familyTeamAnimPlugin(),
                    giftSlotPlugin(), noticeController());
        }
    }

    /**
     * Fields outlive build(): once defaults are filled in, a second build() on the same builder
     * reuses the same module instances, while each call still returns a new provider.
     */
    public static final class Builder {
        private HeaderModule headerModule;
        private AdapterModule adapterModule;
        private ChatHolderModule chatHolderModule;
        private PendantModule pendantModule;
        private VisibilityModule visibilityModule;
        private MicModule micModule;
        private FixNoticeModule fixNoticeModule;
        private DynamicModule dynamicModule;
        private GiftSlotModule giftSlotModule;
        private NoticeModule noticeModule;
        private FragmentHost fragmentHost;

        private Builder() {}

        // Modules not supplied are created with defaults; the fragment host is required.
        public ResultProvider3 build() {
            // The builder has no setters for modules, so every module field is still null here and
            // always receives a freshly constructed default.
            if (headerModule == null) {
                headerModule = new HeaderModule();
            }
            if (adapterModule == null) {
                adapterModule = new AdapterModule();
            }
            if (chatHolderModule == null) {
                chatHolderModule = new ChatHolderModule();
            }
            if (pendantModule == null) {
                pendantModule = new PendantModule();
            }
            if (visibilityModule == null) {
                visibilityModule = new VisibilityModule();
            }
            if (micModule == null) {
                micModule = new MicModule();
            }
            if (fixNoticeModule == null) {
                fixNoticeModule = new FixNoticeModule();
            }
            if (dynamicModule == null) {
                dynamicModule = new DynamicModule();
            }
            if (giftSlotModule == null) {
                giftSlotModule = new GiftSlotModule();
            }
            if (noticeModule == null) {
                noticeModule = new NoticeModule();
            }
            // The host is checked only after the defaults are assigned, so a failing build() has
            // already written default modules into this builder.
            Preconditions4.checkSet(fragmentHost, FragmentHost.class);
            return new PluginsProviderImpl(headerModule, adapterModule, chatHolderModule, pendantModule,
                    visibilityModule, micModule, fixNoticeModule, dynamicModule, giftSlotModule, noticeModule,
                    fragmentHost);
        }

        /**
         * Returns this builder so calls can be chained; a later call replaces the earlier host.
         */
        public Builder fragmentComponent(FragmentHost provider) {
            fragmentHost = Preconditions4.checkNonNull(provider);
            return this;
        }
    }
}
