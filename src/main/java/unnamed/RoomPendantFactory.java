/*
 * Provider that builds a pendant panel binder. Each get() fetches a fragment and a layout binding
 * from their providers and hands them to the module's createPendant.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder;

public final class RoomPendantFactory implements Provider2 {
  private final PendantFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public RoomPendantFactory(PendantFactory module, Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public PendantPanelBinder get() {
    return provideRoomPendant(module, fragmentProvider.get(), bindingProvider.get());
  }

  public static PendantPanelBinder provideRoomPendant(PendantFactory instance,
      Fragment fragment, LiveInfoLayoutBinding binding) {
    // The static form lets callers pass the module and its inputs directly; the result goes
    // through Preconditions4.checkProvidesReturn before it is returned.
    return Preconditions4.checkProvidesReturn(instance.createPendant(fragment, binding));
  }
}
