/*
 * Supplies a TeamHeaderPluginManager on demand. Each get() call pulls a fragment and a binding
 * from the two providers and passes them, with the stored TeamHeaderModule, to provideHeader.
 * provideHeader calls createHeader and returns the result after passing it through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.header.TeamHeaderPluginManager;

public final class TeamHeaderPluginFactory implements Provider2 {
  private final TeamHeaderModule module;
  private final Provider2<Fragment> fragmentProvider;
  private final Provider2<TeamMessageDetailBinding> bindingProvider;

  public TeamHeaderPluginFactory(TeamHeaderModule module, Provider2<Fragment> fragmentProvider, Provider2<TeamMessageDetailBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  /**
   * Static and needs no instance, so the header manager can be built from the three inputs
   * directly, without provider objects.
   */
  public static TeamHeaderPluginManager provideHeader(TeamHeaderModule instance, Fragment fragment,
      TeamMessageDetailBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createHeader(fragment, binding));
  }

  @Override
  public TeamHeaderPluginManager get() {
    return provideHeader(module, fragmentProvider.get(), bindingProvider.get());
  }
}
