/*
 * Provider2 that builds a VChatHeaderAdapter on each get(). It takes an activity and a binding
 * from their providers, delegates creation to the module, and passes the result through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.header.VChatHeaderAdapter;

public final class VChatHeaderFactory2 implements Provider2<VChatHeaderAdapter> {
    private final VChatHeaderFactory module;
    private final Provider2<FragmentActivity> activityProvider;
    private final Provider2<ActivityVchatBinding> bindingProvider;

    public VChatHeaderFactory2(VChatHeaderFactory module, Provider2<FragmentActivity> activityProvider, Provider2<ActivityVchatBinding> bindingProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public VChatHeaderAdapter get() {
        // Both providers are resolved on every call, and nothing is cached here.
        return provideHeader(module, activityProvider.get(), bindingProvider.get());
    }

    /**
     * Static, so a header can be built from a module and its arguments without a provider
     * instance.
     */
    public static VChatHeaderAdapter provideHeader(VChatHeaderFactory module, FragmentActivity act, ActivityVchatBinding binding) {
        return Preconditions4.checkProvidesReturn(module.createHeader(act, binding));
    }


}
