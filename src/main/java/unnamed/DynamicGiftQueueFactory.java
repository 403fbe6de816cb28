/*
 * Supplies a gift dynamic queue manager for dependency injection. Each get() calls the activity
 * and binding providers, then asks the module's createPresenter to build the manager from them.
 * The result passes through Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager;

public final class DynamicGiftQueueFactory implements Provider2 {
    
  private final GiftQueuePresenterFactory module;
  
  private final Provider2<FragmentActivity> activityProvider;
  
  private final Provider2<ActivityVchatBinding> viewModelProvider;
  
  public DynamicGiftQueueFactory(GiftQueuePresenterFactory module, Provider2<FragmentActivity> activityProvider, Provider2<ActivityVchatBinding> viewModelProvider) {  
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
  }
  
  @Override
  public GiftDynamicQueueManager get() {  
    return provideQueue(module, activityProvider.get(), viewModelProvider.get());
  }
  
  /**
   * Does the same work as get() when the activity and binding are already at hand rather than
   * behind providers.
   */
  public static GiftDynamicQueueManager provideQueue(GiftQueuePresenterFactory instance, FragmentActivity activity, ActivityVchatBinding viewModel) {  
    return Preconditions4.checkProvidesReturn(instance.createPresenter(activity, viewModel));
  }
}
