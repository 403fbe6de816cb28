/*
 * Supplies a FloatingPanelController on each get() by reading the fragment, binding and source
 * from their providers and passing them to FloatingPanelModule.createFloatingPanel.
 * provideFloatingPanel does the same for callers that already hold the three values.
 */
package unnamed;

import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.impl.detail.floating.FloatingPanelController;

/**
 * Builds a FloatingPanelController through FloatingPanelModule, asking every provider again on
 * each get().
 */
public final class FloatingPanelProvider implements Provider2 {
  /**
   * The module is reused by every get(). Since createFloatingPanel builds a new controller per
   * call, two get() calls return two separate controllers.
   */
  private final FloatingPanelModule module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<Integer> sourceProvider;

  public FloatingPanelProvider(FloatingPanelModule module, Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider, Provider2<Integer> sourceProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public FloatingPanelController get() {
    // The Integer is unboxed, so a null value throws NullPointerException.
    return provideFloatingPanel(module, fragmentProvider.get(), bindingProvider.get(), sourceProvider.get());
  }

  public static FloatingPanelController provideFloatingPanel(FloatingPanelModule instance, MessageDetailFragment fragment,
      MessageDetailFragmentBinding binding, int source) {
    return Preconditions4.checkProvidesReturn(instance.createFloatingPanel(fragment, binding, source));
  }
}
