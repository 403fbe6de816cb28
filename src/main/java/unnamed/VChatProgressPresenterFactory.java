package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.progress.ProgressAdapter;

/**
 * Each get asks the module for a ProgressAdapter, using the current activity and binding.
 */
public final class VChatProgressPresenterFactory implements InstanceProvider<ProgressAdapter> {

  private final VChatProgressModule module;

  private final InstanceProvider<FragmentActivity> activityProvider;

  private final InstanceProvider<ActivityVchatBinding> bindingProvider;

  public VChatProgressPresenterFactory(VChatProgressModule module,
      InstanceProvider<FragmentActivity> activityProvider,
      InstanceProvider<ActivityVchatBinding> bindingProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  public static ProgressAdapter providePresenter(VChatProgressModule progressModule, FragmentActivity activity,
      ActivityVchatBinding binding) {
    return NullChecks.checkNotNull(progressModule.provideProgressAdapter(activity, binding));
  }

  @Override
  public ProgressAdapter get() {
    // Java evaluates arguments left to right, so the activity provider is queried before the
    // binding provider.
    return providePresenter(module, activityProvider.get(), bindingProvider.get());
  }
}
