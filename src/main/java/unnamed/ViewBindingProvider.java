/*
 * Supplies the LiveInfoLayoutBinding held by a FragmentBindingHolder. Each get reads the holder's
 * current binding and returns it through Preconditions4.checkProvidesReturn, so nothing is cached
 * between calls.
 */
package unnamed;

import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding;

public final class ViewBindingProvider implements Provider2 {

    private final FragmentBindingHolder provider;

    public ViewBindingProvider(FragmentBindingHolder provider) {
        this.provider = provider;
    }

    public static LiveInfoLayoutBinding createBinding(FragmentBindingHolder provider) {
        return Preconditions4.checkProvidesReturn(provider.getBinding());
    }

    @Override
    public LiveInfoLayoutBinding get() {
        return createBinding(provider);
    }
}
