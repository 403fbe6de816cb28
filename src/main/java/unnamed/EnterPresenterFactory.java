/*
 * Builds an EnterRoomMsgHandler on demand. get() takes a Fragment and a LiveInfoLayoutBinding from
 * the two injected providers and passes them, with the stored EnterModule, to providePresenter.
 * providePresenter delegates to the module and passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler;

public final class EnterPresenterFactory implements Provider2<EnterRoomMsgHandler> {
  private final EnterModule module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> activityBindingProvider;

  public EnterPresenterFactory(EnterModule module, Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> activityBindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.activityBindingProvider = activityBindingProvider;
  }

  @Override
  public EnterRoomMsgHandler get() {
    // Each call asks both providers again, so nothing is cached here. Whether a new handler comes
    // back depends on the module.
    return providePresenter(module, fragmentProvider.get(), activityBindingProvider.get());
  }

  public static EnterRoomMsgHandler providePresenter(EnterModule instance, Fragment fragment,
      LiveInfoLayoutBinding activityBinding) {
    // Static, so a caller can build the handler from a module directly without a factory instance.
    return Preconditions4.checkProvidesReturn(instance.provideEnterRoomMsgHandler(fragment, activityBinding));
  }
}
