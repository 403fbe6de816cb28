/*
 * Supplies a PkHelperBubblePlugin by taking a fragment and a LiveInfoLayoutBinding from two
 * providers and passing them, with a PkFightHelperFactory, to its createHelper. The module is held
 * for the factory's life, while the providers are asked again on every get().
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightHelperFactory;
import com.netease.cloudmusic.live.demo.mic.pk.helper.PkHelperBubblePlugin;

public final class PkHelperFactory implements Provider2 {
  private final PkFightHelperFactory mModule;

  private final Provider2<Fragment> mFragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> mBindingProvider;

  public PkHelperFactory(PkFightHelperFactory mModule,
      Provider2<Fragment> mFragmentProvider,
      Provider2<LiveInfoLayoutBinding> mBindingProvider) {
    this.mModule = mModule;
    this.mFragmentProvider = mFragmentProvider;
    this.mBindingProvider = mBindingProvider;
  }

  @Override
  public PkHelperBubblePlugin get() {
    // Each call goes through createHelper again, so this factory caches no plugin. Any reuse has
    // to come from the providers or the module.
    return provideHelper(mModule, mFragmentProvider.get(), mBindingProvider.get());
  }

  /**
   * Static, so a caller holding all three values can build a helper without providers. The result
   * passes through Preconditions4.checkProvidesReturn before it is returned.
   */
  public static PkHelperBubblePlugin provideHelper(PkFightHelperFactory instance,
      Fragment fragment, LiveInfoLayoutBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createHelper(fragment, binding));
  }
}
