package unnamed;

import org.jbox2d.dynamics.Fixture;

public class CollisionFilter {

    public boolean shouldCollide(Fixture fixture1, Fixture fixture2) {
        org.jbox2d.dynamics.Filter filter1 = fixture1.getFilterData();
        org.jbox2d.dynamics.Filter filter2 = fixture2.getFilterData();

        // Equal nonzero values decide alone: positive always collides, negative never, and the
        // masks are skipped.
        if (filter1.groupIndex == filter2.groupIndex && filter1.groupIndex != 0) {
            return filter1.groupIndex > 0;
        }

        // Otherwise both cross ANDs must be nonzero. For example, maskBits 0x1 against categoryBits 0x2
        // fails.
        return ((filter1.maskBits & filter2.categoryBits) != 0 && (filter1.categoryBits & filter2.maskBits) != 0);
    }

}
