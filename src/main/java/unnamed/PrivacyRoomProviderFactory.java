/*
 * Builds a PrivacyRoomPendantController from a module plus a fragment, its binding and an int.
 * Each of the last three is pulled fresh from its own provider on every get call. The static
 * method does the creation and turns a null result into a NullPointerException through
 * Preconditions4.checkProvidesReturn.
 */
package unnamed;

import com.netease.bae.message.impl.detail.MessageDetailFragment;
import com.netease.bae.message.databinding.MessageDetailFragmentBinding;
import com.netease.bae.message.impl.detail.privacyroom.PrivacyRoomPendantController;

public final class PrivacyRoomProviderFactory implements Provider2 {
  private final PrivacyRoomModule module;

  private final Provider2<MessageDetailFragment> fragmentProvider;

  private final Provider2<MessageDetailFragmentBinding> bindingProvider;

  private final Provider2<Integer> indexProvider;

  public PrivacyRoomProviderFactory(PrivacyRoomModule module,
      Provider2<MessageDetailFragment> fragmentProvider,
      Provider2<MessageDetailFragmentBinding> bindingProvider,
      Provider2<Integer> indexProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
    this.indexProvider = indexProvider;
  }

  @Override
  public PrivacyRoomPendantController get() {
    // indexProvider's Integer is unboxed into the int targetWidth, so a null value throws
    // NullPointerException here.
    return providePrivacyRoom(module, fragmentProvider.get(), bindingProvider.get(), indexProvider.get());
  }

  public static PrivacyRoomPendantController providePrivacyRoom(PrivacyRoomModule instance,
      MessageDetailFragment fragment, MessageDetailFragmentBinding binding, int targetWidth) {
    return Preconditions4.checkProvidesReturn(instance.createPendantController(fragment, binding, targetWidth));
  }
}
