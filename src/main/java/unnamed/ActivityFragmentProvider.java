package unnamed;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;

/**
 * Provides the host activity of an ActivityBinding, as ComponentProvider provides its binding.
 */
public final class ActivityFragmentProvider implements Provider<FragmentActivity> {
  private final ActivityBinding parent;

  public ActivityFragmentProvider(ActivityBinding parent) {
    this.parent = parent;
  }

  public static FragmentActivity provideActivity(ActivityBinding instance) {
    return Preconditions4.checkProvidesReturn(instance.getHost());
  }

  @Override
  public FragmentActivity get() {
    return provideActivity(parent);
  }
}
