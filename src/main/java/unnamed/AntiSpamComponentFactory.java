/*
 * Provider that builds a new AntiSpamPresenter on each get() call. It fetches the current Fragment
 * and LiveInfoLayoutBinding from its two providers and hands them, with the AntiSpamFactory
 * module, to createAntiSpamPresenter. The result goes through Preconditions4.checkProvidesReturn
 * before it is returned. The static provideAntiSpam does the same work for callers that have no
 * factory instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter;
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class AntiSpamComponentFactory implements Provider2 {
    private final AntiSpamFactory module;
    private final Provider2<Fragment> liveRoomFragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> layoutBindingProvider;

    public AntiSpamComponentFactory(AntiSpamFactory module, Provider2<Fragment> liveRoomFragmentProvider, Provider2<LiveInfoLayoutBinding> layoutBindingProvider) {
        this.module = module;
        this.liveRoomFragmentProvider = liveRoomFragmentProvider;
        this.layoutBindingProvider = layoutBindingProvider;
    }

    public static AntiSpamPresenter provideAntiSpam(AntiSpamFactory instance, Fragment liveRoomFragment, LiveInfoLayoutBinding layoutBinding) {
        return Preconditions4.checkProvidesReturn(instance.createAntiSpamPresenter(liveRoomFragment, layoutBinding));
    }

    @Override
    public AntiSpamPresenter get() {
        // Both providers are asked again on every call, and no presenter is cached here, so
        // repeated calls create new presenters.
        return provideAntiSpam(module, liveRoomFragmentProvider.get(), layoutBindingProvider.get());
    }
}
