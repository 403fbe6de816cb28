/*
 * Supplies a ProgressAdapter by resolving a FragmentActivity and an ActivityVchatBinding from
 * their providers and handing both to the module's provideProgressAdapter. get() does this on
 * every call, and the static providePresenter holds the shared construction step.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.progress.ProgressAdapter;

public final class VChatProgressPresenterFactory implements Provider2<ProgressAdapter> {

  private final VChatProgressModule module;

  private final Provider2<FragmentActivity> activityProvider;

  private final Provider2<ActivityVchatBinding> bindingProvider;

  public VChatProgressPresenterFactory(VChatProgressModule module,
      Provider2<FragmentActivity> activityProvider,
      Provider2<ActivityVchatBinding> bindingProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  /**
   * Callers that already have the arguments can use this static method without a factory instance.
   * The module's result passes through Preconditions4.checkProvidesReturn before it is returned.
   */
  public static ProgressAdapter providePresenter(VChatProgressModule progressModule, FragmentActivity activity,
      ActivityVchatBinding binding) {
    return Preconditions4.checkProvidesReturn(progressModule.provideProgressAdapter(activity, binding));
  }

  @Override
  public ProgressAdapter get() {
    // Both providers are queried again on each call and the module is asked anew; this factory
    // caches nothing.
    return providePresenter(module, activityProvider.get(), bindingProvider.get());
  }
}
