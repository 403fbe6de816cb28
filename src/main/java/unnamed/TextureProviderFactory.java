/*
 * Creates a PlayerFragmentController by asking the texture factory to build a texture player for
 * the Fragment the provider returns on each get() call. The static method does the creation and
 * passes the result through checkProvidesReturn, so it can be called without a factory instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.player.texture.PlayerFragmentController;

@SuppressWarnings("unused")
public final class TextureProviderFactory implements Provider2<PlayerFragmentController> {
  private final PlayerTextureFactory textureModule;

  private final Provider2<Fragment> fragmentProvider;

  public TextureProviderFactory(PlayerTextureFactory textureModule,
      Provider2<Fragment> fragmentProvider) {
    this.textureModule = textureModule;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PlayerFragmentController get() {
    return provideTexture(textureModule, fragmentProvider.get());
  }

  public static PlayerFragmentController provideTexture(PlayerTextureFactory instance,
      Fragment fragment) {
    return Preconditions4.checkProvidesReturn(instance.createTexturePlayer(fragment));
  }
}
