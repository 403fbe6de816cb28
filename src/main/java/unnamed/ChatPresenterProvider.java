/*
 * Supplies a VChatViewSwitcher on demand. It pulls a FragmentActivity and an ActivityVchatBinding
 * from their providers and hands both to ChatPanelFactory.createChatPanel.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;

public final class ChatPresenterProvider implements Provider2 {
    private final ChatPanelFactory factory;
    private final Provider2<FragmentActivity> activityProvider;
    private final Provider2<ActivityVchatBinding> bindingProvider;

    public ChatPresenterProvider(ChatPanelFactory instance, Provider2<FragmentActivity> activityProvider, Provider2<ActivityVchatBinding> bindingProvider) {
        this.factory = instance;
        this.activityProvider = activityProvider;
        this.bindingProvider = bindingProvider;
    }

    public static VChatViewSwitcher provide(ChatPanelFactory instance, FragmentActivity activity, ActivityVchatBinding binding) {
        // The factory result goes through Preconditions4.checkProvidesReturn, so get and this
        // static form apply the same check.
        return Preconditions4.checkProvidesReturn(instance.createChatPanel(activity, binding));
    }

    @Override
    public VChatViewSwitcher get() {
        // Nothing is cached: each call asks both providers again.
        return provide(factory, activityProvider.get(), bindingProvider.get());
    }
}
