/*
 * Adapts an ActivityBinding into a javax.inject Provider: each get() reads the parent's binding
 * afresh through provideBinding, which passes it through Preconditions4.checkProvidesReturn before
 * returning it.
 */
package unnamed;

import com.netease.bae.message.databinding.ActivityVchatBinding;

import javax.inject.Provider;

public final class ComponentProvider implements Provider<ActivityVchatBinding> {
  private final ActivityBinding parent;

  public ComponentProvider(ActivityBinding parent) {
    this.parent = parent;
  }

  public static ActivityVchatBinding provideBinding(ActivityBinding instance) {
    return Preconditions4.checkProvidesReturn(instance.getBinding());
  }

  @Override
  public ActivityVchatBinding get() {
    return provideBinding(parent);
  }
}
