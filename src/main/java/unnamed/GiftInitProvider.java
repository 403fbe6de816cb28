/*
 * Supplies a gift init queue on demand. get reads the current fragment and live info binding from
 * their providers and passes them, with the module, to provideGiftInit, which asks the factory for
 * a queue.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue;

/**
 * Each get reads the fragment and binding from their providers again and asks the module for a new
 * gift init queue.
 */
public final class GiftInitProvider implements Provider2<GiftInitQueue> {
    private final GiftInitFactory module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public GiftInitProvider(GiftInitFactory module, Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public GiftInitQueue get() {
        // Nothing is cached, so every call asks both providers again and calls the factory again.
        return provideGiftInit(module, fragmentProvider.get(), bindingProvider.get());
    }

    public static GiftInitQueue provideGiftInit(GiftInitFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
        // The factory's result goes through Preconditions4.checkProvidesReturn, and whatever that
        // returns is handed back.
        return Preconditions4.checkProvidesReturn(instance.createGiftInitializer(fragment, binding));
    }
}
