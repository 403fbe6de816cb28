/*
 * Supplies a HeaderController on demand. Each get call pulls a fragment and a fragment binding
 * from their providers and hands them to the header plugin factory; the result passes through a
 * Preconditions4 check before it is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderController;

public final class HeaderModuleFactory implements Provider2 {
  private final FamilyHeaderPluginFactory headerModule;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> bindingProvider;

  public HeaderModuleFactory(FamilyHeaderPluginFactory headerModule,
      Provider2<Fragment> fragmentProvider,
      Provider2<FamilyTeamFragmentBinding> bindingProvider) {
    this.headerModule = headerModule;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public HeaderController get() {
    return provideHeaderPresenter(headerModule, fragmentProvider.get(), bindingProvider.get());
  }

  /**
   * Takes already-resolved arguments instead of providers, so a caller holding a fragment and a
   * binding can build a controller directly.
   */
  public static HeaderController provideHeaderPresenter(FamilyHeaderPluginFactory instance,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createHeaderPlugin(fragment, binding));
  }
}
