package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter;

/**
 * Provider that builds a StickerPresenter by asking StickerControllerFactory.createController for
 * one, using a fragment and a layout binding fetched from their own providers on each get call.
 * The static method does the same with values already at hand, and passes the result through
 * Preconditions4.checkProvidesReturn before returning it.
 */
public final class StickerPresenterFactory implements Provider2<StickerPresenter> {
  private final StickerControllerFactory module;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<LiveInfoLayoutBinding> bindingProvider;

  public StickerPresenterFactory(
      StickerControllerFactory module,
      Provider2<Fragment> fragmentProvider,
      Provider2<LiveInfoLayoutBinding> bindingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public StickerPresenter get() {
    return provideStickerPresenter(
        module, fragmentProvider.get(), bindingProvider.get());
  }

  public static StickerPresenter provideStickerPresenter(
      StickerControllerFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {
    return Preconditions4.checkProvidesReturn(instance.createController(fragment, binding));
  }
}
