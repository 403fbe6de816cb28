/*
 * Supplies a FamilyNotifyBinder on demand: get pulls the current Fragment and
 * LiveInfoLayoutBinding from the two injected providers and passes them, with the stored module,
 * to the static provideFamilyHolder. That method calls module.createHolder and runs the result
 * through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.family.holder.FamilyNotifyBinder;

public final class FamilyHolderFactory2 implements Provider2 {
  private final FamilyHolderFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> viewBindingProvider;

  public FamilyHolderFactory2(FamilyHolderFactory module, Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> viewBindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewBindingProvider = viewBindingProvider;
  }

  @Override
  public FamilyNotifyBinder get() {
    // Nothing is cached here, so every get queries both providers and calls createHolder again.
    return provideFamilyHolder(module, fragmentProvider.get(), viewBindingProvider.get());
  }

  public static FamilyNotifyBinder provideFamilyHolder(FamilyHolderFactory module,
      Fragment fragment, LiveInfoLayoutBinding viewBinding) {
    return Preconditions4.checkProvidesReturn(module.createHolder(fragment, viewBinding));
  }
}
