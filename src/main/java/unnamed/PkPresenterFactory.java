/*
 * Supplies a PkInfoPlugin on each get(). It pulls a Fragment and a LiveInfoLayoutBinding from
 * their providers and asks PkMicPresenterFactory.createPkMicPresenter to build the plugin. The
 * result goes through Preconditions4.checkProvidesReturn before it is returned. The static method
 * builds one without needing a factory instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.mic.pk.PkInfoPlugin;

public final class PkPresenterFactory implements Provider2<PkInfoPlugin> {
  private final PkMicPresenterFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public PkPresenterFactory(
      PkMicPresenterFactory module,
      Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public PkInfoPlugin get() {
    // Both providers are queried again on every call.
    return providePresenter(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static PkInfoPlugin providePresenter(PkMicPresenterFactory instance, Fragment fragment,
      LiveInfoLayoutBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createPkMicPresenter(fragment, binding));
  }
}
