/*
 * Component exposing a fragment and its TeamMessageDetailBinding, both obtained from a single
 * TeamMessageDetailHolder module. Callers use builder(), then setModule, then build. The resulting
 * FragmentBindingHost is what TeamPluginsComponent needs as its parent.
 */
package com.netease.bae.message.impl.team.compoents;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;

import unnamed.FragmentBindingHost;
import unnamed.FragmentProviderImpl;
import unnamed.MessageBindingFactory;
import unnamed.Preconditions4;
import unnamed.TeamMessageDetailHolder;

public final class TeamFragmentComponent {
    private TeamFragmentComponent() {
    }

    public static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    public static final class FragmentComponentBuilder {
        private TeamMessageDetailHolder module;

        private FragmentComponentBuilder() {
        }

        
        /**
         * The module is passed through Preconditions4.checkNonNull before it is stored. The
         * builder is returned for chaining.
         */
        public FragmentComponentBuilder setModule(TeamMessageDetailHolder module) {
            this.module = Preconditions4.checkNonNull(module);
            return this;
        }

        /**
         * checkSet is applied to the module, so building depends on setModule having been called
         * first.
         */
        public FragmentBindingHost build() {
            Preconditions4.checkSet(module, TeamMessageDetailHolder.class);
            return new FragmentComponentImpl(module);
        }
    }

    private static final class FragmentComponentImpl implements FragmentBindingHost {
        private final TeamMessageDetailHolder module;

        private final FragmentComponentImpl self;

        private FragmentComponentImpl(TeamMessageDetailHolder module) {
            this.self = this;
            this.module = module;
        }

        @Override
        public Fragment getFragment() {
            // Nothing is cached here. Every call goes back to FragmentProviderImpl with the same
            // module, and TeamPluginsComponent calls this once per plugin it builds.
            return FragmentProviderImpl.provideFragment(module);
        }

        @Override
        public TeamMessageDetailBinding getBinding() {
            return MessageBindingFactory.provideMessageBinding(module);
        }
    }
}
