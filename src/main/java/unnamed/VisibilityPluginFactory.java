/*
 * A provider that builds a FamilyTeamCantSeePlugin from a VisibilityModule. Each get() call asks
 * its two providers for a Fragment and a FamilyTeamFragmentBinding. The static
 * provideVisibilityPlugin then calls the module's createPlugin and passes the result through
 * Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.visiblity.VisibilityModule;

public final class VisibilityPluginFactory implements Provider2<FamilyTeamCantSeePlugin> {
  private final VisibilityModule visibilityPlugin;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

  public VisibilityPluginFactory(VisibilityModule visibilityPlugin,
      Provider2<Fragment> fragmentProvider, Provider2<FamilyTeamFragmentBinding> bindingProvider) {
    this.visibilityPlugin = visibilityPlugin;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public FamilyTeamCantSeePlugin get() {
    return provideVisibilityPlugin(visibilityPlugin, fragmentProvider.get(), bindingProvider.get());
  }

  /**
   * Because this method is static, callers that already hold the module, fragment and binding can
   * build the plugin without a factory instance.
   */
  public static FamilyTeamCantSeePlugin provideVisibilityPlugin(
      VisibilityModule instance, Fragment fragment, FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, binding));
  }
}
