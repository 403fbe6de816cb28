/*
 * Builds a GiftAnimController on each get() call by taking a new Fragment and
 * LiveInfoLayoutBinding from the two providers and asking the factory to create the presenter. The
 * static method runs the same construction without a provider and passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController;

public final class GiftDynamicProvider implements Provider2 {
    private final GiftAnimatorFactory dynamicModule;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> viewBinderProvider;

    public GiftDynamicProvider(GiftAnimatorFactory dynamicModule, Provider2<Fragment> fragment, Provider2<LiveInfoLayoutBinding> viewBinder) {
        this.dynamicModule = dynamicModule;
        this.fragmentProvider = fragment;
        this.viewBinderProvider = viewBinder;
    }

    @Override
    public GiftAnimController get() {
        // Both providers are resolved again on every call, and no controller is cached here.
        return createGiftDynamic(dynamicModule, fragmentProvider.get(), viewBinderProvider.get());
    }

    public static GiftAnimController createGiftDynamic(GiftAnimatorFactory instance, Fragment fragment, LiveInfoLayoutBinding viewBinder) {
        return Preconditions4.checkProvidesReturn(instance.createAnimationPresenter(fragment, viewBinder));
    }
}
