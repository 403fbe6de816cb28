/*
 * Supplies the fragment held by a TeamMessageDetailHolder, fetched anew on each get() and passed
 * through Preconditions4.checkProvidesReturn; the static method serves callers that already hold
 * the holder.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProviderImpl implements ValueProvider8<Fragment> {
    private final TeamMessageDetailHolder module;

    public FragmentProviderImpl(TeamMessageDetailHolder module) {
        this.module = module;
    }

    @Override
    public Fragment get() {
        return provideFragment(module);
    }

    public static Fragment provideFragment(TeamMessageDetailHolder instance) {
        return Preconditions4.checkProvidesReturn(instance.getFragment());
    }
}
