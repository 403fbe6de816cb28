package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider2 implements Provider<Fragment> {

    private final FragmentHolder fragmentHolder;

    public FragmentProvider2(FragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * The holder is asked on every call, so this returns whatever fragment the holder has at that
     * moment.
     */
    public static Fragment provideFragment(FragmentHolder fragmentHolder) {
        return ProvisionChecks.checkProvidesReturn(fragmentHolder.getFragment());
    }

    @Override
    public Fragment get() {
        return provideFragment(fragmentHolder);
    }
}
