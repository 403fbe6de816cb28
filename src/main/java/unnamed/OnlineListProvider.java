/*
 * Supplies OnlineListPlugin instances through Provider2. get pulls a fragment and a
 * LiveInfoLayoutBinding from the injected providers and hands them, with the factory module, to
 * the static provideOnlineList.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.onlineList.OnlineListPlugin;

/**
 * Each get reads the fragment and binding from their providers again and asks the module for a new
 * online list plugin.
 */
public final class OnlineListProvider implements Provider2<OnlineListPlugin> {
    /**
     * The factory whose create builds each plugin.
     */
    private final OnlineListPresenterFactory module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public OnlineListProvider(OnlineListPresenterFactory module, Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public OnlineListPlugin get() {
        return provideOnlineList(module, fragmentProvider.get(), bindingProvider.get());
    }

    /**
     * Works with ready instances and no providers; the factory's result passes through
     * Preconditions4.checkProvidesReturn before it is returned.
     */
    public static OnlineListPlugin provideOnlineList(OnlineListPresenterFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
    }
}
