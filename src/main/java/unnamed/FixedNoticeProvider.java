/*
 * Provider that builds a FixedNoticePlugin on each get(): it pulls a Fragment and a
 * LiveInfoLayoutBinding from their providers and passes them to the FixedNoticeFactory's create.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticeFactory;
import com.netease.cloudmusic.live.demo.FixedNotice.FixedNoticePlugin;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class FixedNoticeProvider implements Provider2 {
  private final FixedNoticeFactory fixedNoticeModule;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public FixedNoticeProvider(FixedNoticeFactory fixedNoticeModule, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.fixedNoticeModule = fixedNoticeModule;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }


  /**
   * Static, so the same construction can run without a provider instance; the created plugin goes
   * through Preconditions4.checkProvidesReturn before it is returned.
   */
  public static FixedNoticePlugin provide(FixedNoticeFactory fixedNoticeModule, Fragment fragment, LiveInfoLayoutBinding binding) {
    FixedNoticePlugin instance = fixedNoticeModule.create(fragment, binding);
    return Preconditions4.checkProvidesReturn(instance);
  }

  @Override
  public FixedNoticePlugin get() {
    return provide(fixedNoticeModule, fragmentProvider.get(), bindingProvider.get());
  }
}
