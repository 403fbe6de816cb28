/*
 * Supplies a Fragment on demand. Each get() call reads the Fragment from the held FamilyTeamHolder
 * and passes it through Preconditions4.checkProvidesReturn.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProvider2 implements Provider2<Fragment> {

    private final FamilyTeamHolder fragmentHolder;

    public FragmentProvider2(FamilyTeamHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    public static Fragment provideFragment(FamilyTeamHolder fragmentHolder) {
        return Preconditions4.checkProvidesReturn(fragmentHolder.getFragment());
    }

    @Override
    public Fragment get() {
        return provideFragment(fragmentHolder);
    }
}
