/*
 * Supplies a FamilyTeamFragmentBinding on each get() by asking the held holder for its binding and
 * passing it through Preconditions4.checkProvidesReturn. The static method does the same for
 * callers without an instance.
 */
package unnamed;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding;

public final class DemoBindingProvider implements Provider2 {

    private final FamilyTeamHolder factory;

    public DemoBindingProvider(FamilyTeamHolder factory) {
        this.factory = factory;
    }

    public static FamilyTeamFragmentBinding createBinding(FamilyTeamHolder factory) {
        FamilyTeamFragmentBinding binding = factory.getBinding();
        return Preconditions4.checkProvidesReturn(binding);
    }

    @Override
    public FamilyTeamFragmentBinding get() {
        return createBinding(factory);
    }
}
