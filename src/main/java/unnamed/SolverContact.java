package unnamed;

import org.jbox2d.collision.Manifold;

public class SolverContact extends org.jbox2d.dynamics.contacts.Contact {

    public SolverContact(PhysicsContactView contactView) {
        super(contactView);
    }

    @Override
    public void evaluate(Manifold manifold, org.jbox2d.common.Transform xfA, org.jbox2d.common.Transform xfB) {
        // Both shapes are cast to CircleShape, so any other shape type throws
        // ClassCastException.
        pool.getCollision().collideCircles(manifold, (org.jbox2d.collision.shapes.CircleShape) m_fixtureA.getShape(), xfA, (org.jbox2d.collision.shapes.CircleShape) m_fixtureB.getShape(), xfB);
    }
}
