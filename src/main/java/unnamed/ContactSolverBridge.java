package unnamed;

import org.jbox2d.collision.e;

public class ContactSolverBridge extends org.jbox2d.dynamics.contacts.a_2 {

    public ContactSolverBridge(PhysicsContactView contact) {
        super(contact);
    }

    @Override
    public void i(org.jbox2d.dynamics.c a, int indexA, org.jbox2d.dynamics.c b, int indexB) {
        super.i(a, indexA, b, indexB);
    }

    @Override
    public void a(e manifold, XForm xfA, XForm xfB) {
        p.h().c(manifold, (EdgeShape) f.h(), xfA, (CircleShape) g.h(), xfB);
    }
}
