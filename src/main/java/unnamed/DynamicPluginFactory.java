/*
 * Supplies a FamilyTeamAnimPlugin on demand: get pulls the current Fragment and
 * FamilyTeamFragmentBinding from the two injected providers and passes them, with the stored
 * module, to the static provideDynamicPlugin. That method calls module.create and runs the result
 * through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin;

public final class DynamicPluginFactory implements Provider2 {
  private final FamilyTeamAnimationFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

  public DynamicPluginFactory(FamilyTeamAnimationFactory module, Provider2<Fragment> fragmentProvider,
      Provider2<FamilyTeamFragmentBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public FamilyTeamAnimPlugin get() {
    // Nothing is cached here, so every get queries both providers and calls module.create again.
    return provideDynamicPlugin(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static FamilyTeamAnimPlugin provideDynamicPlugin(FamilyTeamAnimationFactory module,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(module.create(fragment, binding));
  }
}
