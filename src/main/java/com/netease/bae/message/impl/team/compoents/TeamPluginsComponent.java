/*
 * Assembles a TeamPluginHolder of seven plugins for the team message screen. Each plugin is made
 * by a static provider from its own module plus the fragment and binding supplied by a parent
 * FragmentBindingHost. The builder needs only the parent, and build fills in every module left
 * unset. The resulting provider keeps those module instances for its whole life, and each call to
 * get creates a fresh set of plugins from them.
 */
package com.netease.bae.message.impl.team.compoents;

import com.netease.bae.message.impl.team.plugins.audio.AudioModule;
import com.netease.bae.message.impl.team.plugins.bottom.BottomInputController;
import com.netease.bae.message.impl.team.plugins.chat.TeamChatHolder;
import com.netease.bae.message.impl.team.plugins.header.HeaderPluginFactory;
import com.netease.bae.message.impl.team.plugins.header.TeamHeaderPluginManager;
import com.netease.bae.message.impl.team.plugins.header.TeamOnlinePlugin;
import com.netease.bae.message.impl.team.plugins.notice.NoticePlugin;
import com.netease.bae.message.impl.team.plugins.notice.NoticePluginFactory;
import com.netease.bae.message.impl.team.plugins.visitor.VisitorPlugin;
import com.netease.bae.message.impl.team.plugins.visitor.VisitorPluginFactory;

import unnamed.AudioPluginProvider;
import unnamed.AudioRecordBinder;
import unnamed.BottomPluginProvider;
import unnamed.ChatModule;
import unnamed.ChatPluginProvider;
import unnamed.FragmentBindingHost;
import unnamed.HeaderPresenterFactory2;
import unnamed.TeamHeaderModule;
import unnamed.NoticePresenterFactory;
import unnamed.Preconditions4;
import unnamed.TeamBottomPluginFactory;
import unnamed.TeamHeaderPluginFactory;
import unnamed.TeamPluginHolder;
import unnamed.TeamPluginHolderProvider;
import unnamed.TeamVisitorFactory;

public final class TeamPluginsComponent {
    private TeamPluginsComponent() {
    }

    public static TeamPluginsComponentBuilder builder() {
        return new TeamPluginsComponentBuilder();
    }

    /**
     * Collects the parent and the seven modules that the providers need. The module fields are
     * null until build assigns defaults.
     */
    public static final class TeamPluginsComponentBuilder {
        private TeamHeaderModule holderModule;

        private TeamBottomPluginFactory bottomModule;

        private ChatModule chatModule;

        private AudioModule audioModule;

        private VisitorPluginFactory visitorModule;

        private HeaderPluginFactory headerModule;

        private NoticePluginFactory noticeModule;

        private FragmentBindingHost parent;

        private TeamPluginsComponentBuilder() {
        }

        
        /**
         * Defaults are created only for modules that are still null. The chosen instances are then
         * fixed in the component and shared by every holder it produces. The parent has no
         * default, so checkSet is applied to it before the component is constructed.
         */
        public TeamPluginHolderProvider build() {
            if (holderModule == null) {
                this.holderModule = new TeamHeaderModule();
            }
            if (bottomModule == null) {
                this.bottomModule = new TeamBottomPluginFactory();
            }
            if (chatModule == null) {
                this.chatModule = new ChatModule();
            }
            if (audioModule == null) {
                this.audioModule = new AudioModule();
            }
            if (visitorModule == null) {
                this.visitorModule = new VisitorPluginFactory();
            }
            if (headerModule == null) {
                this.headerModule = new HeaderPluginFactory();
            }
            if (noticeModule == null) {
                this.noticeModule = new NoticePluginFactory();
            }
            Preconditions4.checkSet(parent, FragmentBindingHost.class);
            return new TeamPluginsComponentImpl(holderModule, bottomModule, chatModule, audioModule, visitorModule, headerModule, noticeModule, parent);
        }

        
        /**
         * The parent supplies the fragment and binding that every plugin is built from. It is
         * passed through Preconditions4.checkNonNull before being stored.
         */
        public TeamPluginsComponentBuilder setParent(FragmentBindingHost parent) {
            this.parent = Preconditions4.checkNonNull(parent);
            return this;
        }
    }

    /**
     * Provider whose create methods each pair one module with the parent's fragment and binding.
     * get combines their results.
     */
    private static final class TeamPluginsComponentImpl implements TeamPluginHolderProvider {
        private final FragmentBindingHost parent;

        private final TeamHeaderModule holderModule;

        private final TeamBottomPluginFactory bottomModule;

        private final ChatModule chatModule;

        private final AudioModule audioModule;

        private final VisitorPluginFactory visitorModule;

        private final HeaderPluginFactory headerModule;

        private final NoticePluginFactory noticeModule;

        private final TeamPluginsComponentImpl self;

        private TeamPluginsComponentImpl(TeamHeaderModule holderModule, TeamBottomPluginFactory bottomModule, ChatModule chatModule, AudioModule audioModule, VisitorPluginFactory visitorModule, HeaderPluginFactory headerModule, NoticePluginFactory noticeModule, FragmentBindingHost parent) {
            this.self = this;
            this.holderModule = holderModule;
            this.parent = parent;
            this.bottomModule = bottomModule;
            this.chatModule = chatModule;
            this.audioModule = audioModule;
            this.visitorModule = visitorModule;
            this.headerModule = headerModule;
            this.noticeModule = noticeModule;
        }

        /**
         * Like every create method here, this one asks the parent for the fragment and binding
         * anew and passes each through checkComponentReturn. One get() therefore makes seven
         * getFragment and seven getBinding calls on the parent.
         */
        private AudioRecordBinder createAudioPlugin() {
            return AudioPluginProvider.createAudioPlugin(this.audioModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        /**
         * This TeamOnlinePlugin comes from headerModule, which is separate from the
         * TeamHeaderPluginManager that createHeaderHolder builds from holderModule.
         */
        private TeamOnlinePlugin createHeaderPlugin() {
            return HeaderPresenterFactory2.provideHeader(this.headerModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        private NoticePlugin createNoticePlugin() {
            return NoticePresenterFactory.provideNotice(this.noticeModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        private TeamChatHolder createChatPlugin() {
            return ChatPluginProvider.createChatPlugin(this.chatModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        private BottomInputController createBottomPlugin() {
            return BottomPluginProvider.createBottomPlugin(this.bottomModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        /**
         * The header holder is built from holderModule, the TeamHeaderModule, and is the first
         * plugin created in get.
         */
        private TeamHeaderPluginManager createHeaderHolder() {
            return TeamHeaderPluginFactory.provideHeader(this.holderModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        private VisitorPlugin createVisitorPlugin() {
            return TeamVisitorFactory.provideVisitor(this.visitorModule, Preconditions4.checkComponentReturn(parent.getFragment()), Preconditions4.checkComponentReturn(parent.getBinding()));
        }

        /**
         * Java evaluates arguments left to right, so the plugins are created in this order: header
         * holder, bottom, chat, audio, visitor, header, notice. Reordering the arguments changes
         * the creation order and must still match TeamPluginHolder's parameter order. Each call
         * returns a new holder.
         */
        @Override
        public TeamPluginHolder get() {
            return new TeamPluginHolder(createHeaderHolder(), createBottomPlugin(), createChatPlugin(), createAudioPlugin(), createVisitorPlugin(), createHeaderPlugin(), createNoticePlugin());
        }
    }
}
