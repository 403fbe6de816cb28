/*
 * Provider that builds the fight reward animation plugin. Each get call fetches a fragment and a
 * layout binding from their providers and hands them to the factory module. The static method does
 * the same with ready values, and passes the module's result through
 * Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightRewardAnimPlugin;

public final class FightPresenterProvider implements Provider2 {
    private final PkFightFactory mModule;

    private final Provider2<Fragment> mFragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> mBindingProvider;

    public FightPresenterProvider(PkFightFactory module,
            Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.mModule = module;
        this.mFragmentProvider = fragmentProvider;
        this.mBindingProvider = bindingProvider;
    }

    @Override
    public PkFightRewardAnimPlugin get() {
        // Both upstream providers are queried again on every call; no plugin instance is kept
        // here.
        return provideFightPresenter(mModule, mFragmentProvider.get(), mBindingProvider.get());
    }

    public static PkFightRewardAnimPlugin provideFightPresenter(PkFightFactory module,
            Fragment fragment, LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(module.createFightPresenter(fragment, binding));
    }
}
