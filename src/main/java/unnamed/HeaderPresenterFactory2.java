/*
 * Supplies a TeamOnlinePlugin. It keeps a HeaderPluginFactory and takes a Fragment and a
 * TeamMessageDetailBinding from their providers each time get() runs. These go to provideHeader,
 * which asks the factory to create the plugin and returns the result of
 * Preconditions4.checkProvidesReturn on it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.header.HeaderPluginFactory;
import com.netease.bae.message.impl.team.plugins.header.TeamOnlinePlugin;

public final class HeaderPresenterFactory2 implements Provider2<TeamOnlinePlugin> {

    private final HeaderPluginFactory mHeaderFactory;
    private final Provider2<Fragment> mFragmentProvider;
    private final Provider2<TeamMessageDetailBinding> mBindingProvider;

    public HeaderPresenterFactory2(HeaderPluginFactory headerFactory, Provider2<Fragment> fragment, Provider2<TeamMessageDetailBinding> binding) {
        mHeaderFactory = headerFactory;
        mFragmentProvider = fragment;
        mBindingProvider = binding;
    }

    @Override
    public TeamOnlinePlugin get() {
        return provideHeader(mHeaderFactory, mFragmentProvider.get(), mBindingProvider.get());
    }

    public static TeamOnlinePlugin provideHeader(HeaderPluginFactory factory, Fragment fragment, TeamMessageDetailBinding binding) {
        // The static form lets callers build the plugin from ready values without wrapping them in
        // providers.
        return Preconditions4.checkProvidesReturn(factory.createPlugin(fragment, binding));
    }
}
