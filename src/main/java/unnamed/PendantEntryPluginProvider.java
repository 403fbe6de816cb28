/*
 * Supplies a PendantEntryPlugin each time get is called. It fetches a fragment and a layout
 * binding from its two providers and passes them to the module's createPlugin. The result then
 * goes through Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin;
import com.netease.cloudmusic.live.demo.room.pendant.PendantEntryPlugin2;

public final class PendantEntryPluginProvider implements Provider2 {
  private final PendantEntryPlugin2 module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public PendantEntryPluginProvider(PendantEntryPlugin2 module,
      Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  public static PendantEntryPlugin createPlugin(PendantEntryPlugin2 module,
      Fragment fragment, LiveInfoLayoutBinding binding) {
    // The static form lets the plugin be built from values already at hand, without the providers.
    return Preconditions4.checkProvidesReturn(module.createPlugin(fragment, binding));
  }

  @Override
public PendantEntryPlugin get() {
    // Both providers are asked again on every call; no plugin is cached here.
    return createPlugin(module, fragmentProvider.get(), bindingProvider.get());
  }
}
