package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.FamilyGiftSlot;
import com.netease.cloudmusic.live.demo.familyteam.plugins.giftslot.GiftSlotModule;

/**
 * Each get() pulls a fragment and a binding from the providers and asks the module for a new slot.
 * Nothing is cached here.
 */
public final class GiftSlotFactory implements InstanceProvider {
  private final GiftSlotModule mModule;

  private final InstanceProvider<Fragment> mFragmentProvider;

  private final InstanceProvider<FamilyTeamFragmentBinding> mBindingProvider;

  public GiftSlotFactory(
      GiftSlotModule mModule,
      InstanceProvider<Fragment> mFragmentProvider,
      InstanceProvider<FamilyTeamFragmentBinding> mBindingProvider) {
    this.mModule = mModule;
    this.mFragmentProvider = mFragmentProvider;
    this.mBindingProvider = mBindingProvider;
  }

  @Override
  public FamilyGiftSlot get() {
    return provideGiftSlot(mModule, mFragmentProvider.get(), mBindingProvider.get());
  }

  /**
   * Static, so a caller holding all three values can build a slot without providers. The result
   * passes through ProvidesChecks.checkProvidesReturn before it is returned.
   */
  public static FamilyGiftSlot provideGiftSlot(
      GiftSlotModule instance,
      Fragment fragment, FamilyTeamFragmentBinding binding) {
    return ProvidesChecks.checkProvidesReturn(instance.createSlot(fragment, binding));
  }
}
