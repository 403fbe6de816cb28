package unnamed;

import org.jbox2d.dynamics.Fixture;

public class CollisionFilter {

    public boolean shouldCollide(Fixture fixture1, Fixture fixture2) {
        IntBounds filter1 = fixture1.getFilterData();
        IntBounds filter2 = fixture2.getFilterData();

        // Equal nonzero values decide alone: positive always collides, negative never, and the
        // masks are skipped.
        if (filter1.current == filter2.current && filter1.current != 0) {
            return filter1.current > 0;
        }

        // Otherwise both cross ANDs must be nonzero. For example, maximum 0x1 against minimum 0x2
        // fails.
        boolean collide = ((filter1.maximum & filter2.minimum) != 0 && (filter1.minimum & filter2.maximum) != 0);
        return collide;
    }

}
