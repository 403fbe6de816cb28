/*
 * Provider that builds a VisitorPlugin from a VisitorPluginFactory, a Fragment and a
 * TeamMessageDetailBinding. get fetches the fragment and the binding from their providers and
 * hands them to provideVisitor. provideVisitor calls createPlugin and returns what
 * Preconditions4.checkProvidesReturn gives back.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.bae.message.databinding.TeamMessageDetailBinding;
import com.netease.bae.message.impl.team.plugins.visitor.VisitorPlugin;
import com.netease.bae.message.impl.team.plugins.visitor.VisitorPluginFactory;

public final class TeamVisitorFactory implements Provider2 {
  private final VisitorPluginFactory visitorFactory;

  private final Provider2<Fragment> fragmentProvider;

  private final Provider2<TeamMessageDetailBinding> bindingProvider;

  public TeamVisitorFactory(VisitorPluginFactory visitorFactory,
      Provider2<Fragment> fragmentProvider,
      Provider2<TeamMessageDetailBinding> bindingProvider) {
    this.visitorFactory = visitorFactory;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public VisitorPlugin get() {
    // Both providers are asked again on every get, and createPlugin runs again each time.
    return provideVisitor(visitorFactory, fragmentProvider.get(), bindingProvider.get());
  }

  public static VisitorPlugin provideVisitor(VisitorPluginFactory visitorFactory, Fragment fragment,
      TeamMessageDetailBinding binding) {
    return Preconditions4.checkProvidesReturn(visitorFactory.createPlugin(fragment, binding));
  }
}
