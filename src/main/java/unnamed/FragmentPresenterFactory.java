/*
 * Supplies a header view for dependency injection. get() takes a fragment and a layout binding
 * from their providers and has the module's createPresenter build the result, which passes through
 * Preconditions4.checkProvidesReturn. providePresenter runs the same step without providers.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class FragmentPresenterFactory implements Provider2 {
    
  private final HeaderPresenterFactory module;
  
  private final Provider2<Fragment> fragmentProvider;
  
  private final Provider2<LiveInfoLayoutBinding> bindingProvider;
  
  public FragmentPresenterFactory(HeaderPresenterFactory module, Provider2<Fragment> fragmentProvider, Provider2<LiveInfoLayoutBinding> bindingProvider) {  
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.bindingProvider = bindingProvider;
  }
  
  @Override
  public HeaderView get() {  
    return providePresenter(module, fragmentProvider.get(), bindingProvider.get());
  }
  
  public static HeaderView providePresenter(HeaderPresenterFactory instance, Fragment fragment, LiveInfoLayoutBinding binding) {  
    return Preconditions4.checkProvidesReturn(instance.createPresenter(fragment, binding));
  }
}
