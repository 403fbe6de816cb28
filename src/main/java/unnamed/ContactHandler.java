/*
 * Builds a contact between a chain-shape fixture and a polygon fixture. evaluate copies the
 * chain's child edge at m_indexA into a reused EdgeShape, then has the pool's collision routines
 * fill the manifold for that edge against the polygon. Fixture A must hold a ChainShape and
 * fixture B a PolygonShape, or the casts throw.
 */
package unnamed;

import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.contacts.Contact;

public class ContactHandler extends Contact {
    /**
     * One edge instance is reused for every evaluation instead of being allocated per call.
     */
    private final EdgeShape edge = new EdgeShape();

    public ContactHandler(PhysicsContactView view) {
        super(view);
    }

    @Override
    public void evaluate(Manifold manifold, Transform xfA, Transform xfB) {
        ((ChainShape) m_fixtureA.getShape()).getChildEdge(edge, m_indexA);
        pool.getCollision().collideEdgeAndPolygon(manifold, edge, xfA, (PolygonShape) m_fixtureB.getShape(), xfB);
    }

    @Override
    public void init(Fixture fixtureA, int indexA, Fixture fixtureB, int indexB) {
        super.init(fixtureA, indexA, fixtureB, indexB);
    }
}
