/*
 * Contact for pairs where fixture A holds an edge and fixture B a circle; evaluate fills the
 * manifold through the pool's edge-circle collision routine, using each fixture's transform.
 */
package unnamed;

import org.jbox2d.collision.Manifold;

public class ContactSolverBridge extends org.jbox2d.dynamics.contacts.Contact {

    public ContactSolverBridge(PhysicsContactView contact) {
        super(contact);
    }

    @Override
    public void init(org.jbox2d.dynamics.Fixture a, int indexA, org.jbox2d.dynamics.Fixture b, int indexB) {
        super.init(a, indexA, b, indexB);
    }

    @Override
    public void evaluate(Manifold manifold, XForm xfA, XForm xfB) {
        // The casts throw ClassCastException unless A is an edge and B a circle.
        pool.getCollision().collideEdgeAndCircle(manifold, (EdgeShape) m_fixtureA.getShape(), xfA, (CircleShape) m_fixtureB.getShape(), xfB);
    }
}
