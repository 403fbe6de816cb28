/*
 * Provider that builds a VChatPromptQueue on each get(), pulling a FragmentActivity and an
 * ActivityVchatBinding from their providers and passing them to PromptModule.providePromptQueue.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.prompt.PromptModule;

public final class PromptPresenterProvider implements Provider2 {
  private final PromptModule promptBuilderProvider;

  private final Provider2<FragmentActivity> activityProvider;

  private final Provider2<ActivityVchatBinding> bindingProvider;

  public PromptPresenterProvider(PromptModule promptBuilderProvider, Provider2<FragmentActivity> activityProvider, Provider2<ActivityVchatBinding> bindingProvider) {
    this.promptBuilderProvider = promptBuilderProvider;
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }


  /**
   * Static entry point for the same construction without a provider instance; the queue passes
   * through Preconditions4.checkProvidesReturn before it is returned.
   */
  public static VChatPromptQueue provide(PromptModule promptBuilderProvider, FragmentActivity activity, ActivityVchatBinding binding) {
    VChatPromptQueue instance = promptBuilderProvider.providePromptQueue(activity, binding);
    return Preconditions4.checkProvidesReturn(instance);
  }

  @Override
  public VChatPromptQueue get() {
    return provide(promptBuilderProvider, activityProvider.get(), bindingProvider.get());
  }
}
