/*
 * Builds a BottomBarView by asking the module, using a fragment and a layout binding taken from
 * providers at call time.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class PresenterFactory implements Provider2 {
  private final PresenterModule module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public PresenterFactory(PresenterModule module, Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public BottomBarView get() {
    // Each get() pulls the current fragment and binding anew, then delegates to the static method.
    return providePresenter(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static BottomBarView providePresenter(PresenterModule instance, Fragment fragment,
      LiveInfoLayoutBinding binding) {
    // The module's result passes through Preconditions4.checkProvidesReturn before it is returned.
    return Preconditions4.checkProvidesReturn(instance.provideBottomBarView(fragment, binding));
  }
}
