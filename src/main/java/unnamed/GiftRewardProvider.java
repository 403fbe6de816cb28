/*
 * Supplies a reward slot controller by taking a fragment and a layout binding from two providers
 * and passing them to the factory's create method. Each get call asks both providers again and
 * calls create again. The static provideReward does the same work with values given directly, so
 * callers that already hold them need no providers.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.gift.reward.RewardSlotController;

public final class GiftRewardProvider implements Provider2 {
    private final RewardPanelFactory module;

    private final Provider2<Fragment> fragmentProvider;

    private final Provider2<LiveInfoLayoutBinding> bindingProvider;

    public GiftRewardProvider(RewardPanelFactory module, Provider2<Fragment> fragmentProvider,
                              Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public RewardSlotController get() {
        // The fragment is fetched before the binding, matching the parameter order of
        // provideReward.
        return provideReward(module, fragmentProvider.get(), bindingProvider.get());
    }

    public static RewardSlotController provideReward(RewardPanelFactory instance,
                                                     Fragment fragment, LiveInfoLayoutBinding binding) {
        // The controller from create goes through Preconditions4.checkProvidesReturn before it is
        // returned.
        return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
    }
}
