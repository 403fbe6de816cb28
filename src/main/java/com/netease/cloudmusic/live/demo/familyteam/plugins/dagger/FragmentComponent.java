package com.netease.cloudmusic.live.demo.familyteam.plugins.dagger;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;

import unnamed.DaggerProviderUtils;
import unnamed.DemoBindingProvider;
import unnamed.FragmentHolder;
import unnamed.FragmentHost;
import unnamed.FragmentProvider;

/**
 * Builds a FragmentHost that answers fragment() and binding() through a single FragmentHolder.
 */
public final class FragmentComponent {
    private FragmentComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    private static final class FragmentHostImpl implements FragmentHost {
        private final FragmentHostImpl fragmentHostImpl = this;
        private final FragmentHolder fragmentHolder;

        private FragmentHostImpl(FragmentHolder fragmentHolderParam) {
            fragmentHolder = fragmentHolderParam;
        }

        /**
         * The fragment is not stored on the host; each call goes back to the holder, so both
         * methods reflect the holder at the time of the call.
         */
        @Override
        public Fragment fragment() {
            return FragmentProvider.provide(fragmentHolder);
        }

        @Override
        public FamilyTeamFragmentBinding binding() {
            return DemoBindingProvider.provide(fragmentHolder);
        }
    }

    public static final class Builder {
        private FragmentHolder fragmentHolder;

        private Builder() {}

        public FragmentHost build() {
            // build() fails unless fragmentModule was given a holder first.
            DaggerProviderUtils.checkBuilderRequirement(fragmentHolder, FragmentHolder.class);
            return new FragmentHostImpl(fragmentHolder);
        }

        public Builder fragmentModule(FragmentHolder provider) {
            fragmentHolder = DaggerProviderUtils.checkNotNull(provider);
            return this;
        }
    }
}
