package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.mic.pk.PkStartView;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

/**
 * Builds a new PkStartView on every get(), pulling a fresh Fragment and LiveInfoLayoutBinding from
 * their providers each time. Nothing is cached.
 */
public final class PkControllerFactory implements InstanceProvider {
  private final PkPresenterModule module;

  private final InstanceProvider<Fragment> fragmentProvider;

  private final InstanceProvider<LiveInfoLayoutBinding> bindingProvider;

  public PkControllerFactory(PkPresenterModule module, InstanceProvider<Fragment> fragmentProvider,
      InstanceProvider<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public PkStartView get() {
    return provideController(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static PkStartView provideController(PkPresenterModule instance, Fragment fragment,
      LiveInfoLayoutBinding binding) {
    // The presenter returned by the module goes through ProvisionChecks.checkNotNullFromProvides
    // before it is handed out.
    return ProvisionChecks.checkNotNullFromProvides(instance.createPkPresenter(fragment, binding));
  }
}
