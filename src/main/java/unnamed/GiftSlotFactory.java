/*
 * Supplies a FamilyGiftSlot by taking a fragment and a FamilyTeamFragmentBinding from two
 * providers and passing both, with a GiftSlotModule, to the module's createSlot. The module is
 * held for the factory's life, while the providers are asked again on every get().
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.FamilyGiftSlot;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.GiftSlotModule;

public final class GiftSlotFactory implements Provider2 {
  private final GiftSlotModule mModule;

  private final Provider2<Fragment> mFragmentProvider;

  private final Provider2<FamilyTeamFragmentBinding> mBindingProvider;

  public GiftSlotFactory(
      GiftSlotModule mModule,
      Provider2<Fragment> mFragmentProvider,
      Provider2<FamilyTeamFragmentBinding> mBindingProvider) {
    this.mModule = mModule;
    this.mFragmentProvider = mFragmentProvider;
    this.mBindingProvider = mBindingProvider;
  }

  @Override
  public FamilyGiftSlot get() {
    // The fragment provider is called before the binding provider. Whether repeated calls share
    // instances depends on what those providers return.
    return provideGiftSlot(mModule, mFragmentProvider.get(), mBindingProvider.get());
  }

  /**
   * Static, so a caller holding all three values can build a slot without providers. The result
   * passes through Preconditions4.checkProvidesReturn before it is returned.
   */
  public static FamilyGiftSlot provideGiftSlot(
      GiftSlotModule instance,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createSlot(fragment, binding));
  }
}
