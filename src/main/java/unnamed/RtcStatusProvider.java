/*
 * Supplies a RtcStatusAdapter on demand. It pulls a Fragment and a LiveInfoLayoutBinding from
 * their providers and passes both to RtcStatusPresenterFactory.createRtcStatusPresenter.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.rtcstatus.RtcStatusAdapter;

public final class RtcStatusProvider implements Provider2 {
    private final RtcStatusPresenterFactory factory;
    private final Provider2<Fragment> fragmentProvider;
    /**
     * Supplies the LiveInfoLayoutBinding that is passed as the second argument to provide.
     */
    private final Provider2<LiveInfoLayoutBinding> activityProvider;

    public RtcStatusProvider(RtcStatusPresenterFactory instance, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> activityProvider) {
        this.factory = instance;
        this.fragmentProvider = fragmentProvider;
        this.activityProvider = activityProvider;
    }

    public static RtcStatusAdapter provide(RtcStatusPresenterFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
        // The created presenter goes through Preconditions4.checkProvidesReturn before it is
        // returned.
        return Preconditions4.checkProvidesReturn(instance.createRtcStatusPresenter(fragment, binding));
    }

    @Override
    public RtcStatusAdapter get() {
        // Both providers are asked again on each call.
        return provide(factory, fragmentProvider.get(), activityProvider.get());
    }
}
