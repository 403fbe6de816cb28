/*
 * Supplies a Fragment on every get by taking the host from the FragmentBindingHolder and passing
 * it through Preconditions4.checkProvidesReturn. The static createFragment does the same without
 * needing an instance.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider implements Provider2 {

    private final FragmentBindingHolder source;

    public FragmentProvider(FragmentBindingHolder source) {
        this.source = source;
    }

    public static Fragment createFragment(FragmentBindingHolder source) {
        return Preconditions4.checkProvidesReturn(source.getHost());
    }

    @Override
    public Fragment get() {
        return createFragment(source);
    }

}
