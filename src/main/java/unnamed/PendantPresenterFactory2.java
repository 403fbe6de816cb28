/*
 * Supplies a MutablePendantPlugin by asking MutablePendantModule to create one from a Fragment and
 * a LiveInfoLayoutBinding taken from the two injected providers. provideDescriptor does the
 * creation and passes the result through Preconditions4.checkProvidesReturn; get() only gathers
 * its inputs.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantModule;
import com.netease.cloudmusic.live.demo.room.mutablePendant.MutablePendantPlugin;

public final class PendantPresenterFactory2 implements Provider2<MutablePendantPlugin> {

    private final MutablePendantModule presenterProvider;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> viewProvider;

    public PendantPresenterFactory2(
            MutablePendantModule presenterProvider,
            Provider2<Fragment> fragmentProvider,
            Provider2<LiveInfoLayoutBinding> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.fragmentProvider = fragmentProvider;
        this.viewProvider = viewProvider;
    }

    public static MutablePendantPlugin provideDescriptor(
            MutablePendantModule instance,
            Fragment fragment,
            LiveInfoLayoutBinding view) {
        return Preconditions4.checkProvidesReturn(instance.createPlugin(fragment, view));
    }

    @Override
    public MutablePendantPlugin get() {
        // Both providers are queried on every call, so each get() builds its plugin from whatever
        // they supply at that moment.
        return provideDescriptor(presenterProvider, fragmentProvider.get(), viewProvider.get());
    }
}
