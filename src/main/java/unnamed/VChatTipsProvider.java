/*
 * Supplies a TipsSwitcher on demand. Each get call fetches the activity and the
 * ActivityVchatBinding from their providers, asks tipsModule.createTips for the switcher, and
 * passes the result through Preconditions4.checkProvidesReturn before returning it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.tips.TipsSwitcher;

public final class VChatTipsProvider implements Provider2 {
    private final TipsViewFactory tipsModule;
    private final Provider2<FragmentActivity> activityProvider;
    private final Provider2<ActivityVchatBinding> bindingProvider;

    public VChatTipsProvider(TipsViewFactory tipsModule, Provider2<FragmentActivity> activityProvider, Provider2<ActivityVchatBinding> bindingProvider) {
        this.tipsModule = tipsModule;
        this.activityProvider = activityProvider;
        this.bindingProvider = bindingProvider;
    }


    @Override
    public TipsSwitcher get() {
        return provideTipsDialog(tipsModule, activityProvider.get(), bindingProvider.get());
    }

    /**
     * The static form builds a TipsSwitcher directly from instances, without going through the
     * providers.
     */
    public static TipsSwitcher provideTipsDialog(TipsViewFactory tipsModule, FragmentActivity activity, ActivityVchatBinding binding) {
        return Preconditions4.checkProvidesReturn(tipsModule.createTips(activity, binding));
    }
}
