/*
 * Builds a CenterWebPresenter on demand: each get() pulls a Fragment and a LiveInfoLayoutBinding
 * from their providers and hands them to the controller's createPlugin. The static method does the
 * actual creation, so callers that already hold all three inputs can use it without a factory
 * instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.centerweb.PkCenterWebController;

@SuppressWarnings("unused")
public final class CenterWebPresenterFactory implements Provider2<CenterWebPresenter> {
  private final PkCenterWebController centerWebModule;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public CenterWebPresenterFactory(
      PkCenterWebController centerWebModule,
      Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.centerWebModule = centerWebModule;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public CenterWebPresenter get() {
    return provideCenterWebPresenter(centerWebModule, fragmentProvider.get(), bindingProvider.get());
  }

  public static CenterWebPresenter provideCenterWebPresenter(PkCenterWebController instance,
      Fragment fragment, LiveInfoLayoutBinding binding) {
    // The presenter from createPlugin goes through checkProvidesReturn before it is returned.
    return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, binding));
  }
}
