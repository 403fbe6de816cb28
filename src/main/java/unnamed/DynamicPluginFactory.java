package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.dynamic.FamilyTeamAnimPlugin;

/**
 * Both providers are resolved and module.create is called again on every get.
 */
public final class DynamicPluginFactory implements r45 {
  private final FamilyTeamAnimationFactory module;

  private final r45<Fragment> fragmentProvider;

  private final r45<FamilyTeamFragmentBinding> bindingProvider;

  public DynamicPluginFactory(FamilyTeamAnimationFactory module, r45<Fragment> fragmentProvider,
      r45<FamilyTeamFragmentBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public FamilyTeamAnimPlugin get() {
    return provideDynamicPlugin(module, fragmentProvider.get(), bindingProvider.get());
  }

  /**
   * Static, so callers that already hold the arguments can use it without a factory instance.
   */
  public static FamilyTeamAnimPlugin provideDynamicPlugin(FamilyTeamAnimationFactory module,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return k05.d(module.create(fragment, binding));
  }
}
