package unnamed;

import org.jbox2d.collision.Manifold;

public class SolverContact extends org.jbox2d.dynamics.contacts.Contact {

    public SolverContact(PhysicsContactView contactView) {
        super(contactView);
    }

    @Override
    public void evaluate(Manifold manifold, Transform2D xfA, Transform2D xfB) {
        // Both shapes are cast to CircleGeometry, so any other shape type throws
        // ClassCastException.
        pool.getCollision().collideCircles(manifold, (CircleGeometry) m_fixtureA.getShape(), xfA, (CircleGeometry) m_fixtureB.getShape(), xfB);
    }
}
