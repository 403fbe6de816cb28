/*
 * Supplies the gift guide plugin of the live info layout from a module and two providers. get
 * pulls the current fragment and binding and hands them, with the module, to the static
 * provideBottom, which callers holding those values can also use directly. The module's result
 * goes through Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.giftguide.BottomPanelFactory;
import com.netease.cloudmusic.live.demo.giftguide.JoinMicGiftGuidePlugin;

/**
 * Each get reads the fragment and binding from their providers again and asks the module for a new
 * gift guide plugin.
 */
public final class BottomPanelProvider implements Provider2<JoinMicGiftGuidePlugin> {
    private final BottomPanelFactory module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public BottomPanelProvider(BottomPanelFactory module, Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public JoinMicGiftGuidePlugin get() {
        // Both providers are read on every call, so a later fragment or binding is picked up;
        // nothing is kept here between calls.
        return provideBottom(module, fragmentProvider.get(), bindingProvider.get());
    }

    public static JoinMicGiftGuidePlugin provideBottom(BottomPanelFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.createBottomPanel(fragment, binding));
    }
}
