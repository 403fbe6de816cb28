package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.header.HeaderController;

/**
 * Creates a new header controller on each get() from the plugin factory, the fragment and the
 * binding.
 */
public final class HeaderPresenterFactory implements ValueProvider {
  private final FamilyHeaderPluginFactory headerModule;

  private final ValueProvider<Fragment> fragmentProvider;

  private final ValueProvider<FamilyTeamFragmentBinding> bindingProvider;

  public HeaderPresenterFactory(FamilyHeaderPluginFactory headerModule,
      ValueProvider<Fragment> fragmentProvider,
      ValueProvider<FamilyTeamFragmentBinding> bindingProvider) {
    this.headerModule = headerModule;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public HeaderController get() {
    // Fragment and binding are fetched from their providers on every call, not kept.
    return provideHeaderPresenter(headerModule, fragmentProvider.get(), bindingProvider.get());
  }

  public static HeaderController provideHeaderPresenter(FamilyHeaderPluginFactory instance,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return ProvisionChecks.requireProvided(instance.createHeaderPlugin(fragment, binding));
  }
}
