/*
 * Provider that produces a PkFightAnimPlugin on each get call. It pulls a Fragment and a
 * LiveInfoLayoutBinding from their providers and passes them to the module's createFightPresenter.
 * The static provideFight does the same from values already in hand and passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class PkFightProvider implements Provider2<com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin> {

    private final PkFightFactory2 module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> viewModelProvider;

    public PkFightProvider(final PkFightFactory2 module, final Provider2<Fragment> fragmentProvider, final Provider2<LiveInfoLayoutBinding> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    public static com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin provideFight(final PkFightFactory2 instance, final Fragment fragment, final LiveInfoLayoutBinding viewModel) {
        return Preconditions4.checkProvidesReturn(instance.createFightPresenter(fragment, viewModel));

    }

    @Override
    public com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin get() {
        // Nothing is cached here; each call asks both providers again and calls the module again.
        return provideFight(module, fragmentProvider.get(), viewModelProvider.get());

    }
}
