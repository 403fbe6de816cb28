/*
 * Supplies a PkStartView on each get() call by asking the module to create a presenter from a
 * fragment and a LiveInfoLayoutBinding. Both inputs come from providers read at call time, and the
 * result passes through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.mic.pk.PkStartView;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class PkControllerFactory implements Provider2 {
  private final PkPresenterFactory2 module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public PkControllerFactory(PkPresenterFactory2 module, Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public PkStartView get() {
    // Both providers are read again on every call, so this class caches nothing itself.
    return provideController(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static PkStartView provideController(PkPresenterFactory2 instance, Fragment fragment,
      LiveInfoLayoutBinding binding) {
    // The presenter returned by the module goes through Preconditions4.checkProvidesReturn
    // before it is handed out.
    return Preconditions4.checkProvidesReturn(instance.createPkPresenter(fragment, binding));
  }
}
