package unnamed;

import org.jbox2d.collision.e;

public class SolverContact extends org.jbox2d.dynamics.contacts.a_2 {

    public SolverContact(PhysicsContactView contactView) {
        super(contactView);
    }

    @Override
    public void a(e manifold, Transform2D xfA, Transform2D xfB) {
        // Both shapes are cast to CircleGeometry, so any other shape type throws
        // ClassCastException.
        p.h().b(manifold, (CircleGeometry) f.h(), xfA, (CircleGeometry) g.h(), xfB);
    }
}
