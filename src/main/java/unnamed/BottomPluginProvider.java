package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.bottom.BottomInputController;

/**
 * Supplies BottomInputController instances through TeamBottomPluginFactory, taking the fragment
 * and binding from their providers on every call.
 */
public final class BottomPluginProvider implements Provider2 {
  private final TeamBottomPluginFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<TeamMessageDetailBinding> bindingProvider;

  public BottomPluginProvider(TeamBottomPluginFactory module, Provider2<Fragment> fragmentProvider,
      Provider2<TeamMessageDetailBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public BottomInputController get() {
    // Each call builds a new instance; nothing is cached between calls.
    return createBottomPlugin(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static BottomInputController createBottomPlugin(TeamBottomPluginFactory instance, Fragment fragment,
      TeamMessageDetailBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createBottomPlugin(fragment, binding));
  }
}
