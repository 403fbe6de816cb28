/*
 * Provides a presenter on demand: each get() pulls a fragment and a binding from their providers
 * and asks the controller to build its plugin from them. The static provide method does the same
 * work with values supplied directly. The controller's result passes through a return check before
 * it is handed back.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.room.centerweb.MpPkWebController;

public final class CenterWebFactory implements Provider2
{
    private final MpPkWebController centerWebComponent;
    private final Provider2<Fragment> fragmentProvider;
    private final Provider2<LiveInfoLayoutBinding> bindingProvider;
    
    public CenterWebFactory(final MpPkWebController centerWebComponent, final Provider2<Fragment> fragmentProvider, final Provider2<LiveInfoLayoutBinding> bindingProvider) {
        this.centerWebComponent = centerWebComponent;
        this.fragmentProvider = fragmentProvider;
        this.bindingProvider = bindingProvider;
    }
    
    public static CenterWebPresenter provide(final MpPkWebController instance, final Fragment fragment, final LiveInfoLayoutBinding binding) {
        return Preconditions4.checkProvidesReturn(instance.createMpPkPlugin(fragment, binding));
    }
    
    @Override
    public CenterWebPresenter get() {
        // The fragment and binding providers are queried again on every call, so each get() asks
        // the controller afresh.
        return provide(this.centerWebComponent, fragmentProvider.get(), this.bindingProvider.get());
    }
}
