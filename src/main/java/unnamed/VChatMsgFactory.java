/*
 * Provides a VChatMsgController. Each get fetches the activity and binding from their providers,
 * has the component create a controller from them, and returns it after passing it through
 * Preconditions4.checkProvidesReturn. createMsgViewModel does the same for callers that already
 * hold both values.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.msg.VChatMsgController;

@SuppressWarnings("rawtypes")
public final class VChatMsgFactory implements Provider2 {
  private final MsgViewFactory component;

  private final Provider2<FragmentActivity> activityProvider;

  private final Provider2<ActivityVchatBinding> bindingProvider;

  public VChatMsgFactory(MsgViewFactory component,
      Provider2<FragmentActivity> activityProvider,
      Provider2<ActivityVchatBinding> bindingProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  public static VChatMsgController createMsgViewModel(MsgViewFactory component,
      FragmentActivity activity, ActivityVchatBinding binding) {
    return Preconditions4.checkProvidesReturn(
        component.create(activity, binding)
    );
  }

  @Override
  public VChatMsgController get() {
    return createMsgViewModel(component, activityProvider.get(), bindingProvider.get());
  }
}
