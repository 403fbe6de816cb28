/*
 * Supplies a NoticeMessageQueue on demand. Each get() call pulls a fragment and a binding from the
 * two providers and passes them, with the stored NoticeQueueFactory, to provideNotice.
 * provideNotice calls create and returns the result after passing it through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.notice.NoticeMessageQueue;
import com.netease.cloudmusic.live.demo.notice.NoticeQueueFactory;

public final class NoticeProviderFactory implements Provider2 {
  private final NoticeQueueFactory module;
  private final Provider2<Fragment> fragmentProvider;
  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public NoticeProviderFactory(NoticeQueueFactory module, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  /**
   * Static and needs no instance, so it can be called with the three inputs directly, without
   * provider objects.
   */
  public static NoticeMessageQueue provideNotice(NoticeQueueFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.create(fragment, binding));
  }

  @Override
  public NoticeMessageQueue get() {
    return provideNotice(module, fragmentProvider.get(), bindingProvider.get());
  }
}
