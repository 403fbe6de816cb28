/*
 * Supplies a FamilyTeamAdapter on each get call by pulling a Fragment and a
 * FamilyTeamFragmentBinding from their providers and passing them to
 * FragmentModule.provideAdapter. The static createPresenter passes the module's result through
 * Preconditions4.checkProvidesReturn before returning it. Nothing is cached, so every get asks
 * both providers and the module again.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;

public final class FragmentPresenterFactory2 implements Provider2 {
  private final FragmentModule module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

  public FragmentPresenterFactory2(FragmentModule module,
      Provider2<Fragment> fragmentProvider, Provider2<FamilyTeamFragmentBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public FamilyTeamAdapter get() {
    return createPresenter(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static FamilyTeamAdapter createPresenter(FragmentModule instance, Fragment fragment,
      FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.provideAdapter(fragment, binding));
  }
}
