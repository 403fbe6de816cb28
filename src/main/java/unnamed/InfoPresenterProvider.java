/*
 * Supplies an InfoAdapter by reading an activity and a view binding from their providers and
 * passing both to the factory's createInfoView. get() fetches fresh values from both providers and
 * calls the factory on every call, with no caching here. The static method lets a caller that
 * already holds the three inputs skip the providers; its result passes through
 * Preconditions4.checkProvidesReturn before it is returned.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.netease.bae.message.databinding.ActivityVchatBinding;
import com.netease.bae.message.impl.vchat.ui.info.InfoAdapter;

public final class InfoPresenterProvider implements Provider2<InfoAdapter> {
  private final VChatInfoViewFactory moduleProvider;

  private final Provider2<FragmentActivity> activityProvider;

  private final Provider2<ActivityVchatBinding> bindingProvider;

  public InfoPresenterProvider(VChatInfoViewFactory moduleProvider,
      Provider2<FragmentActivity> activityProvider,
      Provider2<ActivityVchatBinding> bindingProvider) {
    this.moduleProvider = moduleProvider;
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
  }

  public static InfoAdapter provideInfoPresenter(
      VChatInfoViewFactory moduleProvider, FragmentActivity activity, ActivityVchatBinding binding) {
    return Preconditions4.checkProvidesReturn(moduleProvider.createInfoView(activity, binding));
  }

  @Override
  public InfoAdapter get() {
    return provideInfoPresenter(moduleProvider, activityProvider.get(), bindingProvider.get());
  }
}
