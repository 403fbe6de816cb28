/*
 * Wraps an ActivityBinding module into a VChatActivityBinding, so consumers such as VChatComponent
 * can read the host FragmentActivity and its ActivityVchatBinding. The builder takes the module,
 * and build returns a provider that asks static helpers for both values on every call.
 */
package com.netease.bae.message.impl.vchat.ui;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;

import unnamed.ActivityBinding;
import unnamed.ActivityFragmentProvider;
import unnamed.ComponentProvider;
import unnamed.Preconditions4;
import unnamed.VChatActivityBinding;

/**
 * Builds the binding that exposes the host activity and its view binding.
 */
public final class VChatUiComponent {

    private VChatUiComponent() {
    }

    public static VChatUiComponentBuilder builder() {
        return new VChatUiComponentBuilder();
    }

    public static final class VChatUiComponentBuilder {
        private ActivityBinding module;

        private VChatUiComponentBuilder() {
        }


        public VChatUiComponentBuilder setModule(ActivityBinding module) {
            this.module = Preconditions4.checkNonNull(module);
            return this;
        }

        /**
         * Passes the module to Preconditions4.checkSet before wrapping it; unlike VChatComponent's
         * modules, no default is created here.
         */
        public VChatActivityBinding build() {
            Preconditions4.checkSet(this.module, ActivityBinding.class);
            return new ActivityBindingProvider(this.module);
        }
    }

    private static final class ActivityBindingProvider implements VChatActivityBinding {

        private final ActivityBinding module;
        private final ActivityBindingProvider self = this;

        private ActivityBindingProvider(ActivityBinding module) {
            this.module = module;
        }

        /**
         * Nothing is cached: each call to activity or binding goes back through the module, so
         * callers that ask twice get whatever the helper returns each time.
         */
        @Override
        public FragmentActivity activity() {
            return ActivityFragmentProvider.provideActivity(module);
        }

        @Override
        public ActivityVchatBinding binding() {
            return ComponentProvider.provideBinding(module);
        }
    }
}
