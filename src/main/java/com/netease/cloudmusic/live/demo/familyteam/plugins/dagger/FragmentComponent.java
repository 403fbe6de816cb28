/*
 * Supplies the host that FamilyTeamPluginsComponent reads for each plugin. Its Builder takes a
 * required FamilyTeamHolder, and the resulting FragmentHostImpl resolves the fragment and the view
 * binding from that holder through two static providers.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.dagger;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;

import unnamed.DemoBindingProvider;
import unnamed.FamilyTeamHolder;
import unnamed.FragmentHost;
import unnamed.FragmentProvider2;
import unnamed.Preconditions4;

/**
 * Builds a FragmentHost that answers fragment() and binding() through a single FamilyTeamHolder.
 */
public final class FragmentComponent {
    private FragmentComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    private static final class FragmentHostImpl implements FragmentHost {
        private final FragmentHostImpl fragmentHostImpl = this;
        private final FamilyTeamHolder fragmentHolder;

        private FragmentHostImpl(FamilyTeamHolder fragmentHolderParam) {
            fragmentHolder = fragmentHolderParam;
        }

        /**
         * Delegates on every call with nothing cached, so the result is whatever FragmentProvider2
         * gives for the holder at that moment.
         */
        @Override
        public Fragment fragment() {
            return FragmentProvider2.provideFragment(fragmentHolder);
        }

        /**
         * Same holder, separate provider; each call asks DemoBindingProvider again.
         */
        @Override
        public FamilyTeamFragmentBinding binding() {
            return DemoBindingProvider.createBinding(fragmentHolder);
        }
    }

    public static final class Builder {
        private FamilyTeamHolder fragmentHolder;

        private Builder() {}

        public FragmentHost build() {
            Preconditions4.checkSet(fragmentHolder, FamilyTeamHolder.class);
            return new FragmentHostImpl(fragmentHolder);
        }

        /**
         * Keeps the value from Preconditions4.checkNonNull; build() checks this field with
         * checkSet before creating the host.
         */
        public Builder fragmentModule(FamilyTeamHolder provider) {
            fragmentHolder = Preconditions4.checkNonNull(provider);
            return this;
        }
    }
}
